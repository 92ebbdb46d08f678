/*
 * Callback reporting a full-screen change with one boolean flag.
 */
package com.sohu.sohuvideo.widget;

public interface OnFlagChangedListener {
	public void onFullScreenChanged(boolean suc);
}
