/*
 * Runs when the player finishes preparing. In both outcomes it clears the keep-screen-on flag and
 * stamps startTimeMillis, which ErrorListener later uses to compute elapsed seconds. On success it
 * sets the activity's playing flags, configures the media controller (head and end times, series,
 * popup height, full-screen and buffering listeners), makes the window full screen, and reports
 * the first-frame or live statistics plus the DM start event with the video length. On failure it
 * clears mIsStartPlay and shows dialog 3.
 */
package com.sohu.sohuvideo;

import android.view.View;
import android.view.WindowManager;

import com.sohu.common.play.OnPreparedListener;
import com.sohu.common.play.VideoPlayer;

final class PlayPreparedListener implements OnPreparedListener {

    /**
	 * External access: this.
	 */
	final NewPlayerActivity activity;

	PlayPreparedListener(NewPlayerActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("synthetic-access")
    @Override
    public final void onPrepared(VideoPlayer player, boolean success) {
        this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.activity.startTimeMillis = System.currentTimeMillis();
        if (success) {
            this.activity.showTitle();
            this.activity.setPrevNextListenersFormMediaController();
            this.activity.startPlay = true;
            this.activity.mIsStartPlay = true;
            this.activity.resetPlayTime = false;
            if (this.activity.mMediaController != null) {
                // Head and end times are multiplied by 1000 for initVieoHeadEnd, so a start time
                // of 90 becomes 90000; setTvEndTime below receives the unscaled value.
                if (this.activity.playData.getTvStatTime() > 0 || this.activity.playData.getTvEndTime() > 0) {
                    this.activity.mMediaController.initVieoHeadEnd(this.activity.playData.getTvStatTime() * 1000, this.activity.playData.getTvEndTime() * 1000);
                }

                // 跳转到首尾设置
                if (this.activity.jumpBoolean) {
                    this.activity.mMediaController.setTvEndTime(this.activity.playData.getTvEndTime());
                }

                this.activity.mMediaController.loadSeries();
            }
            this.activity.playerPause = false;
            if (this.activity.mPopwinVideoLoading != null) {
                this.activity.mPopwinVideoLoading.getPlayer_logo().setVisibility(View.GONE);
            }
            // This block runs only before the first successful prepare, because
            // hasSetFlagFullScreen is set to true just below, so later prepares keep the first
            // popup height. A height of zero, as a view reports before layout, is skipped.
            if (!this.activity.hasSetFlagFullScreen && this.activity.sohuVideoViewParent != null) {
                int tempPlayHeight = this.activity.sohuVideoViewParent.getHeight();
                if (tempPlayHeight > 0) {
                    this.activity.mMediaController.setPlayerControlPopHeight(tempPlayHeight);
                }

            }
            this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.activity.hasSetFlagFullScreen = true;
            this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            // 监听全屏切换
            this.activity.mMediaController.setFullScreenChangeListener(new FullScreenListener(this));
            // Each successful prepare attaches new full-screen and buffering listener objects;
            // both reach the activity through this callback's activity field.
            this.activity.mMediaController.setIPlayerBufferingListener(new PlayerBufferingListener(this));

            // 播放开始，记录首缓冲。
            if (this.activity.mLiveType != null && this.activity.mLiveType.trim().length() > 0) {
                // A non-blank mLiveType selects the live report; a null or blank value falls back
                // to the first-frame report.
                this.activity.reportLiveInfo(true, "0");
            } else {
                this.activity.reportFirstFrameInfo();
            }

            if (this.activity.sohuVideoView != null) {
                this.activity.videoLength = this.activity.sohuVideoView.getDuration(); // 设置视频长度
                // The elapsed seconds are computed just after startTimeMillis was set at the top
                // of this method, so the value is "0" unless more than a second has passed.
                this.activity.reportDMStatistic(1, String.valueOf(this.activity.videoLength), String.valueOf((System.currentTimeMillis() - this.activity.startTimeMillis) / 1000L), ""); // 记录DM事件开始
            }

        } else {
            // With mIsStartPlay false, ProgressListener records no stalls for this attempt.
            this.activity.mIsStartPlay = false;
            this.activity.safeShowDialog(3);
        }
    }
}
