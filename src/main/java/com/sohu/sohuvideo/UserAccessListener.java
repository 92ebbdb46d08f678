/*
 * Finishes the third-party login screen once the user record save completes. On success it first
 * turns on login and auto-login in preferences, posts an update event on the EventBus and sets
 * result code 4.
 */
package com.sohu.sohuvideo;

import android.content.Intent;

import com.sohu.app.database.helper.DBExecListener;
import com.sohu.app.sharepreferences.ConfigurationSharedPreferences;
import com.sohu.common.database.EventBus;

final class UserAccessListener implements DBExecListener {

	final ThirdLoginWebViewClient thirdLoginClient;
	
	UserAccessListener(ThirdLoginWebViewClient client) {
		thirdLoginClient = client;
	}

	@Override
	public final void onResult(boolean successful) {
		if(successful) {
			ConfigurationSharedPreferences.setIsAutoLogin(thirdLoginClient.activity, true);
			ConfigurationSharedPreferences.setIsLogin(thirdLoginClient.activity, true);
			EventBus.getInstance().post("SohuUserAccessUpdate");
			
			Intent intent = new Intent();
			thirdLoginClient.activity.setResult(4, intent);
		}
		// On failure the screen still closes, with no result set here.
		thirdLoginClient.activity.finish();
	}
	
}
