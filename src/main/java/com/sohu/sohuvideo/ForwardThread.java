/*
 * Skips playback 15 seconds forward on the renderer from a worker thread, using the activity's
 * shared position and duration in milliseconds.
 */
package com.sohu.sohuvideo;

import com.sohu.sohuvideo.dlna.exception.DlnaException;

final class ForwardThread extends Thread{
	final ControlClickListener clickListener;
	
	ForwardThread(ControlClickListener listener) {
		clickListener = listener;
	}

	@Override
	public final void run() {
		int movieDuration = clickListener.activity.movieDur ;
		// Seeks only while 15000 ms still fit before the end: at 100000 ms of a 110000 ms video
		// nothing happens.
		if (movieDuration > clickListener.activity.currentPlayTime + 15 * 1000) {
			clickListener.activity.currentPlayTime = clickListener.activity.currentPlayTime + 15 * 1000;
			try {
				clickListener.activity.dlna.seekTo(clickListener.activity.currentPlayTime);
			} catch (DlnaException e) {
				e.printStackTrace();
			}
		}
	}
	
}
