/*
 * Keeps the carousel's dots in step with the gallery by reducing each selected position, which can
 * grow without bound, modulo pageCount before marking a dot.
 */
package com.sohu.sohutvapp.compose;

import com.sohu.sohuvideo.widget.IGalleryFlowHandle;

final class GalleryPageListener implements IGalleryFlowHandle {

	final GalleryCarousel owner;
	
	GalleryPageListener(GalleryCarousel owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onPositionSelected(int position) {
		this.owner.dotView.setSelected(position % owner.pageCount);
	}

}
