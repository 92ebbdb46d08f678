/*
 * Marks a device search as cancelled when Back is pressed in the dialog. DlnaMessageHandler then
 * suppresses the device list and the not-found toast.
 */
package com.sohu.sohuvideo.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class SearchKeyListener implements DialogInterface.OnKeyListener {

	final PlayerControlPopupWindow window;

	SearchKeyListener(PlayerControlPopupWindow playerControlPopupWindow) {
		window = playerControlPopupWindow;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			window.isCancelSearch = true;
		}
		// Returning false still lets the dialog handle the key itself.
		return false;
	}
}
