/*
 * Receives the album list fetched for a video whose episode count is unknown, copies that list's
 * count into the activity's playData and then prepares playback; on failure it shows dialog 9
 * unless the activity is finishing.
 */
package com.sohu.sohuvideo;

import com.sohu.app.DataProvider.DataHolder;
import com.sohu.app.DataProvider.DataListener;
import com.sohu.app.openapi.entity.AlbumVideoListData;

final class AlbumVideoListListener implements DataListener {
    final PlayDetailListener outer;
    
	AlbumVideoListListener(PlayDetailListener param) {
        outer = param;
    
    }
    
	@Override
	public final void onDataReady(DataHolder holder) {
        AlbumVideoListData albumVideoListData = (AlbumVideoListData)holder.mParsedObject;
        if(albumVideoListData != null)
            outer.activity.playData.setVcount(albumVideoListData.getCount());
        
        // This also runs when the parsed list is null, so playback goes on with vcount left
        // unchanged.
        outer.activity.prepareToPlay();
	}

	@Override
	public final void onNoData(int code) {
	    if(!outer.activity.isFinishing())
            outer.activity.safeShowDialog(9);
	}
    
    
}
