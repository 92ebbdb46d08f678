/*
 * Handler bound to the looper of the thread that creates it. Message 1 calls the gallery's
 * moveToRight, and all other codes are ignored.
 */
package com.sohu.sohuvideo.widget;

import android.os.Handler;
import android.os.Message;

final class GalleryFlowHandler extends Handler {
	
	final GalleryFlow galleryFlow;
	
	GalleryFlowHandler( GalleryFlow galleryFlow ) {
		super();
		this.galleryFlow = galleryFlow;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			galleryFlow.moveToRight();
			break;
		default:
			break;
		}
	}
	
}
