/*
 * Toggles mute on the renderer from a worker thread, then posts handler code 8 so the screen can
 * refresh.
 */
package com.sohu.sohuvideo;

import android.os.Message;

import com.sohu.sohuvideo.dlna.exception.DlnaException;

final class MuteThread extends Thread {
	
	final ControlClickListener clickListener;
	
	MuteThread(ControlClickListener listener) {
		clickListener = listener;
	}

	@Override
	public final void run() {
		
		try {
			
			if (clickListener.activity.mute) {
				clickListener.activity.dlna.setMute(0);
				clickListener.activity.mute = false;
			} else {
				// The current volume is kept in oldVolume before muting. If the renderer call
				// throws, the flag is not flipped and no message is posted.
				clickListener.activity.oldVolume = clickListener.activity.currentVolume;
				clickListener.activity.dlna.setMute(1);
				clickListener.activity.mute = true;
			}
			Message msg = clickListener.activity.handler.obtainMessage(8);
			msg.what = 8;
			clickListener.activity.handler.sendMessage(msg);
		} catch (DlnaException e) {
			e.printStackTrace();
		}
	}
	
}
