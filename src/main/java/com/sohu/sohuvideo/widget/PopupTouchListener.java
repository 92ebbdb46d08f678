/*
 * Calls the popup's show() on every touch it receives, keeping it up while the user interacts.
 */
package com.sohu.sohuvideo.widget;

import android.view.MotionEvent;
import android.view.View;

final class PopupTouchListener implements View.OnTouchListener {

	final PlayerControlPopupWindow window;

	PopupTouchListener(PlayerControlPopupWindow playerControlPopupWindow) {
		window = playerControlPopupWindow;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 触摸时保持弹窗显示
		window.show();
		// Returning false leaves the touch to the view's own handling.
		return false;
	}
}
