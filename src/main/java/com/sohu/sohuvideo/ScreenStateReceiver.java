/*
 * Stops playback when the screen turns off and restarts it when the screen turns on. On screen off
 * it acts only if the video view exists: it marks the view screen-off, pauses it, sets
 * playerPause, releases the player and marks the controller. On screen on it clears both
 * screen-off flags, sets the start-pause flag and calls refresh. Without a video view, refresh is
 * not called.
 */
package com.sohu.sohuvideo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sohu.common.log.LogHelper;

final class ScreenStateReceiver extends BroadcastReceiver {

    /**
	 * External access: this.
	 */
	final NewPlayerActivity activity;

	ScreenStateReceiver(NewPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
        // Any other broadcast action fails both checks and does nothing.
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            if (this.activity.mMediaController != null) {
                this.activity.mMediaController.setScreenOff(false);
            }
            if (this.activity.sohuVideoView != null) {
                this.activity.sohuVideoView.setScreenOff(false);
                LogHelper.debugTagged("screenoff", "setScreenOff(false)");
                this.activity.sohuVideoView.setIsStartPause(true);
                LogHelper.debugTagged("screenoff", "setIsStartPause(true)");
                this.activity.refresh();
            }
        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {

            if (this.activity.sohuVideoView != null) { // 如果播放器不为空
                this.activity.sohuVideoView.setScreenOff(true);
                this.activity.sohuVideoView.pause();
                this.activity.playerPause = true;

                // The player is released after pause and playerPause are set; on screen on, the
                // refresh call is what sets playback going again.
                this.activity.releasePlayerAndResetStartPosition();
                if (this.activity.mMediaController != null) {
                    this.activity.mMediaController.setScreenOff(true);
                }
            }
        }
	}
}
