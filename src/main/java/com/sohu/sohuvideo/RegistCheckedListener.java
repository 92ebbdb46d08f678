/*
 * Enables the registration button only while the bound check box is checked, and switches its
 * background and text colour between the normal and the not-enabled resources.
 */
package com.sohu.sohuvideo;

import android.widget.CompoundButton;

import com.sohu.tvpay1602.R;

final class RegistCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final RegistActivity activity;
	
	RegistCheckedListener(RegistActivity param) {
        activity = param;
    }
	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if(isChecked == false) {
            activity.mBtnRegist.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.red_btn_not_enable));
            activity.mBtnRegist.setEnabled(false);
            activity.mBtnRegist.setTextColor(activity.getResources().getColor(R.color.not_enable_gray));
        } else {
            activity.mBtnRegist.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.red_btn_normal));
            activity.mBtnRegist.setEnabled(true);
            // Checked state uses opaque white text, 0xffffffff as an ARGB colour int, while
            // unchecked state uses the not_enable_gray resource.
            activity.mBtnRegist.setTextColor(0xffffffff);
        }
	}
}
