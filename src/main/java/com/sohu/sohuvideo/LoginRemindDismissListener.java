/*
 * Takes the same two steps as the OK listener, dismiss and then updateUserInfo. It ignores which,
 * so LoginRemindKeyListener can call it with any button value.
 */
package com.sohu.sohuvideo;

import android.content.DialogInterface;

/** "Don't remind me" on the expiry dialog: the user is saved and login ends without renewing. */
final class LoginRemindDismissListener implements DialogInterface.OnClickListener {

	final LoginActivity activity;

	LoginRemindDismissListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.updateUserInfo();
	}
}
