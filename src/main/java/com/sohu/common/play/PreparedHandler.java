/*
 * Runs when the player has prepared. It sets the view's state to 2, clears the seeking flag,
 * allows pausing, notifies the prepared listener and copies the video size. It then decides
 * whether to start playback from mTargetState, isStartPause, the static mPauseFromUser and
 * audioOnly, applying any position kept in mSeekWhenPrepared; isStartPause is reset on every path.
 */
package com.sohu.common.play;

import com.sohu.common.log.LogHelper;

/**
 * {@link OnPreparedListener} 的实现类
 * @see OnPreparedListener
 * 
 */
final class PreparedHandler implements OnPreparedListener {

	final SohuVideoView videoView;
	
	PreparedHandler(SohuVideoView view) {
		videoView = view;
	}
	
	@Override
	public final void onPrepared(VideoPlayer mp, boolean audioOnly) {
		videoView.mCurrentState = 2;
		videoView.mIsInSeeking = false;

		videoView.mCanPause = true;
		
		// The outside listener runs before the size is copied, so during that call the view still
		// holds the previous width and height.
		if (null != videoView.mOnPreparedListener) {
			videoView.mOnPreparedListener.onPrepared(mp, audioOnly);
		}
		
		videoView.mVideoWidth = mp.getVideoWidth();
		videoView.mVideoHeight = mp.getVideoHeight();
		
		if (videoView.mVideoWidth != 0 && videoView.mVideoHeight != 0) {
			videoView.byteNum = videoView.mVideoWidth * videoView.mVideoHeight * 2;
			videoView.getHolder().setFixedSize(videoView.mVideoWidth, videoView.mVideoHeight);
		}
		
		LogHelper.debugTagged("screenoff", "mTargetState:" + videoView.mTargetState);
		LogHelper.debugTagged("screenoff", "isStartPause:" + videoView.isStartPause);
		// With target 3, playback starts only when audioOnly is true; a false audioOnly skips
		// everything up to the final isStartPause reset.
		if (videoView.mTargetState == 3) {
			if(audioOnly) {
				videoView.start();
				// mPauseFromUser is static and shared by all views; it is cleared here only after
				// it has caused a pause.
				if(videoView.isStartPause || SohuVideoView.mPauseFromUser) {
					videoView.pause();
					SohuVideoView.mPauseFromUser = false;
				}
				
		     if (videoView.mSeekWhenPrepared != -1) {
			  videoView.seekTo(videoView.mSeekWhenPrepared);
			  videoView.mSeekWhenPrepared = -1;
		     } else if (videoView.mLoadingListener != null) { // 这种情况是没有设置“记忆”的情况
			  videoView.mLoadingListener.onLoadingEnd();
		     }
			}
		} else if (videoView.isStartPause && audioOnly) {
			LogHelper.debugTagged("screenoff", "start and pause");
			videoView.start();
			videoView.pause();
			if(videoView.mPlayerType == 0) {
				if (videoView.mSeekWhenPrepared != -1) {
					videoView.seekTo(videoView.mSeekWhenPrepared);
					videoView.mSeekWhenPrepared = -1;
				}
			}
			
			if (videoView.mLoadingListener != null) { // 屏幕息屏情况
			videoView.mLoadingListener.onLoadingEnd();
			}
		}
		videoView.isStartPause = false;
	}

}
