/*
 * Receives the stored user from a database query, copies its fee status and VIP expiry date to the
 * activity, and then refreshes the screen with setData.
 */
package com.sohu.sohuvideo;

import com.sohu.app.database.helper.DBQueryObjectListener;
import com.sohu.app.entity.SohuUser;

final class UserQueryListener implements DBQueryObjectListener {
    final PersonalInformationActivity activity;
    
	UserQueryListener(PersonalInformationActivity param) {
        activity = param;
    
    }
	@Override
	public final void onResult(Object result, boolean success) {
	    // The activity's user is replaced even with null, and then the VIP fields stay as they
	    // were.
	    activity.user = (SohuUser)result;
        if (activity.user != null) {
            this.activity.mVipStatus = this.activity.user.getfeeStatus();
            this.activity.mVipExpireDate = this.activity.user.getVip_expire_date();
            /*
             * 更新VIP状态
             */
            this.activity.setData();
        }
	}
}
