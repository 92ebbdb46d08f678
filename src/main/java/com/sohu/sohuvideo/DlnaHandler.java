/*
 * Runs UI updates for DLNAControlActivity on the handler's thread, chosen by msg.what. Codes 0 and
 * 1 rebuild the play controls, 2 and 8 refresh the volume, 3 updates the play time and 4 updates
 * the status text. Code 5 shows a toast and finishes the activity, 6 resets the UI and starts a
 * DlnaPlayThread, and 7 sets the play/pause button and status from isPause. Any other code is
 * ignored.
 */
package com.sohu.sohuvideo;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.sohu.common.log.LogHelper;
import com.sohu.tvpay1602.R;

// refresh the UI by the handler
final class DlnaHandler extends Handler {

    /**
	 * External access: this.
	 */
	final DLNAControlActivity activity;

	DlnaHandler(DLNAControlActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
            case 1:
                this.activity.initPlayControlUI();
                break;

            case 2:
                // Code 2 derives the flag from currentVolume == 0, while code 8 passes the stored
                // mute flag; both go through initVolume.
                this.activity.initVolume(this.activity.currentVolume == 0);
                break;

            case 3:
                this.activity.updatePlayTimeUI();
                break;

            case 4:
                this.activity.dlna_status.setText("DLNA : " + this.activity.getCurrentStatus());
                break;

            case 5:
                Toast.makeText(this.activity, this.activity.getResources().getString(R.string.deviceClosed), Toast.LENGTH_SHORT).show();
                this.activity.finish();
                break;

            case 6:
                this.activity.initPlayControlUI();
                this.activity.resetUI();
                LogHelper.debug(" begin to play next movie => url : " + this.activity.mPlayData.getMobileUrl());
                // initPlayControlUI and resetUI have already run on this thread before the new
                // DlnaPlayThread, which is given this handler, is started.
                new DlnaPlayThread(this).start();
                break;

            case 7:
                // Both branches read the status text from mStatusMaps, keyed by the literal
                // strings PAUSED_PLAYBACK and PLAYING.
                if (this.activity.isPause) {
                    this.activity.button_playorpause.setBackgroundResource(R.drawable.play_btn_bg);
                    this.activity.dlna_status.setText("DLNA : " + this.activity.mStatusMaps.get("PAUSED_PLAYBACK"));
                } else {
                    this.activity.button_playorpause.setBackgroundResource(R.drawable.pause_btn_bg);
                    this.activity.dlna_status.setText("DLNA : " + this.activity.mStatusMaps.get("PLAYING"));
                }

                break;

            case 8:
                this.activity.initVolume(this.activity.mute);
                break;
            default:
                break;
        }
	}
}
