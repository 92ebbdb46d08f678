/*
 * Receives buffering start and end, which arrive as handler messages 6 and 7.
 */
package com.sohu.sohuvideo.widget;

public interface IPlayerBufferingListener {
	public void onBufferingEnd();
	public void onBufferingStart();
}
