/*
 * Callback receiving the gallery's selected position from GallerySelectionRunnable.
 */
package com.sohu.sohuvideo.widget;

public interface IGalleryFlowHandle {
	void onPositionSelected(int position);
}
