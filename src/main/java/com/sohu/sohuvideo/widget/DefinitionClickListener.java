/*
 * Click handler for one definition option. It toggles the options' visibility, reads the
 * DefinitionType from the clicked view's tag, and asks mediaControllerExt to switch to it when
 * that is set.
 */
package com.sohu.sohuvideo.widget;

import android.view.View;

import com.sohu.app.play.entity.DefinitionType;

final class DefinitionClickListener implements View.OnClickListener {
	
	final PlayerControlPopupWindow popupWindow;
	
	DefinitionClickListener(PlayerControlPopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}

	public final void onClick( View v ) {
		popupWindow.toggleDefinitionRbsVisibility();
		DefinitionType dt = (DefinitionType) v.getTag();
		if (popupWindow.mediaControllerExt != null) {
		    popupWindow.mediaControllerExt.switchDefinition(dt);
		}
	}
}
