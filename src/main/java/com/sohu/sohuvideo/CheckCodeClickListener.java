/*
 * Click handler that calls the registration activity's setCheckCode on every click, whichever view
 * was clicked.
 */
package com.sohu.sohuvideo;

import android.view.View;

final class CheckCodeClickListener implements View.OnClickListener {
    final RegistActivity activity;
    
	CheckCodeClickListener(RegistActivity param) {
        activity = param;
    
    }
    
	@Override
	public final void onClick(View view) {
        activity.setCheckCode();
	}
}
