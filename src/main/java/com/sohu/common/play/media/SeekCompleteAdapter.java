package com.sohu.common.play.media;

import com.sohu.common.play.OnVideoDecodeReadyListener;

/**
 * Reports onSeekComplete to the listener as onVideoDecodeReady2, which takes no arguments.
 */
final class SeekCompleteAdapter implements SeekCallback {

	
	final MediaPlayerProxy proxy;
	final OnVideoDecodeReadyListener listener;
	
	@Override
	public final void onSeekComplete() {

		listener.onVideoDecodeReady2();

	}

	SeekCompleteAdapter(MediaPlayerProxy proxy,OnVideoDecodeReadyListener onInfoListener) {
		this.proxy = proxy;
		this.listener = onInfoListener;
	}

}
