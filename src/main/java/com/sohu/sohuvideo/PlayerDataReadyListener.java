/*
 * Finishes play URL setup: when the state is 1 it appends the returned fkey to the activity's
 * current play URL; otherwise a fee title switches to trial play. startPlay follows on both paths.
 */
package com.sohu.sohuvideo;

import com.sohu.app.play.PlayerDataHolder;
import com.sohu.app.play.PlayerDataListener;

final class PlayerDataReadyListener implements PlayerDataListener {
    
    final NewPlayerActivity activity;

	PlayerDataReadyListener(NewPlayerActivity param) {
        activity = param;
    
    }
    
	@Override
	public final void onDataReady(PlayerDataHolder playerDataHolder) {
		if(playerDataHolder != null && playerDataHolder.getState() == 1) {
			// A URL that already has a query gets "&fkey=", and one without gets "?fkey=".
			if(activity.currentPlayUrl.contains("?"))
				activity.currentPlayUrl = (new StringBuilder()).append(activity.currentPlayUrl).append("&fkey=").append(playerDataHolder.getFkey()).toString();
			else
				activity.currentPlayUrl = (new StringBuilder()).append(activity.currentPlayUrl).append("?fkey=").append(playerDataHolder.getFkey()).toString();
		} else {
			if(activity.playData.getTvIsFee() == 1) {
				activity.istryplay = true;
				if(activity.currentPlayerType == 0) {
				    int noFeePlayTime = activity.playData.getNoFeePlayTime();
					// The trial limit is scaled by 60 and 1000: 6 gives 360000, and a startPostion
					// above 350 (6*60-10) is reset to 0.
					activity.mMediaController.setNoFeePlayDuration(noFeePlayTime * 60 * 1000);
					if(activity.startPostion > activity.playData.getNoFeePlayTime() * 60 - 10){
					    activity.startPostion = 0;
					}
				}
			}
		}
		
		activity.startPlay();
	}

    @Override
    public final void onNoData(int code) {
        activity.safeShowDialog(9);
    }

}
