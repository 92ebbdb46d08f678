/*
 * Adapts IntEventCallback to an OnBufferingListener, forwarding each int value unchanged as the
 * buffering percent, together with the stored proxy.
 */
package com.sohu.common.play.media;

import com.sohu.common.play.OnBufferingListener;

final class EventAdapter implements IntEventCallback {

	final MediaPlayerProxy proxy;
	final OnBufferingListener listener;
	
	@Override
	public final void onEvent(int percent) {
		listener.onBuffering(this.proxy, percent);
	}

	EventAdapter(MediaPlayerProxy proxy, OnBufferingListener onSohuBufferingListener) {
		this.proxy = proxy;
		this.listener = onSohuBufferingListener;
	}

}
