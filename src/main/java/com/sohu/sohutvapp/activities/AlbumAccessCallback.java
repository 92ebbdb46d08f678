/*
 * Receives the outcome of a database write and, only on success, turns on both the auto-login and
 * the logged-in preferences for the given context.
 */
package com.sohu.sohutvapp.activities;

import android.content.Context;

import com.sohu.app.database.helper.DBExecListener;
import com.sohu.app.sharepreferences.ConfigurationSharedPreferences;

/**
 * Answer to saving the partner's login user at start (BaseActivity.initData): once the user is
 * stored, the login flags are set as a login through the login screen sets them.
 */
final class AlbumAccessCallback implements DBExecListener {

	final BaseActivity activity;
	final Context context;

	AlbumAccessCallback(BaseActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public final void onResult(boolean result) {
		// On failure nothing is written, so both flags keep their previous values.
		if (result) {
			ConfigurationSharedPreferences.setIsAutoLogin(context, true);
			ConfigurationSharedPreferences.setIsLogin(context, true);
		}
	}
}
