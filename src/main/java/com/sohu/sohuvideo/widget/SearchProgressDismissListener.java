/*
 * Clears the popup window's searching flag whenever the search progress dialog goes away, whatever
 * dismissed it.
 */
package com.sohu.sohuvideo.widget;

import android.content.DialogInterface;

/**
 * 搜索dialog消失时的监听器
 */
final class SearchProgressDismissListener implements DialogInterface.OnDismissListener {

	/**
	 * The popup whose isSearching flag is reset on dismissal.
	 */
	final PlayerControlPopupWindow window;

	SearchProgressDismissListener(PlayerControlPopupWindow playerControlPopupWindow) {
		window = playerControlPopupWindow;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Any dismissal ends the searching state.
		window.isSearching = false;
		dialog.dismiss();
	}
}
