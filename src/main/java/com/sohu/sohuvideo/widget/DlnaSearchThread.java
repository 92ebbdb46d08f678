/*
 * Thread that runs the popup window's DLNA device search with its device listener away from the
 * click handler. A DlnaException is printed and reported through onDlnaSearchFailed.
 */
package com.sohu.sohuvideo.widget;

import com.sohu.sohuvideo.dlna.exception.DlnaException;

final class DlnaSearchThread extends Thread {
	
	final DlnaSearchClickListener clickListener;
	
	DlnaSearchThread( DlnaSearchClickListener clickListener ) {
		super();
		this.clickListener = clickListener;
	}

	public final void run() {					
		try {
			clickListener.popupWindow.dlna.searchDevices(clickListener.popupWindow.deviceListener);
		} catch (DlnaException e) {
			e.printStackTrace();
			clickListener.popupWindow.onDlnaSearchFailed();
		} 
	}
}
