/*
 * TimerTask that sends message 1 to the gallery's mHandler on each tick, instead of touching the
 * view from the timer thread.
 */
package com.sohu.sohuvideo.widget;

import android.os.Message;

import java.util.TimerTask;

final class GalleryAutoScrollTask extends TimerTask {
	
	final GalleryFlow galleryFlow;
	
	GalleryAutoScrollTask( GalleryFlow galleryFlow ) {
		super();
		this.galleryFlow = galleryFlow;
	}

	@Override
	public final void run() {
		Message msg = Message.obtain();
		msg.what = 1;
		galleryFlow.mHandler.sendMessage(msg);
	}
	
}
