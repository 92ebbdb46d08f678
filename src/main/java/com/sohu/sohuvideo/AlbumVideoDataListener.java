/*
 * Handles the result of an album video list request for the DLNA control screen. When the list is
 * non-empty, it sets the video count from the result. It fills the activity's shared play data
 * from the first video and copies its title, then posts handler code 6. An empty result, or no
 * data at all, posts code 5 instead.
 */
package com.sohu.sohuvideo;

import android.os.Message;

import com.sohu.app.DataProvider.DataHolder;
import com.sohu.app.DataProvider.DataListener;
import com.sohu.app.openapi.entity.AlbumVideo;
import com.sohu.app.openapi.entity.AlbumVideoListData;
import com.sohu.app.play.PlayDataUtil;

final class AlbumVideoDataListener implements DataListener {

	final DLNAControlActivity activity;
	
	AlbumVideoDataListener(DLNAControlActivity context) {
		activity = context;
	}

	@Override
	public final void onDataReady(DataHolder dataHolder) {
		
		Message msg = null;
		
		AlbumVideoListData obj = (AlbumVideoListData) dataHolder.mParsedObject;
		if (obj != null && obj.getVideos() != null && obj.getVideos().size() > 0) {		
			activity.mPlayData.setVcount(obj.getCount());
			
			// Only a non-empty local URL is reset to null before the first video's data is merged
			// in; a null or empty one is left as it is.
			if (activity.mPlayData.getLocalUrl() != null && !"".equals(activity.mPlayData.getLocalUrl())) {
				activity.mPlayData.setLocalUrl(null);
			}

			AlbumVideo video = obj.getVideos().get(0).getMap();
			PlayDataUtil.addPlayDataFromAlbumVideo(activity.mPlayData, video);
			activity.movieTitle = activity.mPlayData.getVideoTitle();					

			msg = activity.handler.obtainMessage(6);
			activity.handler.sendMessage(msg);
			
		} else {
			msg = activity.handler.obtainMessage(5);
			activity.handler.sendMessage(msg);
		}
	}

	@Override
	public final void onNoData(int ret) {
		Message msg = activity.handler.obtainMessage(5);
		activity.handler.sendMessage(msg);
	}

}
