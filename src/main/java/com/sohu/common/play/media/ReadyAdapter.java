package com.sohu.common.play.media;

import com.sohu.common.play.OnCompletionListener;

/**
 * Reports the core's onReady as onCompletion, which takes no arguments.
 */
final class ReadyAdapter implements SimpleCallback {
	
	final MediaPlayerProxy proxy;
	final OnCompletionListener listener;
	
	
	@Override
	public final void onReady() {
		this.listener.onCompletion();

	}

	ReadyAdapter(MediaPlayerProxy proxy,OnCompletionListener listener) {
		this.proxy = proxy;
		this.listener = listener;
	}

}
