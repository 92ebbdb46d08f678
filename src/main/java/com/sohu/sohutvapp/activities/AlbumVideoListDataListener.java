/*
 * Receives each page of an album's video list and requests the next page until none remain, so one
 * call to loadVideoList(1) fetches the whole list before the loading dialog 9999 closes.
 */
package com.sohu.sohutvapp.activities;

import com.sohu.app.DataProvider.DataHolder;
import com.sohu.app.DataProvider.DataListener;
import com.sohu.app.openapi.entity.AlbumVideoListData;

final class AlbumVideoListDataListener implements DataListener {

    final VideoDetailActivity activity;

    AlbumVideoListDataListener(final VideoDetailActivity videoDetailActivity) {
        this.activity = videoDetailActivity;
    }

    @Override
    public final void onDataReady(final DataHolder data) {
        AlbumVideoListData listData = (AlbumVideoListData) data.mParsedObject;
        // Page 1 replaces any earlier list and later pages append to it, so a reload that starts
        // again from page 1 does not stack on old entries.
        if (activity.mCurrentPage == 1) {
            activity.mVideo.setVideoList(listData);
        } else {
            activity.mVideo.appendVideoList(listData);
        }

        // 还有下一页时继续加载
        if (activity.mVideo.hasMoreVideos()) {
            activity.loadVideoList(activity.mCurrentPage + 1);
        } else {
            activity.safeDismissDialog(9999);
        }
    }

    @Override
    public final void onNoData(final int errcode) {
        // Pages already merged into the video stay in place when a later page fails.
        activity.safeDismissDialog(9999);
    }

}
