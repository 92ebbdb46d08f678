/*
 * Play/pause button handler. It re-shows the popup, then pauses a playing player or starts a
 * paused one, turning progress-bar updates off on pause and on at start. For preloaded playback, a
 * start is allowed only when canPlay is set and the position plus 186000 stays below
 * currentMaxPlayPosition; otherwise the click only re-shows the popup.
 */
package com.sohu.sohuvideo.widget;

import android.view.View;

import com.sohu.app.play.PlayDataUtil;
import com.sohu.common.log.LogHelper;

final class PlayPauseClickListener implements View.OnClickListener {
    
    final PlayerControlPopupWindow popupWindow;
    
    PlayPauseClickListener(PlayerControlPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public final void onClick(View v) {
        popupWindow.show(5000);
    	if (popupWindow.player != null) {
    		LogHelper.infoTagged("isplayingfromfrom","playercontrol 532");
    		LogHelper.infoTagged("0508", "pauseListener isPlaying():" + popupWindow.player.isPlaying());
    		if (popupWindow.player.isPlaying()) {
    			popupWindow.player.pause();
    			LogHelper.infoTagged("0508", "sohuvideoview.pause()");
    			popupWindow.onPause();
    			popupWindow.isUpdateProgressBar = false;
    		}
    		else {
                if (!PlayDataUtil.isFromPreloading) {
                    popupWindow.player.start();
                    LogHelper.infoTagged("0508", "sohuvideoview.start()");
                    popupWindow.onStart();
                    popupWindow.isUpdateProgressBar = true;
                }
                else if (popupWindow.player.getCurrentPosition() + 186000 < PlayDataUtil.currentMaxPlayPosition
                        && PlayDataUtil.canPlay) { // 预加载点播
                    // Reached only under that margin; e.g. position 60000 gives 246000, which is
                    // below a max of 250000, so playback starts.
                    popupWindow.player.start();
                    popupWindow.onStart();
                    popupWindow.isUpdateProgressBar = true;
                }
    		}
    	}
    }
}
