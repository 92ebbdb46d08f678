/*
 * Opens VipOpenActivity on click, building an explicit intent against the application context and
 * starting it from the personal information activity.
 */
package com.sohu.sohuvideo;

import android.content.Intent;
import android.view.View;

final class VipOpenClickListener implements View.OnClickListener {
    final PersonalInformationActivity activity;
    
	VipOpenClickListener(PersonalInformationActivity param) {
        activity = param;
    
    }
	@Override
	public final void onClick(View view) {
	    Intent intent = new Intent();
        intent.setClass(activity.getApplicationContext(),VipOpenActivity.class);
        activity.startActivity(intent);
	}
}
