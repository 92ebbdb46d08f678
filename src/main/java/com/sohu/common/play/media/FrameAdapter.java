/*
 * Adapts FrameCallback to an OnRenderFrameListener, passing each bitmap and rectangle straight
 * through; the stored proxy is kept but never passed to the listener.
 */
package com.sohu.common.play.media;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.sohu.common.play.OnRenderFrameListener;

final class FrameAdapter implements FrameCallback {

	final MediaPlayerProxy proxy;
	final OnRenderFrameListener listener;
	
	@Override
	public final void onFrame(Bitmap bmp, Rect rect) {
		listener.onRenderFrame(bmp, rect);

	}

	FrameAdapter(MediaPlayerProxy proxy,OnRenderFrameListener listener) {
		this.proxy = proxy;
		this.listener = listener;
	}

}
