package com.sohu.common.play.media;

import com.sohu.common.play.OnVideoSizeChangedListener;

/**
 * Reports onReadyForPlay as a size change and passes only the proxy, not the sizes.
 */
final class ReadyForPlayAdapter implements ReadyCallback {

	final MediaPlayerProxy proxy;
	final OnVideoSizeChangedListener listener;
	
	@Override
	public final void onReadyForPlay() {
		listener.onVideoSizeChanged(this.proxy);

	}

	ReadyForPlayAdapter(MediaPlayerProxy proxy,OnVideoSizeChangedListener listener) {
		this.proxy = proxy;
		this.listener = listener;
	}


}
