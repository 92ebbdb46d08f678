/*
 * Closes the registration agreement screen on any click of the view it is attached to.
 */
package com.sohu.sohuvideo;

import android.view.View;

/**
 * @description 提供注册协议Activity关闭注册协议的点击响应事件;
 * 
 */
final class RegistAgreementCloseListener implements View.OnClickListener {

	final RegistAgreementActivity activity;
	
	RegistAgreementCloseListener(RegistAgreementActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
