/*
 * Reacts to a change in the player's video size. It copies width and height into the view,
 * recomputes the frame buffer size used by DecodeReadyHandler and asks the view to update its
 * logical video size. The surface holder is resized only when changeLogicVideoSize returns true,
 * and it takes the logical size rather than the raw video size.
 */
package com.sohu.common.play;

import com.sohu.common.log.LogHelper;

/**
 * {@link OnVideoSizeChangedListener} 的实现类
 * @see OnVideoSizeChangedListener
 */
final class VideoSizeHandler implements OnVideoSizeChangedListener {

	final SohuVideoView videoView;
	
	VideoSizeHandler(SohuVideoView view) {
		videoView = view;
	}
	
	@Override
	public final void onVideoSizeChanged(VideoPlayer mp) {
		videoView.mVideoWidth = mp.getVideoWidth();
		videoView.mVideoHeight = mp.getVideoHeight();
		// A zero width or height skips everything below, keeping the previous byteNum, logical
		// size and holder size.
		if (videoView.mVideoWidth != 0 && videoView.mVideoHeight != 0) {
			// Frame buffer size for DecodeReadyHandler, computed from the width and height; for
			// example, 640*360 gives 640*360*2 = 460800 bytes.
			videoView.byteNum = videoView.mVideoWidth * videoView.mVideoHeight * 2;
			LogHelper.infoTagged("SohuVideoView", "onVideoSizeChanged mVideoWidth mVideoHeight:"
					+ videoView.mVideoWidth + "*" + videoView.mVideoHeight);
			LogHelper.infoTagged("SohuVideoView", "before changeLogicVideoSize logic:"
					+ videoView.logicVideoWidth + "*" + videoView.logicVideoHeight);
			// The boolean result decides whether the holder is resized below; the logs on either
			// side record the logical size before and after the call.
			boolean b = videoView.changeLogicVideoSize(videoView.mVideoWidth, videoView.mVideoHeight);
			LogHelper.infoTagged("SohuVideoView", "after changeLogicVideoSize logic:"
					+ videoView.logicVideoWidth + "*" + videoView.logicVideoHeight);
			if (b) {
				videoView.getHolder().setFixedSize(videoView.logicVideoWidth, videoView.logicVideoHeight);
				LogHelper.infoTagged("SohuVideoView", "onVideoSizeChanged if(b):" + videoView.logicVideoWidth +"*"+videoView.logicVideoHeight);
			}
		}
	}

}
