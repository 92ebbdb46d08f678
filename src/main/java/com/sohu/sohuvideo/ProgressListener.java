/*
 * Handles buffering progress for NewPlayerActivity. It shows the loading popup unless the activity
 * is paused or the popup is already up, and once playback has started it counts stalls in caton.
 */
package com.sohu.sohuvideo;

import com.sohu.common.play.OnBufferingListener;
import com.sohu.common.play.VideoPlayer;

final class ProgressListener implements OnBufferingListener {

    /**
	 * External access: this.
	 */
	final NewPlayerActivity activity;

	ProgressListener(NewPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onBuffering(VideoPlayer player, int percent) {
        if (!this.activity.activityPaused && !this.activity.mPopwinVideoLoading.isShowing()) {
            this.activity.mPopwinVideoLoading.show();
        }

        if (this.activity.mIsStartPlay) { // 只有在播放开始后才记录卡顿。
            // A stall counts only when a report at 100 percent arrives outside a seek. For
            // example, three such reports after start leave caton at 3. Only the first of them
            // calls reportFirstCatonInfo, because mIsFirstCaton then stays true.
            if (100 == percent && this.activity.sohuVideoView != null && !this.activity.sohuVideoView.getIsInSeeking()) {
                if (!this.activity.mIsFirstCaton) {
                    this.activity.reportFirstCatonInfo(); // 首卡顿开始记录。
                    this.activity.mIsFirstCaton = true;
                }

                this.activity.caton++;
            }
        }
    }
}
