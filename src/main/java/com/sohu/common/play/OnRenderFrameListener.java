/*
 * Callback given a frame bitmap and the source rectangle to draw from it.
 */
package com.sohu.common.play;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * 绘制一帧画面事件
 */
public interface OnRenderFrameListener {

	void onRenderFrame(Bitmap bitmap, Rect rectSrc);

}
