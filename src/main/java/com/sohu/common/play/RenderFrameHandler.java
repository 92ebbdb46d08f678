/*
 * Draws each frame bitmap from the player onto the view's surface, scaling the given source
 * rectangle into a rectangle of the view's logical video size.
 */
package com.sohu.common.play;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.sohu.common.log.LogHelper;

/**
 * {@link OnRenderFrameListener} 的实现类
 * @see OnRenderFrameListener
 * 
 */
final class RenderFrameHandler implements OnRenderFrameListener {

	final SohuVideoView videoView;
	
	RenderFrameHandler(SohuVideoView view) {
		videoView = view;
	}
	
	@Override
	public final void onRenderFrame(Bitmap bitmap, Rect rectSrc) {
		LogHelper.debugTagged("SohuVideoView", "onRenderVideoFrame()");
		Canvas canvas = videoView.mSurfaceHolder.lockCanvas();
		
		if (null != bitmap) {
			// rectLogic is built once from logicVideoWidth and logicVideoHeight and then reused
			// for every later frame.
			if (videoView.rectLogic == null) {
				videoView.rectLogic = new Rect(0, 0, videoView.logicVideoWidth, videoView.logicVideoHeight);
			}
			canvas.drawBitmap(bitmap, rectSrc, videoView.rectLogic, null);
		} else {
			LogHelper.debugTagged("SohuVideoView", "bitmap is null");
		}
		// The canvas is posted even when the bitmap is null, so each lockCanvas call is paired
		// with an unlock.
		videoView.mSurfaceHolder.unlockCanvasAndPost(canvas);
	}

}
