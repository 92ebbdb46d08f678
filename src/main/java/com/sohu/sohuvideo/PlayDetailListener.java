/*
 * Handles the fetched video detail. When mobile playback is limited, it opens the HTML5 page if
 * there is one and closes the player; otherwise it merges the detail into playData and either
 * prepares playback or first fetches the album list to learn the episode count.
 */
package com.sohu.sohuvideo;

import android.content.Intent;
import android.net.Uri;

import com.sohu.app.DataProvider;
import com.sohu.app.DataProvider.DataHolder;
import com.sohu.app.DataProvider.DataListener;
import com.sohu.app.constants.url.URLFactory;
import com.sohu.app.openapi.entity.NewPlayDetail;
import com.sohu.app.play.PlayDataUtil;
import com.sohu.common.log.LogHelper;

final class PlayDetailListener implements DataListener {
    final NewPlayerActivity activity;
    
	PlayDetailListener(NewPlayerActivity param) {
        activity = param;
    }
    
    
	@Override
	public final void onDataReady(DataHolder holder) {
	    NewPlayDetail detail = (NewPlayDetail)holder.mParsedObject;
        if(detail == null) {
            activity.safeShowDialog(9);
        } else {
            // With a mobile limit of 1 the activity always finishes, whether or not a browser page
            // was opened.
            if(detail.getMobileLimit() == 1) {
                String url_html5 = detail.getUrl_html5();
                boolean flag;
                if(url_html5 != null && ! "".equals(url_html5.trim()))
                    flag = true;
                else
                    flag = false;
                if(flag)
                {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url_html5));
                    activity.startActivity(intent);
                }
                activity.finish();
            } else {
                PlayDataUtil.addPlayDataFromNewPlayDetail(activity.playData, detail);
                // A count of 0 triggers a one-item album list request (start 1, count 1), and its
                // listener fills vcount and then calls prepareToPlay.
                if(activity.playData.getVcount() == 0) {
                    String novelUrl = URLFactory.getUrlAlbumVideoList(String.valueOf(activity.playData.getSubjectId()), 1, 1, "1", String.valueOf(activity.playData.getCategoryId()), activity.playData.getOrderType());
                    LogHelper.debugTagged("NewPlayerActivity", "1560:" + novelUrl);
                    DataProvider.getInstance().getOpenAPIData(novelUrl, new AlbumVideoListListener(this), new AlbumVideoListTypeToken(this).getType(), true);
                } else {
                    activity.prepareToPlay();
                }
            }
        }
	}
	
	@Override
	public final void onNoData(int code) {
	    // The failure dialog is shown after a 500 ms delay on the activity's handler rather than
	    // at once.
	    activity.handler.postDelayed(new PlayDetailShowDialogRunnable(this), 500L);
	}
}
