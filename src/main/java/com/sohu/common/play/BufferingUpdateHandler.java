/*
 * Passes each buffering percentage to the view's update listener, then stores it in
 * mCurrentBufferPercentage.
 */
package com.sohu.common.play;

/**
 * {@link OnBufferingUpdateListener} 的实现类
 * @see OnBufferingUpdateListener
 * 
 */
final class BufferingUpdateHandler implements OnBufferingUpdateListener {

	final SohuVideoView videoView;
	
	BufferingUpdateHandler(SohuVideoView view) {
		videoView = view;
	}
	
	@Override
	public final void onBufferingUpdate(VideoPlayer mp, int percent) {
		if (videoView.mOnBufferingUpdateListener != null) {
			videoView.mOnBufferingUpdateListener.onBufferingUpdate(mp, percent);
		}
		// The field is written after the listener call, so inside the callback it still holds the
		// previous percentage.
		videoView.mCurrentBufferPercentage = percent;
	}

}
