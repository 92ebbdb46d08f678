/*
 * Dismisses first, then calls updateUserInfo, the same two steps LoginBackKeyListener takes for
 * Back.
 */
package com.sohu.sohuvideo;

import android.content.DialogInterface;

/** OK on the package-opened dialog: the user, with the new status, is saved and login ends. */
final class LoginDialogOkListener implements DialogInterface.OnClickListener {

	final LoginActivity activity;

	LoginDialogOkListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.updateUserInfo();
	}
}
