/*
 * Reuses LoginRemindDismissListener instead of repeating its steps, so the Back key stays in step
 * with that button. Only the release of Back is taken.
 */
package com.sohu.sohuvideo;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Back on the expiry dialog does what "don't remind me" does. */
final class LoginRemindKeyListener implements DialogInterface.OnKeyListener {

	final LoginActivity activity;

	LoginRemindKeyListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			// BUTTON_NEUTRAL only fills the argument; the called listener ignores it.
			new LoginRemindDismissListener(activity).onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
			return true;
		}
		return false;
	}
}
