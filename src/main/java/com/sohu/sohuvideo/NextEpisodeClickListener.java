/*
 * Handles the next button offered when the current episode was not found: it clears the
 * controller's prev/next listeners, reports the change and reloads playback at an order chosen by
 * orderType.
 */
package com.sohu.sohuvideo;

import android.view.View;

import com.sohu.common.log.LogHelper;

final class NextEpisodeClickListener implements View.OnClickListener {

    final MediaControllerCallback listenerHost;
	NextEpisodeClickListener(MediaControllerCallback param) {
        listenerHost = param;
    }
	@Override
	public final void onClick(View view) {
		LogHelper.infoTagged("05281", "nextListener");
		if(listenerHost.activity.mMediaController != null){
            listenerHost.activity.mMediaController.setPrevNextListeners(null, null);
        }
		listenerHost.activity.reportChangeJiOrDefinInfo();
		// With orderType 1 the target is vcount, for example 12 of 12; otherwise it is 1. The play
		// id and position are reset to 0 before the reload.
		int playOrder = 1;
		if(listenerHost.activity.playData.getOrderType() == 1){
            playOrder = listenerHost.activity.playData.getVcount();
        }
		listenerHost.activity.playData.setPlayOrder(playOrder);
		listenerHost.activity.playData.setPlayId(0L);
		if(listenerHost.activity.mMediaController != null){
            listenerHost.activity.mMediaController.setCurrentPosition(0);
        }
        listenerHost.activity.resetPlayTime = true;
        listenerHost.activity.fillPlayDataUrlToPlay();
	}
}
