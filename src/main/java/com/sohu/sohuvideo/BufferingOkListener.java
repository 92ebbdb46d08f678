/*
 * Reacts to the player reporting that buffering is done: it logs the event and hides
 * NewPlayerActivity's loading popup, but only if the popup is currently showing.
 */
package com.sohu.sohuvideo;

import com.sohu.common.log.LogHelper;
import com.sohu.common.play.OnBufferingOkListener;
import com.sohu.common.play.VideoPlayer;

final class BufferingOkListener implements OnBufferingOkListener {

    /**
     * External access: this.
     */
    final NewPlayerActivity activity;

    BufferingOkListener(NewPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBufferingOk(VideoPlayer player) {
        LogHelper.infoTagged("NewPlayerActivity", "SohuonBufferingOK");
        if (this.activity.mPopwinVideoLoading.isShowing()) {
            this.activity.mPopwinVideoLoading.dismiss();
        }
    }
}
