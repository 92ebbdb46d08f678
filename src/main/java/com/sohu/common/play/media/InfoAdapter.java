/*
 * Adapts BooleanIntCallback to an OnErrorListener: each onInfo call becomes onError with the
 * stored proxy, and the listener's boolean result is returned to the caller.
 */
package com.sohu.common.play.media;

import com.sohu.common.play.OnErrorListener;

final class InfoAdapter implements BooleanIntCallback {

	final MediaPlayerProxy proxy;
	final OnErrorListener listener;
	
	@Override
	public final boolean onInfo(int what, int extra) {
		return listener.onError(this.proxy, what, extra);

	}

	InfoAdapter(MediaPlayerProxy proxy,OnErrorListener mOnInfoListener) {
		this.proxy = proxy;
		this.listener = mOnInfoListener;
	}

}
