/*
 * Adapts the no-argument EventCallback to an OnBufferingOkListener, so each onCompletion call
 * becomes onBufferingOk with the stored proxy as source.
 */
package com.sohu.common.play.media;

import com.sohu.common.play.OnBufferingOkListener;

final class CompletionAdapter implements EventCallback {

	final MediaPlayerProxy proxy;
	final OnBufferingOkListener listener;
	
	@Override
	public final void onCompletion() {
		listener.onBufferingOk(proxy);
		
	}

	CompletionAdapter(MediaPlayerProxy proxy, OnBufferingOkListener onSohuBufferingOKLister) {
		this.proxy = proxy;
		this.listener = onSohuBufferingOKLister;
	}

}
