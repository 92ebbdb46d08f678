/*
 * Opens RegistAgreementActivity on any click, building the intent from the application context and
 * starting it through the registration activity.
 */
package com.sohu.sohuvideo;

import android.content.Intent;
import android.view.View;

final class RegistAgreementClickListener implements View.OnClickListener {
	final RegistActivity activity;
	
	RegistAgreementClickListener(RegistActivity param) {
        activity = param;
    }
    
	@Override
	public final void onClick(View view) {
	    Intent intent = new Intent(activity.getApplicationContext(), RegistAgreementActivity.class);
        activity.startActivity(intent);
	}
}
