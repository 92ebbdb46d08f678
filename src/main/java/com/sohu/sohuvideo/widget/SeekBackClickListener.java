/*
 * Rewind button handler. It re-shows the popup and seeks 31000 back from currentPosition, clamped
 * to 0; e.g. 20000 seeks to 0.
 */
package com.sohu.sohuvideo.widget;

import android.view.View;

final class SeekBackClickListener implements View.OnClickListener {
	
	final PlayerControlPopupWindow popupWindow;
	
	/**
	 * 快退点击
	 */
	SeekBackClickListener( PlayerControlPopupWindow popupWindow ) {
		this.popupWindow = popupWindow;
	}

	public final void onClick( View v ) {
		long position;
		position = popupWindow.currentPosition - 31000;
		popupWindow.show(5000);
		if (popupWindow.player != null) {
			if (position >= 0)
				popupWindow.player.seekTo((int) position);
			else
				popupWindow.player.seekTo(0);
		}

	}
}
