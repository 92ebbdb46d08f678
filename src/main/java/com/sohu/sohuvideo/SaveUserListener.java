/*
 * Dialog button handler that dismisses the dialog and saves LoginActivity's mUser through
 * SohuUserAccess, handing the outcome to SaveUserResultListener, which finishes the login.
 */
package com.sohu.sohuvideo;

import android.content.DialogInterface;

import com.sohu.app.database.impl.SohuUserAccess;

final class SaveUserListener implements DialogInterface.OnClickListener {

    final LoginActivity activity;

    SaveUserListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SohuUserAccess.addOrUpdate(activity.mUser, new SaveUserResultListener(this));
    }
}
