/*
 * Dialog button handler that dismisses the dialog and empties LoginActivity's user-name and
 * password fields, putting focus back on the user-name field so entry can start over.
 */
package com.sohu.sohuvideo;

import android.content.DialogInterface;

final class ClearInputListener implements DialogInterface.OnClickListener {

    final LoginActivity activity;

    ClearInputListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // 清除登录信息
        if (null != activity.mEtUserName) {
            activity.mEtUserName.getText().clear();
            // 焦点定位到用户名输入区域
            activity.mEtUserName.requestFocus();
        }
        if (null != activity.mEtPassWord) {
            activity.mEtPassWord.getText().clear();
        }
    }
}
