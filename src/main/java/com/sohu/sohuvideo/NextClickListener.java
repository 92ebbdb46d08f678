/*
 * Moves NewPlayerActivity to the following episode when the next control is clicked. With an order
 * type other than 1, the play order rises by one up to vcount. With order type 1 the order runs
 * the other way, so next lowers it, down to 1. Either way the controller's prev/next listeners are
 * detached, the change is reported, the play id and controller position are zeroed, resetPlayTime
 * is set and fillPlayDataUrlToPlay loads the new episode.
 */
package com.sohu.sohuvideo;

import android.view.View;

import com.sohu.common.log.LogHelper;

final class NextClickListener implements View.OnClickListener {

	/**
	 * External access: this.
	 */
	final NewPlayerActivity activity;

	NextClickListener(NewPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
        // For example, with vcount 20, order 19 moves to 20, and at 20 the click does nothing.
        // With order type 1, order 2 moves to 1, and at 1 the click does nothing.
        if (this.activity.playData.getOrderType() != 1 && this.activity.playData.getPlayOrder() < this.activity.playData.getVcount()) {
            LogHelper.infoTagged("05281", "nextListener");
            // The controller's prev/next listeners stay cleared while the switch loads. A
            // successful onPrepared later calls setPrevNextListenersFormMediaController.
            if (this.activity.mMediaController != null) {
                this.activity.mMediaController.setPrevNextListeners(null, null);
            }
            this.activity.reportChangeJiOrDefinInfo();
            this.activity.playData.setPlayOrder(this.activity.playData.getPlayOrder() + 1);
            this.activity.playData.setPlayId(0);
            if (this.activity.mMediaController != null) {
                this.activity.mMediaController.setCurrentPosition(0);
            }
            // resetPlayTime stays true until a successful onPrepared sets it back to false.
            this.activity.resetPlayTime = true;
            this.activity.fillPlayDataUrlToPlay();
        } else if (this.activity.playData.getOrderType() == 1 && this.activity.playData.getPlayOrder() > 1) {
            LogHelper.infoTagged("05281", "nextListener");
            if (this.activity.mMediaController != null) {
                this.activity.mMediaController.setPrevNextListeners(null, null);
            }
            this.activity.reportChangeJiOrDefinInfo();
            this.activity.playData.setPlayOrder(this.activity.playData.getPlayOrder() - 1);
            this.activity.playData.setPlayId(0);
            if (this.activity.mMediaController != null) {
                this.activity.mMediaController.setCurrentPosition(0);
            }
            this.activity.resetPlayTime = true;
            this.activity.fillPlayDataUrlToPlay();
        }
	}
}
