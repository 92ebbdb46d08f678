/*
 * When the player reports a decoded frame ready, passes the view's byte buffer to mPlayer.feedData
 * and then calls displayBuffer.
 */
package com.sohu.common.play;

import com.sohu.common.log.LogHelper;

final class DecodeReadyHandler implements OnVideoDecodeReadyListener {

	final SohuVideoView videoView;
	
	DecodeReadyHandler(SohuVideoView view) {
		videoView = view;
	}
	
	@Override
	public final void onVideoDecodeReady2() {
		LogHelper.debugTagged("SohuVideoView", "onVideoDecodeReady()");
		// The buffer is created only while it is null, with byteNum bytes taken from the video
		// size; while byteNum is still 0 the call returns early and nothing is fed.
		if (videoView.buffer == null) {
			if (videoView.byteNum == 0) {
				return;
			} else {
				videoView.buffer = new byte[videoView.byteNum];
			}
		}
		videoView.mPlayer.feedData(videoView.buffer);
		videoView.displayBuffer();
	}

}
