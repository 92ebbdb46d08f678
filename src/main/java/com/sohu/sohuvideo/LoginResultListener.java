/*
 * Handles the login request's answer on LoginActivity. The loading view is dismissed first on
 * every path; then the status either completes the user or picks one of dialogs 1 to 4.
 */
package com.sohu.sohuvideo;

import com.sohu.app.DataProvider.DataHolder;
import com.sohu.app.DataProvider.DataListener;
import com.sohu.app.entity.LoginHttpResult;
import com.sohu.app.entity.SohuUser;

/**
 * The login server's answer (parse type 3): a known user is saved as the current one, any other
 * status shows its dialog.
 */
final class LoginResultListener implements DataListener {

	final LoginActivity activity;

	LoginResultListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDataReady(DataHolder holder) {
		activity.dismissLoading();
		LoginHttpResult result = (LoginHttpResult) holder.mData;
		// A null result gives a null status, which matches none of the constants and ends at
		// dialog 4. Each equals is called on a constant, so a null status never throws.
		String status = result == null ? null : result.getLoginStatus();
		if (SohuUser.LOGIN_SUCCESS.equals(status) && result.getUser() != null) {
			activity.mUser = result.getUser();
			// When the server's user has no passport, the one the user typed is used, so the saved
			// record always has one.
			if (activity.mUser.getPassport() == null) {
				activity.mUser.setPassport(activity.mInputPassport);
			}
			activity.mUser.setProvider(LoginActivity.SOHU_PROVIDER);
			activity.mUser.setState(SohuUser.LOGIN_SUCCESS);
			// updateUserInfo saves the completed user, so the provider and state must be set
			// before this call.
			activity.updateUserInfo();
		} else if (SohuUser.LOGIN_WRONG_NAME_OR_PASSWORD.equals(status)) {
			activity.safeShowDialog(1);
		} else if (SohuUser.LOGIN_USER_UNACTIVATED.equals(status)) {
			activity.safeShowDialog(2);
		} else if (SohuUser.LOGIN_WRONG_PARAMS.equals(status)) {
			activity.safeShowDialog(3);
		} else {
			activity.safeShowDialog(4);
		}
	}

	@Override
	public final void onNoData(int status) {
		activity.dismissLoading();
		activity.safeShowDialog(4);
	}
}
