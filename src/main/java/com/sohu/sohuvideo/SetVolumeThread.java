/*
 * Sends the volume slider value to the renderer from a worker thread, halved by integer division:
 * 50 becomes 25 and 7 becomes 3.
 */
package com.sohu.sohuvideo;

import com.sohu.sohuvideo.dlna.exception.DlnaException;

final class SetVolumeThread extends Thread {
	final VolumeChangeListener volumeListener;
	
	SetVolumeThread(VolumeChangeListener listener) {
		volumeListener = listener;
	}

	@Override
	public final void run() {
		try {
			volumeListener.activity.dlna.setVolume(volumeListener.activity.currentVolume / 2);
		} catch (DlnaException e) {
			e.printStackTrace();
		}
	}
}
