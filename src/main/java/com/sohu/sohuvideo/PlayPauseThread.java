/*
 * Flips the renderer between paused and playing from a worker thread, keeping the activity's
 * isPause flag in step, then posts handler code 7.
 */
package com.sohu.sohuvideo;

import android.os.Message;

import com.sohu.sohuvideo.dlna.exception.DlnaException;

final class PlayPauseThread extends Thread{

	final ControlClickListener clickListener;

	PlayPauseThread(ControlClickListener listener) {
		clickListener = listener;
	}
	
	@Override
	public final void run() {
		try {
			// The flag changes only after the renderer call returns, so a DlnaException leaves
			// both the flag and the screen untouched.
			if (clickListener.activity.isPause) {
				clickListener.activity.dlna.resume();
				clickListener.activity.isPause = false; 
			} else {
				clickListener.activity.dlna.pause();
				clickListener.activity.isPause = true;
			}
			Message msg = clickListener.activity.handler.obtainMessage(7);
			msg.what = 7;
			clickListener.activity.handler.sendMessage(msg);
		} catch (DlnaException e) {
			e.printStackTrace();
		}
	}
	
}
