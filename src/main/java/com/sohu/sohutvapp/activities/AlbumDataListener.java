/*
 * Handles the result of the album request for the video detail screen. On success it stores the
 * album on the current video, refreshes the info panels, and then either starts paging the video
 * list or closes the loading dialog. On failure it closes that dialog and shows one of two error
 * dialogs, chosen by the error code.
 */
package com.sohu.sohutvapp.activities;

import com.sohu.app.DataProvider.DataHolder;
import com.sohu.app.DataProvider.DataListener;
import com.sohu.app.openapi.entity.Album;

final class AlbumDataListener implements DataListener {

    final VideoDetailActivity activity;

    AlbumDataListener(final VideoDetailActivity videoDetailActivity) {
        this.activity = videoDetailActivity;
    }

    @Override
    public final void onDataReady(final DataHolder data) { // 解析Album
        activity.recommandLayout.showHide(true);
        Album album = (Album) data.mParsedObject;
        activity.mVideo.setAlbum(album);
        activity.videoInfoLayout.setVideoInfo(activity.mVideo);
        activity.videoInfoLayout.setVideoDetail(activity.mVideo);

        // With no video id, the loading dialog 9999 stays open; AlbumVideoListDataListener closes
        // it once the last page has arrived.
        if (activity.videoId <= 0L) { // 没有视频id，加载视频列表
            activity.loadVideoList(1);
        } else {
            activity.safeDismissDialog(9999);
        }
        activity.galleryLayout.onAlbumLoaded(true);
    }

    @Override
    public final void onNoData(final int errcode) { // 没有解析好Album
        activity.recommandLayout.showHide(true);
        activity.safeDismissDialog(9999);
        activity.galleryLayout.onAlbumLoaded(false);
        if (-1 == errcode) {
            activity.safeShowDialog(9988);
        } else {
            activity.safeShowDialog(9955);
        }
    }

}
