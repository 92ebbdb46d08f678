/*
 * Touch listener that consumes every touch event on its view by returning true, so the view's own
 * touch handling never runs.
 */
package com.sohu.sohuvideo;

import android.view.MotionEvent;
import android.view.View;

final class TouchBlockListener implements View.OnTouchListener {
    final RegistActivity activity;
    
	TouchBlockListener(RegistActivity param) {
        activity = param;
    }
    
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		return true;
	}
}
