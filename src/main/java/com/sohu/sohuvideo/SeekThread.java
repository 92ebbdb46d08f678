/*
 * Sends the activity's current position to the renderer on a worker thread, with isSeek set true
 * only while the request runs.
 */
package com.sohu.sohuvideo;

import com.sohu.sohuvideo.dlna.exception.DlnaException;

final class SeekThread extends Thread {
	
	final SeekBarListener seekListener;
	
	SeekThread(SeekBarListener listener) {
		seekListener = listener;
	}
	
	@Override
	public final void run() {
		seekListener.activity.isSeek = true; 
								
		try {
			seekListener.activity.dlna.seekTo(seekListener.activity.currentPlayTime);
		} catch (DlnaException e) {
			e.printStackTrace();
		} 
								
		// Also reached after a caught DlnaException, so the flag is cleared either way.
		seekListener.activity.isSeek = false;
	}
	
}
