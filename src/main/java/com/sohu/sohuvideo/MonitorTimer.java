/*
 * Timer that, on each call from MonitorTimerTask, checks whether preloaded playback is near
 * PlayDataUtil.currentMaxPlayPosition and sets PlayDataUtil.canPlay to match.
 */
package com.sohu.sohuvideo;

import com.sohu.app.play.PlayDataUtil;

import java.util.Timer;

final class MonitorTimer extends Timer {
    final NewPlayerActivity activity;
	private boolean reachedMaxPosition = false;

	MonitorTimer(NewPlayerActivity param) {
        activity = param;
    }
	public final void checkMaxPlayPosition() {
		if(activity.mMediaController != null && activity.sohuVideoView != null) {
            // Example: position 600000 plus 186000 is 786000, which is at least a maximum of
            // 780000, so canPlay becomes false and the controller is told on the UI thread.
            if(PlayDataUtil.isFromPreloading && activity.sohuVideoView.getCurrentPosition() + 186000 >= PlayDataUtil.currentMaxPlayPosition) {
                reachedMaxPosition = true;
				PlayDataUtil.canPlay = false;
                activity.runOnUiThread(new MaxPlayPositionRunnable(this));
            } else {
                if(reachedMaxPosition) {
                    reachedMaxPosition = false;
                }
                PlayDataUtil.canPlay = true;
            }
		}
	}
}
