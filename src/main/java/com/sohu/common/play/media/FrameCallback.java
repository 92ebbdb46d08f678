/*
 * Package-private callback that receives a frame bitmap and a rectangle.
 */
package com.sohu.common.play.media;

import android.graphics.Bitmap;
import android.graphics.Rect;

interface FrameCallback
{
	void onFrame(Bitmap bitmap, Rect rect);
}
