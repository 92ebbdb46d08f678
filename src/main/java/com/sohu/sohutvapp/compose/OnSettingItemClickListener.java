/*
 * A single-method callback, so a settings list can report taps without knowing which screen
 * handles them.
 */
package com.sohu.sohutvapp.compose;

import com.sohu.sohutvapp.order.StatusResult;

/**
 * Receives the StatusResult of the clicked settings row.
 */
public interface OnSettingItemClickListener {
	void onSettingItemClick(StatusResult item);
}
