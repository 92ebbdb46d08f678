/*
 * Handles the registration response by first hiding the loading layout, then mapping the status
 * string to a toast. Status 0 returns the entered passport and password with result code 2, hides
 * the keyboard and closes the screen.
 */
package com.sohu.sohuvideo;

import android.content.Intent;
import android.view.View;

import com.sohu.app.DataProvider.DataHolder;
import com.sohu.app.DataProvider.DataListener;
import com.sohu.app.entity.RegistHttpResult;
import com.sohu.app.widgetHelper.DialogTools;
import com.sohu.tvpay1602.R;

final class RegistDataListener implements DataListener {

	final RegistActivity activity;
	
	RegistDataListener(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDataReady(DataHolder dataHolder) {
		// 关闭加载动画
		activity.mDataLoadingLayout.setVisibility(View.GONE);
		
		RegistHttpResult mData = (RegistHttpResult) dataHolder.mData;
		if (mData.getStatus().equals("0")) {
			DialogTools.showToast(activity, activity.getString(R.string.regist_success));
			Intent intent = new Intent();
			intent.putExtra("passport", activity.mPassport);
			intent.putExtra("password", activity.mPassword);
			activity.setResult(2, intent);
			activity.hideSoftInputFromWindow();
			activity.finish();
		} else if (mData.getStatus().equals("1")) {
			DialogTools.showToast(activity, activity.getString(R.string.regist_failed_param));
			activity.setCheckCode();
		} else if (mData.getStatus().equals("2")) {
			DialogTools.showToast(activity, activity.getString(R.string.regist_failed_checkcode));
		} else if (mData.getStatus().equals("3")) {
			DialogTools.showToast(activity, activity.getString(R.string.regist_failed_wrong_user_name));
			activity.setCheckCode();
		} else if (mData.getStatus().equals("4")) {
			DialogTools.showToast(activity, activity.getString(R.string.regist_failed_user_name_existing));
			activity.setCheckCode();
		} else {
			DialogTools.showToast(activity, activity.getString(R.string.regist_failed));
			activity.setCheckCode();
		}
	}

	@Override
	public final void onNoData(int ret) {
		// 关闭加载动画
		activity.mDataLoadingLayout.setVisibility(View.GONE);
	}
	
}
