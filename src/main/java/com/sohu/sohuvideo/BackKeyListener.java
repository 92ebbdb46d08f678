/*
 * Dialog key listener that cancels the login on LoginActivity when the back key arrives, then
 * returns false so the dialog still handles the key itself.
 */
package com.sohu.sohuvideo;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {

    final LoginActivity activity;

    BackKeyListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LoginActivity.cancelLogin(activity);
            return false;
        }
        return false;
    }
}
