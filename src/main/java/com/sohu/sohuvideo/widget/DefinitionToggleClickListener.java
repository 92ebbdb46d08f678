/*
 * Click handler that toggles the definition options' visibility and then shows the control popup
 * again with an argument of 5000.
 */
package com.sohu.sohuvideo.widget;

import android.view.View;

final class DefinitionToggleClickListener implements View.OnClickListener {
	
	final PlayerControlPopupWindow popupWindow;
	
	DefinitionToggleClickListener( PlayerControlPopupWindow popupWindow ) {
		this.popupWindow = popupWindow;
	}

	public final void onClick( View v ) {
		popupWindow.toggleDefinitionRbsVisibility();
        popupWindow.show(5000);
	}
}
