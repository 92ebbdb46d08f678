/*
 * Finishes logout after the user row's state update by passing the database success flag to the
 * activity's logout.
 */
package com.sohu.sohuvideo;

import com.sohu.app.database.helper.DBExecListener;

final class LogoutUpdateListener implements DBExecListener {
    final LogoutClickListener outer;
    
	LogoutUpdateListener(LogoutClickListener param) {
        outer = param;
    
    }
	@Override
	public final void onResult(boolean success) {
	    outer.activity.logout(success);
	}
}
