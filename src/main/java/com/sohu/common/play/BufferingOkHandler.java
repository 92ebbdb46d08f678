/*
 * Handles the end of buffering. It clears isSohuOnBuffering, which BufferingHandler set, pauses
 * the view when mTargetState is 4, ends the seeking flag, and then reports loading end and
 * buffering-ok onward.
 */
package com.sohu.common.play;

/**
 * {@link OnBufferingOkListener} 的实现类 
 * @see OnBufferingOkListener
 * 
 * 
 */
final class BufferingOkHandler implements OnBufferingOkListener {

	final SohuVideoView videoView;
	
	BufferingOkHandler(SohuVideoView view) {
		videoView = view;
	}
	
	@Override
	public final void onBufferingOk(VideoPlayer mediaPlayer) {
		videoView.isSohuOnBuffering = false;
		
		if (videoView.mTargetState == 4) {
			videoView.pause();
		}
		// Loading end is reported here only when no position is waiting in mSeekWhenPrepared,
		// which holds -1 once none is pending.
		if (videoView.mLoadingListener != null && videoView.mSeekWhenPrepared == -1) {
			videoView.mLoadingListener.onLoadingEnd();
		}
		
		videoView.mIsInSeeking = false;
		
		if (videoView.mSohuOnBufferingOKListener != null) {
			videoView.mSohuOnBufferingOKListener.onBufferingOk(mediaPlayer);
		}
		
	}

}
