/*
 * Handles only the release of Back, so one key press is not acted on twice; other keys return
 * false and keep their usual handling.
 */
package com.sohu.sohuvideo;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Back on the package-opened dialog does what its OK button does. */
final class LoginBackKeyListener implements DialogInterface.OnKeyListener {

	final LoginActivity activity;

	LoginBackKeyListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			dialog.dismiss();
			activity.updateUserInfo();
			return true;
		}
		return false;
	}
}
