/*
 * Logout click handler: it changes the stored user record, and a database listener then finishes
 * the logout.
 */
package com.sohu.sohuvideo;

import android.view.View;

import com.sohu.app.database.impl.SohuUserAccess;

final class LogoutClickListener implements View.OnClickListener {
    final PersonalInformationActivity activity;
    
	LogoutClickListener(PersonalInformationActivity param) {
        activity = param;
    
    }
	@Override
	public final void onClick(View view) {
	    // isSohuUser accounts keep their row with state "10"; other accounts have their row
	    // deleted.
	    if(activity.isSohuUser()) {
            activity.user.setState("10");
            SohuUserAccess.update(activity.user, new LogoutUpdateListener(this));
        } else {
            SohuUserAccess.delete(activity.user, new LogoutDeleteListener(this));
        }
	}
}
