/*
 * Finishes logout after the user row is deleted by passing the database success flag to the
 * activity's logout.
 */
package com.sohu.sohuvideo;

import com.sohu.app.database.helper.DBExecListener;

final class LogoutDeleteListener implements DBExecListener {
    final LogoutClickListener outer;
    
	LogoutDeleteListener(LogoutClickListener param) {
        outer = param;
    
    }
	@Override
	public final void onResult(boolean success) {
	    outer.activity.logout(success);
	}
}
