/*
 * Runnable that passes the gallery's currently selected position to its mGalleryFlowHandle
 * callback.
 */
package com.sohu.sohuvideo.widget;

final class GallerySelectionRunnable implements Runnable {
	
	final GalleryFlow galleryFlow;
	
	GallerySelectionRunnable( GalleryFlow galleryFlow ) {
		super();
		this.galleryFlow = galleryFlow;
	}

	public final void run() {
		galleryFlow.mGalleryFlowHandle.onPositionSelected(galleryFlow.getSelectedItemPosition());
	}
}
