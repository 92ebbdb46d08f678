/*
 * Skips playback 15 seconds back on the renderer from a worker thread.
 */
package com.sohu.sohuvideo;

import com.sohu.sohuvideo.dlna.exception.DlnaException;

final class RewindThread extends Thread{

	final ControlClickListener clickListener;
	
	RewindThread(ControlClickListener listener) {
		clickListener = listener;
	}

	@Override
	public final void run() {
		// Needs more than 15000 ms played: 20000 becomes 5000, while at 10000 nothing happens
		// rather than seeking to 0.
		if(clickListener.activity.currentPlayTime > 15 * 1000) {
			clickListener.activity.currentPlayTime = clickListener.activity.currentPlayTime - 15 * 1000;
			try {
				clickListener.activity.dlna.seekTo(clickListener.activity.currentPlayTime);
			} catch (DlnaException e) {
				e.printStackTrace();
			}
		}
	}
	
}
