/*
 * Shows and hides the player's loading popup when the player reports that loading has started or
 * ended.
 */
package com.sohu.sohuvideo;

import com.sohu.common.play.LoadingListener;

final class LoadingStateListener implements LoadingListener {
    final NewPlayerActivity activity;
    
    LoadingStateListener(NewPlayerActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public final void onLoadingStart() {
	    // The popup opens only if it exists, is not already showing, and the activity is neither
	    // paused nor finishing; isFirstStartPlay is cleared only in that case.
	    if(activity.mPopwinVideoLoading != null && !activity.mPopwinVideoLoading.isShowing() && !activity.activityPaused && !activity.isFinishing()) {
            activity.mPopwinVideoLoading.show();
            activity.isFirstStartPlay = false;
        }
	}
	
	@Override
	public final void onLoadingEnd() {
        if(activity.mPopwinVideoLoading != null && activity.mPopwinVideoLoading.isShowing())
            activity.mPopwinVideoLoading.dismiss();
	}
}
