/*
 * When a seek finishes, reports loading end, clears the seeking flag, starts any seek queued in
 * mSeekWhenSeekComplete and notifies the view's seek-complete listener.
 */
package com.sohu.common.play;

/**
 * {@link OnSeekCompleteListener} 的实现类
 * @see OnSeekCompleteListener
 * 
 * 
 */
final class SeekCompleteHandler implements OnSeekCompleteListener {

	final SohuVideoView videoView;
	
	SeekCompleteHandler(SohuVideoView view) {
		videoView = view;
	}
	
	@Override
	public final void onSeekComplete(VideoPlayer mediaPlayer) {
		if (videoView.mLoadingListener != null) {
			videoView.mLoadingListener.onLoadingEnd();
		}
		videoView.mIsInSeeking = false;
		
		// The queued position is reset to -1 after use, so each queued seek is started once.
		if (videoView.mSeekWhenSeekComplete != -1) {
			videoView.seekTo(videoView.mSeekWhenSeekComplete);
			videoView.mSeekWhenSeekComplete = -1;
		}
		
		if (videoView.mOnSeekCompleteListener != null) {
			videoView.mOnSeekCompleteListener.onSeekComplete(mediaPlayer);
		}
		
	}

}
