/*
 * Adapts a BooleanCallback to an OnPreparedListener: each onPrepared flag is forwarded with the
 * stored MediaPlayerProxy as the source.
 */
package com.sohu.common.play.media;

import com.sohu.common.play.OnPreparedListener;

final class BooleanAdapter implements BooleanCallback
{
	final MediaPlayerProxy proxy;
	final OnPreparedListener listener;

	@Override
	public final void onPrepared(boolean isPrepared)
	{
		listener.onPrepared(this.proxy , isPrepared);
	}

	BooleanAdapter(MediaPlayerProxy proxy , OnPreparedListener listener)
	{
		this.proxy = proxy;
		this.listener = listener;
	}
}
