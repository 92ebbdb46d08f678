/*
 * Reads the renderer's volume into the activity on a worker thread, then posts handler code 2.
 */
package com.sohu.sohuvideo;

import android.os.Message;

import com.sohu.sohuvideo.dlna.exception.DlnaException;

/**
 * 主动获取当前slave device音量线程
 */
final class VolumeFetchThread extends Thread{

	final DLNAControlActivity activity;
	
	VolumeFetchThread(DLNAControlActivity context) {
		activity = context;
	}

	@Override
	public final void run() {
		
		try {
			activity.currentVolume  = activity.dlna.getVolume();
		} catch (DlnaException e) {
			e.printStackTrace();
		}
		
		// Posted even when the read fails, in which case currentVolume keeps its earlier value.
		Message msg = activity.handler.obtainMessage(2);
		msg.what = 2;
		activity.handler.sendMessage(msg);
	}

}
