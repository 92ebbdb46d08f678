/*
 * which and source are ignored, so every button of these dialogs behaves the same.
 */
package com.sohu.sohuvideo;

import android.content.DialogInterface;

import com.sohu.app.widgetHelper.DialogTools.DialogOnClickListener;

/** The login-failure dialogs only close; the form stays as it was for another try. */
final class LoginDialogDismissListener implements DialogOnClickListener {

	final LoginActivity activity;

	LoginDialogDismissListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDialogClick(DialogInterface dialog, int which, int source) {
		dialog.dismiss();
	}
}
