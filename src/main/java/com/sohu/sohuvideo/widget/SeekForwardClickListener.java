/*
 * Fast-forward button handler. It targets 31000 past the player position, re-shows the popup, and
 * seeks to the target, or to duration - 1 once the target reaches duration. For preloaded playback
 * the target is capped at currentMaxPlayPosition - 186000. When canPlay is off, or the position is
 * within 186000 of that max, it shows a toast and pauses.
 */
package com.sohu.sohuvideo.widget;

import android.view.View;

import com.sohu.app.play.PlayDataUtil;
import com.sohu.app.widgetHelper.ToastTools;
import com.sohu.common.log.LogHelper;
import com.sohu.tvpay1602.R;

final class SeekForwardClickListener implements View.OnClickListener {
	
	final PlayerControlPopupWindow popupWindow;
	
	/**
	 * 快进点击
	 */
	SeekForwardClickListener( PlayerControlPopupWindow popupWindow ) {
		this.popupWindow = popupWindow;
	}

	public final void onClick( View v ) {

        int position;
        // With no player, position stays 0 and the seek below is skipped.
        if (popupWindow.player == null)
            position = 0;
        else if (PlayDataUtil.isFromPreloading) {
            int curPos = popupWindow.player.getCurrentPosition(); // 当前进度
            int bufferPos = PlayDataUtil.currentMaxPlayPosition; // 缓冲进度

            // E.g. position 100000 with a max of 400000 gives min(214000, 131000) = 131000.
            position = Math.min(bufferPos - 186000, curPos + 31000);

            // 3 * 60 * 1000 + 6000 is the same 186000 margin used for the cap.
            if (!PlayDataUtil.canPlay
                    || (popupWindow.player.getCurrentPosition() + 3 * 60 * 1000 + 6000 >= PlayDataUtil.currentMaxPlayPosition)) {
                ToastTools.getToast(
                        popupWindow.playActivity,
                        popupWindow.playActivity.getApplicationContext().getResources()
                                .getString(R.string.preload_msg_not_finish)).show();
                // Taking the max keeps the target from falling below the current position, so this
                // branch never seeks backward.
                position = Math.max(popupWindow.player.getCurrentPosition(), PlayDataUtil.currentMaxPlayPosition - 186000);
                popupWindow.pauseTheMediaPlayer();
            }
        }
        else
            position = popupWindow.player.getCurrentPosition() + 31000;

        LogHelper.infoTagged("0508", "duration:" + popupWindow.duration);
        popupWindow.show(5000);
        
        if (popupWindow.player != null) {
                if (position < popupWindow.duration) {
                    popupWindow.player.seekTo(position);
                } else if (popupWindow.duration - 1 >= 0) {
                	popupWindow.player.seekTo((int) popupWindow.duration - 1);
                    LogHelper.infoTagged("0508",
                            "seekTo:" + ((int) popupWindow.duration - 1));
                }
        }
	}
}
