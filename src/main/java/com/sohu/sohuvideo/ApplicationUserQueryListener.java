/*
 * Receives the database's current-user row at application start. After a successful query that
 * returned a user, it copies that user's passport into the UserConstants singleton; otherwise
 * UserConstants is left as it was.
 */
package com.sohu.sohuvideo;

import com.sohu.app.constants.UserConstants;
import com.sohu.app.database.helper.DBQueryObjectListener;
import com.sohu.app.entity.SohuUser;

/**
 * @discription 提供查询数据库中用户信息表回调接口DBQueryObjectListener的实现类;
 * 
 */
final class ApplicationUserQueryListener implements DBQueryObjectListener {

	final SohuApplication activity;
	
	ApplicationUserQueryListener(SohuApplication app) {
		activity = app;
	}

	@Override
	public final void onResult(Object object, boolean successful) {
		// The cast runs before the success check, so the object must be a SohuUser or null even
		// when the query failed.
		SohuUser sohuUser = (SohuUser) object;
		
		if (successful) {
			if (null != sohuUser) {
				UserConstants.getInstance().setPassPort(sohuUser.getPassport());
			}
		}		
	}

}
