/*
 * Database callback that posts "VideoDownloadAccessUpdate" on the shared EventBus after a write,
 * whether or not it succeeded; activity is not read here.
 */
package com.sohu.sohuvideo;

import com.sohu.app.database.helper.DBExecListener;
import com.sohu.common.database.EventBus;

final class VideoAccessUpdateListener implements DBExecListener {
    final NewPlayerActivity activity;
    
	VideoAccessUpdateListener(NewPlayerActivity param) {
        activity = param;
    }
    
	@Override
	public final void onResult(boolean success) {
        EventBus.getInstance().post("VideoDownloadAccessUpdate");
	}
}
