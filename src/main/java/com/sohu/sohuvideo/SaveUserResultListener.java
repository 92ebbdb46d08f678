/*
 * Finishes the login once the user record has been written. It sets the activity result to OK and
 * turns on the auto-login and logged-in preferences. It then posts an update event, opens
 * VipOpenActivity and finishes the login activity. The result flag is not read, so these steps run
 * the same way whatever the save reported.
 */
package com.sohu.sohuvideo;

import android.app.Activity;
import android.content.Intent;

import com.sohu.app.database.helper.DBExecListener;
import com.sohu.app.sharepreferences.ConfigurationSharedPreferences;
import com.sohu.common.database.EventBus;

/**
 * 保存用户结果
 * 
 */
final class SaveUserResultListener implements DBExecListener {

    final SaveUserListener parent;

    SaveUserResultListener(SaveUserListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(boolean result) {
        parent.activity.setResult(Activity.RESULT_OK);
        ConfigurationSharedPreferences.setIsAutoLogin(parent.activity, true);
        ConfigurationSharedPreferences.setIsLogin(parent.activity, true);
        // Subscribers keyed to this event name refresh their view of the stored user.
        EventBus.getInstance().post("SohuUserAccessUpdate");
        Intent i = new Intent();
        i.setClass(parent.activity.getApplicationContext(), com.sohu.sohuvideo.VipOpenActivity.class);
        parent.activity.startActivity(i);
        parent.activity.finish();
    }
}
