/*
 * Callback PlayerControlHandler invokes when playback passes the configured end time.
 */
package com.sohu.sohuvideo.widget;

public interface ICompleteListener {
	public void onComplete();
}
