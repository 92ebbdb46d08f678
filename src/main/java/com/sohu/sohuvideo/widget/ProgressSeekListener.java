/*
 * Listener for the playback seek bar, reading progress as thousandths of duration. While dragging,
 * it converts progress into newPosition and shows that time in the label. Touch start stops
 * progress updates and cancels the pending hide. Release seeks the player, stores currentPosition,
 * turns updates back on and schedules hide message 1 after 5000. newPosition carries the target
 * from the drag callback to the release callback.
 */
package com.sohu.sohuvideo.widget;

import android.widget.SeekBar;

import com.sohu.app.play.PlayDataUtil;
import com.sohu.app.widgetHelper.ToastTools;
import com.sohu.common.log.LogHelper;
import com.sohu.common.util.DurationFormatter;
import com.sohu.tvpay1602.R;

final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
	
	final PlayerControlPopupWindow popupWindow;
	
	private long newPosition;
	
	ProgressSeekListener(PlayerControlPopupWindow popupWindow) {
	    this.popupWindow = popupWindow;
	}

	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		
		if(fromUser && popupWindow.player != null){
			// E.g. duration 600000 and progress 250 give a target of 150000.
			newPosition = (popupWindow.duration * progress) / 1000;
            if (PlayDataUtil.isFromPreloading) {
                // For preloaded playback, dragging past the secondary progress sets the target to
                // currentMaxPlayPosition minus 186000, e.g. 400000 gives 214000; the clamped
                // progress is only logged.
                if (progress > popupWindow.progressBar.getSecondaryProgress()) {
                    progress = popupWindow.progressBar.getSecondaryProgress();
                    newPosition = PlayDataUtil.currentMaxPlayPosition - 186000;
                }
            }

            LogHelper.infoTagged("shu", "duration = " + popupWindow.duration + " progress = " + progress+" newposition = "+newPosition);
            if (popupWindow.currentTimeTv != null) {
                popupWindow.currentTimeTv.setText(DurationFormatter.formatDuration(Long
                        .valueOf(newPosition / 1000)));
            }
                
		}
	}

	public final void onStartTrackingTouch(SeekBar seekBar) {
		if (popupWindow.player != null && popupWindow.noFeePlayDuration != -1) {
			// With a free-play limit set, duration becomes that limit, so drag targets scale to
			// it.
			popupWindow.duration = popupWindow.noFeePlayDuration;
		}
		
		popupWindow.isUpdateProgressBar = false;
        // Removing message 1 keeps the popup from hiding during the drag.
        popupWindow.handler.removeMessages(1);
	}

	public final void onStopTrackingTouch(SeekBar seekBar) {

        // 控制加载和点播的时间点不能超过预加载的时间
        if (PlayDataUtil.isFromPreloading) {
            if (seekBar.getProgress() > popupWindow.progressBar.getSecondaryProgress()) {
            	seekBar.setProgress(popupWindow.progressBar.getSecondaryProgress());
                // Near the preload limit it shows a toast, seeks to the target and pauses, then
                // returns without turning updates back on or scheduling the hide.
                if (newPosition + 186000 >= PlayDataUtil.currentMaxPlayPosition) {
                    ToastTools.getToast(
                            popupWindow.playActivity,
                            popupWindow.playActivity.getApplicationContext().getResources()
                                    .getString(R.string.preload_msg_not_finish)).show();

                    popupWindow.player.seekTo((int) newPosition);
                    popupWindow.pauseTheMediaPlayer();
                    return;
                }
            }
        }

        LogHelper.infoTagged("0508", "duration:" + popupWindow.duration);

        LogHelper.infoTagged("0508", "newposition:" + newPosition);
        if (popupWindow.player != null) {
                // A target past duration is not sought; one exactly at duration seeks to duration
                // - 1, skipped when duration is 0.
                if (newPosition < popupWindow.duration) {
                    popupWindow.player.seekTo((int) newPosition);
                    LogHelper.infoTagged("0508", "seekTo:" + (int) newPosition);

                } else if (newPosition == popupWindow.duration) {

                    if (popupWindow.duration - 1 >= 0) {
                    	popupWindow.player.seekTo((int) popupWindow.duration - 1);
                        LogHelper.infoTagged("0508",
                                "seekTo:" + ((int) popupWindow.duration - 1));
                    }
                }

        	// currentPosition takes the target even when no seek was made.
        	popupWindow.currentPosition = newPosition;
        }
        popupWindow.handler.sendEmptyMessageDelayed(1, 5000);
        popupWindow.isUpdateProgressBar = true;

    }
}
