/*
 * Handles the VIP open response: return code "1" shows the valid_num toast. Any other code, null
 * included, stores the mobile type and rebuilds the view. A missing VIP info object or no data
 * changes nothing.
 */
package com.sohu.sohuvideo;

import android.widget.Toast;

import com.sohu.app.DataProvider.DataHolder;
import com.sohu.app.DataProvider.DataListener;
import com.sohu.tvpay1602.R;

final class VipOpenDataListener implements DataListener {

	final VipOpenActivity activity;
	
	VipOpenDataListener(VipOpenActivity context) {
		activity = context;
	}

	@Override
	public final void onDataReady(DataHolder dataHolder) {
		if (dataHolder.mVipInfo != null) {
			String retCode = dataHolder.mVipInfo.getmRetCode();
			if (retCode != null && retCode.equals("1")) {
				Toast.makeText(activity, activity.getResources().getString(R.string.valid_num), Toast.LENGTH_SHORT).show();
			} else {
				activity.mPhoneType = dataHolder.mVipInfo.getmMobileType();
				activity.resetView();
			}
		}
	}

	@Override
	public final void onNoData(int ret) {}
	
}
