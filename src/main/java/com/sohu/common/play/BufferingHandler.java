/*
 * Passes buffering progress from the player on to the view's own buffering listener. It first sets
 * isSohuOnBuffering to true, and BufferingOkHandler clears that flag again.
 */
package com.sohu.common.play;

/**
 * {@link OnBufferingListener} 的实现类
 * @see OnBufferingListener
 * 
 */
final class BufferingHandler implements OnBufferingListener {

	final SohuVideoView videoView;
	
	BufferingHandler(SohuVideoView view) {
		videoView = view;
	}
	
	@Override
	public final void onBuffering(VideoPlayer mp, int per) {
		videoView.isSohuOnBuffering = true;
		if (videoView.mSohuOnBufferingListener != null) {
			videoView.mSohuOnBufferingListener.onBuffering(mp, per);
		}
		
	}

}
