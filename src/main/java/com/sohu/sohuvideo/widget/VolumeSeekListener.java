/*
 * Listener for the vertical volume bar. It maps bar progress onto the music stream's volume and
 * switches the button between the mute and voice icons. It holds the auto-hide while the bar is
 * touched, removing message 1 on touch start and sending it again after 5000 on touch end.
 */
package com.sohu.sohuvideo.widget;

import android.media.AudioManager;

import com.sohu.sohuvideo.customview.OnVolumeChangeListener;
import com.sohu.sohuvideo.customview.VerticalSeekBar;
import com.sohu.tvpay1602.R;

final class VolumeSeekListener implements OnVolumeChangeListener {

    final PlayerControlPopupWindow popupWindow;
    
    VolumeSeekListener(PlayerControlPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onVolumeTouchEnd() {
        popupWindow.handler.sendEmptyMessageDelayed(1, 5000);
    }

    @Override
    public final void onVolumeChanged(VerticalSeekBar seekBar, int progress) {
        // Integer scaling truncates; e.g. a max volume of 15, a bar max of 100 and progress 50
        // give 7.
        int volumeValue = (popupWindow.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * progress)
        		/ seekBar.getMax();

        // Flag 0 changes the volume without showing the system volume UI.
        popupWindow.audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC, volumeValue, 0);
        
        if (progress == 0) {
        	popupWindow.volumeBtn.setBackgroundResource(R.drawable.ic_mute_btn_normal);
        } else {
        	popupWindow.volumeBtn.setBackgroundResource(R.drawable.ic_voice);
        }

    }

    @Override
    public final void onVolumeTouchStart() {
        popupWindow.handler.removeMessages(1);
    }
}
