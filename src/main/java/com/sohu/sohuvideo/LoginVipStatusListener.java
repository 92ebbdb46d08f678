/*
 * Reads the package answer into LoginActivity. The end time and passport are stored on the
 * activity before the code is checked, and codes 0 and 2 also set the user's fee status before
 * showing their dialogs.
 */
package com.sohu.sohuvideo;

import com.sohu.app.DataProvider.DataHolder;
import com.sohu.app.DataProvider.DataListener;
import com.sohu.app.appHelper.manufacturerHelper.FeeHelper;
import com.sohu.app.entity.LoginHttpResult;

/**
 * The monthly-package answer for fee partners (parse type 13): retcode "0" opened the package
 * (dialog 5), "1" means this phone already took it for another passport (dialog 7), "2" means it
 * has expired (dialog 6).
 */
final class LoginVipStatusListener implements DataListener {

	final LoginActivity activity;

	LoginVipStatusListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDataReady(DataHolder holder) {
		activity.dismissLoading();
		LoginHttpResult result = (LoginHttpResult) holder.mData;
		// Without a result or a current user there is nothing to update, so the general dialog 4
		// is shown.
		if (result == null || activity.mUser == null) {
			activity.safeShowDialog(4);
			return;
		}
		// Stored for every code, unknown ones included, so the dialogs that follow can show this
		// answer's end time and passport.
		activity.mExpireTime = result.getmEndTime();
		activity.mPassport = result.getmPassport();
		String status = result.getmLenovoS880Status();
		if ("0".equals(status)) {
			activity.setUserStatus(FeeHelper.VIP_FOR_LENOVO, activity.mExpireTime);
			activity.safeShowDialog(5);
		} else if ("1".equals(status)) {
			// Code 1 leaves the user's fee status unchanged.
			activity.safeShowDialog(7);
		} else if ("2".equals(status)) {
			activity.setUserStatus(FeeHelper.NOT_VIP_FOR_LENOVO, activity.mExpireTime);
			activity.safeShowDialog(6);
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
