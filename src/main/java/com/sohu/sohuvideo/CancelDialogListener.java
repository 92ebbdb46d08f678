/*
 * Dialog button handler that dismisses the dialog first and then cancels the login through
 * LoginActivity's static cancelLogin helper.
 */
package com.sohu.sohuvideo;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {

    final LoginActivity activity;

    CancelDialogListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        LoginActivity.cancelLogin(activity);
    }
}
