/*
 * Connects the vertical volume bar to the renderer: moving it only records the level. Releasing it
 * updates the mute display, muted when the level is 0, and starts a SetVolumeThread.
 */
package com.sohu.sohuvideo;

import com.sohu.sohuvideo.customview.VerticalSeekBar;
import com.sohu.sohuvideo.customview.OnVolumeChangeListener;

final class VolumeChangeListener implements OnVolumeChangeListener {
	
	final DLNAControlActivity activity;
	
	VolumeChangeListener(DLNAControlActivity context) {
		activity = context;
	}
	
	@Override
	public void onVolumeTouchStart() {

	}

	@Override
	public void onVolumeTouchEnd() {
		boolean mute = activity.currentVolume == 0;
		activity.initVolume(mute);
		new SetVolumeThread(this).start();
	}

	@Override
	public void onVolumeChanged(VerticalSeekBar seekBar, int progress) {
		
		activity.currentVolume = progress;
	}
	
}
