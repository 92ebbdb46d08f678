/*
 * A two-method callback through which a title bar hands its left and right button taps to the
 * screen that owns it.
 */
package com.sohu.sohutvapp.compose;

import android.view.View;

/**
 * Receives the title bar's button clicks with the clicked button.
 */
public interface PlayerClickListener {
	void onRightButtonClick(View v);

	void onLeftButtonClick(View v);
}
