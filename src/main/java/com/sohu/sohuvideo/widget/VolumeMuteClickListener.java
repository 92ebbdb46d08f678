/*
 * Mute button handler. It re-shows the popup and, when the volume bar exists, toggles mute by
 * moving that bar. At stream volume 0 it restores lastVolumeProgress, then resets the saved value
 * to defautLastVolumeProgress. Otherwise it saves the current stream volume, sets the bar to 0 and
 * switches the icon.
 */
package com.sohu.sohuvideo.widget;

import android.media.AudioManager;
import android.view.View;

import com.sohu.tvpay1602.R;

final class VolumeMuteClickListener implements View.OnClickListener {

    final PlayerControlPopupWindow popupWindow;
    
    VolumeMuteClickListener(PlayerControlPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public final void onClick(View v) {
        popupWindow.show(5000);
        if (popupWindow.volumeSb != null) {
        	int volume = popupWindow.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        	if (volume == 0) {
        		popupWindow.volumeSb.setProgress(popupWindow.lastVolumeProgress);
        		popupWindow.lastVolumeProgress = popupWindow.defautLastVolumeProgress;
        		popupWindow.volumeBtn.setBackgroundResource(R.drawable.ic_mute_btn_normal);
        	} else {
        		popupWindow.lastVolumeProgress = volume;
        		popupWindow.volumeSb.setProgress(0);
        		popupWindow.volumeBtn.setBackgroundResource(R.drawable.ic_voice);
        	}
        }
    }
}
