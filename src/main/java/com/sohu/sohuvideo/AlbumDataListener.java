/*
 * Handles the result of an album-list request for NewPlayerActivity. When at least one video comes
 * back, it stores the album count on the shared playData, drops any local URL and takes the first
 * entry. If that entry's mobile limit is 1, it opens the entry's HTML5 URL with an ACTION_VIEW
 * intent, or shows a toast when that URL is blank, and then finishes the activity. Otherwise it
 * copies the entry into playData and calls prepareToPlay. An empty or missing result, and
 * onNoData, both show dialog 9 unless the activity is already finishing.
 */
package com.sohu.sohuvideo;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.sohu.app.DataProvider.DataHolder;
import com.sohu.app.DataProvider.DataListener;
import com.sohu.app.openapi.entity.AlbumVideo;
import com.sohu.app.openapi.entity.AlbumVideoListData;
import com.sohu.app.openapi.entity.AlbumVideoListData.AlbumVideoWrapper;
import com.sohu.app.play.PlayDataUtil;
import com.sohu.tvpay1602.R;

final class AlbumDataListener implements DataListener {

    /**
	 * External access: this.
	 */
	final NewPlayerActivity activity;

	AlbumDataListener(NewPlayerActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("synthetic-access")
    @Override
    public final void onDataReady(DataHolder data) {
        @SuppressWarnings("unchecked")
        AlbumVideoListData avl = (AlbumVideoListData) data.mParsedObject;
        // A null result, a null video list or a size of zero all fall to the dialog branch, so
        // get(0) below is reached only when there is at least one entry.
        if (avl != null && avl.getVideos() != null && avl.getVideos().size() > 0) {
            this.activity.playData.setVcount(avl.getCount());
            // Clearing a non-empty local URL stops the local-file branch of ErrorListener from
            // handling errors for the album episode that is about to play.
            if (this.activity.playData.getLocalUrl() != null && !"".equals(this.activity.playData.getLocalUrl())) {
                this.activity.playData.setLocalUrl(null);
            }
            // 切换到第一集
            AlbumVideo temp = ((AlbumVideoWrapper) avl.getVideos().get(0)).getMap();
            
            if(temp.getMobileLimit() == 1){

                // 没有版权
                String html5 = temp.getUrl_html5();
                // Because of trim(), a URL made only of spaces counts as blank and gets the toast
                // instead of the intent.
                if(html5 != null && !"".equals(html5.trim())){
                    
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(html5));
                    this.activity.startActivity(intent);
                } 
                else {
                    Toast.makeText(this.activity, this.activity.getResources().getString(R.string.no_copyright_go_web_watch), Toast.LENGTH_SHORT).show();
                }

                // 结束视频播放过程
                this.activity.finish();
            }
            else{
                PlayDataUtil.addPlayDataFromAlbumVideo(this.activity.playData, temp);
                this.activity.prepareToPlay();
            }
        } else if (!this.activity.isFinishing()) {
            this.activity.safeShowDialog(9); // 取不到专辑信息时弹出提示
        }
    }

    @Override
    public final void onNoData(int errorType) {
        if (!this.activity.isFinishing()) {
            this.activity.safeShowDialog(9); // 取不到专辑信息时弹出提示
        }
    }
}
