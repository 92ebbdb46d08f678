/*
 * Copies the first row of a user query into the VIP screen's passport, mobile and nick name
 * fields, then runs its first view setup. An empty or null result skips the setup, the success
 * flag is never read, and an open cursor is always closed here.
 */
package com.sohu.sohuvideo;

import android.database.Cursor;

import com.sohu.app.database.helper.DBQueryListener;

/**
 * @discription 提供查询数据库中用户信息表回调接口DBQueryListener的实现类;
 * 
 */
final class VipUserQueryListener implements DBQueryListener {

	final VipOpenActivity activity;
	
	VipUserQueryListener(VipOpenActivity context) {
		activity = context;
	}

	@Override
	public final void onResult(Cursor cursor, boolean successful) {
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			activity.mUserPossport = cursor.getString(cursor.getColumnIndex("passport")); 
			activity.mUserNumber = cursor.getString(cursor.getColumnIndex("mobile")); 
			activity.mUserName = cursor.getString(cursor.getColumnIndex("nickName"));
			
			activity.firstInitView();
		}
		
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
	}
	
}
