/*
 * On a player error, stops playback, sets the view's current and target states to -1, hides the
 * media controller and forwards both error codes to the view's error listener.
 */
package com.sohu.common.play;

/**
 * {@link OnErrorListener} 的实现类
 * @see OnErrorListener
 * 
 */
final class ErrorHandler implements OnErrorListener {

	final SohuVideoView videoView;
	
	ErrorHandler(SohuVideoView view) {
		videoView = view;
	}
	
	@Override
	public final boolean onError(VideoPlayer mp, int frameworkErr, int implErr) {
		videoView.stopPlayback();
		videoView.mCurrentState = -1;
		videoView.mTargetState = -1;
		if (null != videoView.mSohuMediaController) {
			videoView.mSohuMediaController.hide();
		}

		if (videoView.mOnErrorListener != null) {
			videoView.mOnErrorListener.onError(mp, frameworkErr, implErr);
		}

		// Returns true whether or not an error listener is set.
		return true;
	}

}
