/*
 * Decides what NewPlayerActivity does when the player reports an error. A non-empty local URL
 * shows dialog 13. With currentPlayerType 1, the codes 10086 and 10089 are ignored. In every other
 * case the player is released, a statistic with the elapsed seconds is reported, and then either a
 * dialog is chosen from the code (player type 1) or playback is retried automatically. Every
 * branch returns true.
 */
package com.sohu.sohuvideo;

import com.sohu.common.log.LogHelper;
import com.sohu.common.play.OnErrorListener;
import com.sohu.common.play.VideoPlayer;

final class ErrorListener implements OnErrorListener {

    /**
	 * External access: this.
	 */
	final NewPlayerActivity activity;

	ErrorListener(NewPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
    public final boolean onError(VideoPlayer player, int what, int extra) {
        LogHelper.infoTagged("NewPlayerActivity", "onError:" + what + "," + extra);

        // 本地文件播放出错
        if (this.activity.playData != null && (this.activity.playData.getLocalUrl() != null & !"".equals(this.activity.playData.getLocalUrl()))) {
            this.activity.safeShowDialog(13);
        }
        else if (this.activity.currentPlayerType == 1 && (what == 10086 || what == 10089)) {
            // 这两种错误不处理
        }
        else {

            this.activity.releasePlayerAndResetStartPosition();
            // startTimeMillis is set in PlayPreparedListener.onPrepared. If the error arrives
            // 95,400 ms later, the elapsed value is 95400 / 1000 = "95".
            this.activity.reportDMStatistic(3, String.valueOf(this.activity.videoLength), String.valueOf((System.currentTimeMillis() - this.activity.startTimeMillis) / 1000L), "1");

            if (this.activity.currentPlayerType == 1) {
                if (what == 10087){
                    this.activity.safeShowDialog(3);
                } else if (what == 10088) {
                    this.activity.safeShowDialog(11);
                } else if (what == 10090) {
                    this.activity.safeShowDialog(12);
                } else {
                    // The code 10087 and any unlisted code share dialog 3.
                    this.activity.safeShowDialog(3);
                }
            } else {
                // errorsum counts automatic retries. Starting from 0, errors one through five each
                // retry and raise it, reaching 5. The sixth error shows dialog 3 and resets it to
                // 0, so the next error retries again.
                if (this.activity.errorsum < 5) {
                    this.activity.errorsum++;
                    this.activity.retryPlay(); // 自动重试
                } else {
                    this.activity.safeShowDialog(3);
                    this.activity.errorsum = 0;
                }
            }
        }
        return true;
    }
}
