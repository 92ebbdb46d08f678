/*
 * Moves NewPlayerActivity to the preceding episode when the previous control is clicked. With an
 * order type other than 1, the play order falls by one down to 1. With order type 1 the order runs
 * the other way, so previous raises it, up to vcount. Either way it repeats NextClickListener's
 * steps: detach prev/next listeners, report, zero the play id and position, set resetPlayTime and
 * load the episode.
 */
package com.sohu.sohuvideo;

import android.view.View;

import com.sohu.common.log.LogHelper;

final class PrevClickListener implements View.OnClickListener {

	/**
	 * External access: this.
	 */
	final NewPlayerActivity activity;

	PrevClickListener(NewPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
        // For example, in normal order, 2 moves to 1 and 1 does nothing. With order type 1 and
        // vcount 20, 19 moves to 20 and 20 does nothing.
        if (this.activity.playData.getOrderType() != 1 && this.activity.playData.getPlayOrder() > 1) {
            LogHelper.infoTagged("05281", "preListener");
            if (this.activity.mMediaController != null) {
                this.activity.mMediaController.setPrevNextListeners(null, null);
            }
            this.activity.reportChangeJiOrDefinInfo();
            this.activity.playData.setPlayOrder(this.activity.playData.getPlayOrder() - 1);
            this.activity.playData.setPlayId(0);
            if (this.activity.mMediaController != null) {
                this.activity.mMediaController.setCurrentPosition(0);
            }
            // resetPlayTime stays true until a successful onPrepared sets it back to false.
            this.activity.resetPlayTime = true;
            this.activity.fillPlayDataUrlToPlay();
        } else if (this.activity.playData.getOrderType() == 1 && this.activity.playData.getPlayOrder() < this.activity.playData.getVcount()) {
            LogHelper.infoTagged("05281", "preListener");
            if (this.activity.mMediaController != null) {
                this.activity.mMediaController.setPrevNextListeners(null, null);
            }
            this.activity.reportChangeJiOrDefinInfo();
            this.activity.playData.setPlayOrder(this.activity.playData.getPlayOrder() + 1);
            this.activity.playData.setPlayId(0);
            if (this.activity.mMediaController != null) {
                this.activity.mMediaController.setCurrentPosition(0);
            }
            this.activity.resetPlayTime = true;
            this.activity.fillPlayDataUrlToPlay();
        }
	}
}
