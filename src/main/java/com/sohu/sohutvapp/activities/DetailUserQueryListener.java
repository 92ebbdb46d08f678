/*
 * Bridges the current-user database query back into VideoDetailActivity by storing the passport
 * and then starting the permission request.
 */
package com.sohu.sohutvapp.activities;

import com.sohu.app.database.helper.DBQueryObjectListener;
import com.sohu.app.entity.SohuUser;

/**
 * Takes the logged-in user's passport (empty when nobody is logged in) and checks the album's
 * permission for it.
 */
final class DetailUserQueryListener implements DBQueryObjectListener {

	final VideoDetailActivity activity;

	DetailUserQueryListener(VideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(Object obj, boolean isSuccess) {
		// A finishing screen is left alone, so no request starts for it.
		if (!activity.isFinishing()) {
			SohuUser user = (SohuUser) obj;
			activity.passport = user == null || user.getPassport() == null ? "" : user.getPassport();
			activity.checkPermission();
		}
	}
}
