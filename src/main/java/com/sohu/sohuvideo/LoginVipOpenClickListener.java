/*
 * Delegates to SaveUserListener with the same dialog and button, so both renew buttons share one
 * implementation.
 */
package com.sohu.sohuvideo;

import android.content.DialogInterface;

/** "Renew" on the expiry dialog: like "Renew" on the failure dialog, save the user and open VIP. */
final class LoginVipOpenClickListener implements DialogInterface.OnClickListener {

	final LoginActivity activity;

	LoginVipOpenClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new SaveUserListener(activity).onClick(dialog, which);
	}
}
