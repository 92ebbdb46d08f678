/*
 * Runs when the database write of LoginActivity's mUser finishes, and is the last step of a
 * successful login.
 */
package com.sohu.sohuvideo;

import com.sohu.app.constants.UserConstants;
import com.sohu.app.database.helper.DBExecListener;
import com.sohu.app.sharepreferences.ConfigurationSharedPreferences;
import com.sohu.common.database.EventBus;

/**
 * The logged-in user is stored: the login flags are set, observers are told, and the caller gets
 * RESULT_OK. A failed save shows the login-failed dialog.
 */
final class LoginDbResultListener implements DBExecListener {

	final LoginActivity activity;

	LoginDbResultListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(boolean successful) {
		if (!successful) {
			// Dialog 4 is the same general dialog that LoginResultListener shows for an unknown
			// status.
			activity.safeShowDialog(4);
			return;
		}
		// The order matters: the passport and login flags are set before the event is posted, so
		// observers of SohuUserAccessUpdate read the new state. finish comes last, after
		// setResult.
		UserConstants.getInstance().setPassPort(activity.mUser.getPassport());
		ConfigurationSharedPreferences.setIsAutoLogin(activity, true);
		ConfigurationSharedPreferences.setIsLogin(activity, true);
		EventBus.getInstance().post("SohuUserAccessUpdate");
		activity.setResult(LoginActivity.RESULT_OK);
		activity.finish();
	}
}
