/*
 * Starts the current play data's mobile URL on the renderer. It then posts exactly one handler
 * code and hides the loading view.
 */
package com.sohu.sohuvideo;

import android.os.Message;

import com.sohu.common.log.LogHelper;
import com.sohu.sohuvideo.dlna.exception.DlnaException;

/**
 * 向DLNA设备点播视频的线程
 */
final class PlayMovieThread extends Thread{
	
	final DLNAControlActivity activity;
	
	PlayMovieThread(DLNAControlActivity context) {
		activity = context;
	}
	
	@Override
	public final void run() {
		Message msg = null;
		
		try {
			String playUrl = activity.dlna.getPlayUrl();

			LogHelper.debug("[GET:PlayUI] :: PlayUrl " + playUrl);
			
			String url = activity.mPlayData.getMobileUrl();
			
			LogHelper.debug(" begin to play movie => url : " + url);
			// If the renderer already holds this URL, it is replayed only when stopped, posting
			// code 1. While playing or paused, nothing is sent and code 0 is posted. A different
			// URL always starts playback with code 1.
			if (url.equals(playUrl)) {
				String transport = activity.dlna.getTransportState();
				if ("STOPPED".equals(transport)) {
					msg = activity.handler.obtainMessage(1);
					msg.what = 1;
					activity.dlna.playMedia(String.valueOf(activity.mPlayData.getSubjectId()), activity.movieTitle, url);
				} else {
					msg = activity.handler.obtainMessage(0);
					msg.what = 0;
				}
			} else {
				msg = activity.handler.obtainMessage(1);
				msg.what = 1;
				activity.dlna.playMedia(String.valueOf(activity.mPlayData.getSubjectId()), activity.movieTitle, url);

			}
		} catch (DlnaException ex) {
			// A renderer failure posts code 5 instead; in every case the loading view is hidden
			// only after the message is sent.
			ex.printStackTrace();
			msg = activity.handler.obtainMessage(5);
			msg.what = 5;
		}
		activity.handler.sendMessage(msg);

		activity.hideLoading();
	}

}
