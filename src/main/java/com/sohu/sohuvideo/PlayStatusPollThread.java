/*
 * A background loop on DLNAControlActivity. Each pass stores the transport state in
 * currentPlayStatus before sending message 4, so the handler reads the fresh value. It stops when
 * isRunning turns false, when the device fails, or when the thread is interrupted.
 */
package com.sohu.sohuvideo;

import android.os.Message;

import com.sohu.sohuvideo.dlna.exception.DlnaException;

/**
 * Polls the device's transport state once a second while the screen runs, and shows it (message
 * 4). A device that stops answering closes the screen (message 5).
 */
final class PlayStatusPollThread extends Thread {

	final DLNAControlActivity activity;

	PlayStatusPollThread(DLNAControlActivity context) {
		activity = context;
	}

	@Override
	public final void run() {
		// isRunning is read once per pass, so after it is cleared the loop can still finish its
		// current sleep.
		while (activity.isRunning) {
			try {
				activity.currentPlayStatus = activity.dlna.getTransportState();
				activity.handler.sendEmptyMessage(4);
				Thread.sleep(1000);
			} catch (DlnaException e) {
				e.printStackTrace();
				// Polling ends after the first device error; it does not retry.
				activity.handler.sendEmptyMessage(5);
				return;
			} catch (InterruptedException e) {
				return;
			}
		}
	}

}
