/*
 * Click handler that hides the player control popup only when it is showing; otherwise the click
 * does nothing.
 */
package com.sohu.sohuvideo.widget;

import android.view.View;

final class HidePopupClickListener implements View.OnClickListener {
	
	final PlayerControlPopupWindow popupWindow;
	
	HidePopupClickListener( PlayerControlPopupWindow popupWindow ) {
		this.popupWindow = popupWindow;
	}
	
	public final void onClick( View v ) {
        if (popupWindow.isShowing()) {
        	popupWindow.hide();
        }
    }
}
