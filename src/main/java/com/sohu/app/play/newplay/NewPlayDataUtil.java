/*
 * Copies playback fields from two API entities, AlbumVideo and NewPlayDetail, into an existing
 * NewPlayData. Both methods store five URLs, one MP4 download and four M3U streams by definition,
 * through putUrl. Blank URLs are therefore skipped and earlier values survive. Both then parse the
 * optional start and end time strings into integers. Only the album-video path also sets vid and
 * video order.
 */
package com.sohu.app.play.newplay;

import com.sohu.app.openapi.entity.AlbumVideo;
import com.sohu.app.openapi.entity.NewPlayDetail;
import com.sohu.common.log.LogHelper;

public class NewPlayDataUtil {
    public static void fillNewPlayDataFromAlbumVideo(NewPlayData newPlayData,
            AlbumVideo albumVideo) {
        newPlayData.putUrl(UrlType.URL_FLUENCY_MPEG4_SINGLE_NET, albumVideo.getDownloadurl());
        newPlayData.putUrl(UrlType.URL_FLUENCY_M3U_NET, albumVideo.getUrl_nor());
        newPlayData.putUrl(UrlType.URL_HIGH_M3U_NET, albumVideo.getUrl_high());
        newPlayData.putUrl(UrlType.URL_SUPER_M3U_NET, albumVideo.getUrl_super());
        newPlayData.putUrl(UrlType.URL_ORIGINAL_M3U_NET, albumVideo.getUrl_ori());

        newPlayData.setVid(albumVideo.getVid());
        newPlayData.setVideoTitle(albumVideo.getTv_name());
        newPlayData.setVideoOrder(albumVideo.getVideo_order());

        // Parsed only when non-blank. A value like "12a", or " 90" with a leading space
        // (Integer.parseInt does not trim), throws NumberFormatException. The exception is logged,
        // the previous tvStatTime is kept, and filling goes on with the end time.
        String startTimeString = albumVideo.getStart_time();
        if (startTimeString != null && !"".equals(startTimeString.trim())) {
            try {
                newPlayData.setTvStatTime(Integer.parseInt(albumVideo.getStart_time()));
            } catch (NumberFormatException e) {
                LogHelper.logException(e);
            }
        }
        // Same rule as the start time: a blank value is skipped, and a bad value is logged and
        // leaves tvEndTime unchanged.
        String endTimeString = albumVideo.getEnd_time();
        if (endTimeString != null && !"".equals(endTimeString.trim())) {
            try {
                newPlayData.setTvEndTime(Integer.parseInt(albumVideo.getEnd_time()));
            } catch (NumberFormatException e) {
                LogHelper.logException(e);
            }
        }
    }

    /**
     * Unlike the album-video variant, vid and video order are not touched and keep whatever the
     * target already held.
     */
    public static void fillNewPlayDataFromNewPlayDetail(NewPlayData newPlayData,
            NewPlayDetail newPlayDetail) {

        newPlayData.putUrl(UrlType.URL_FLUENCY_MPEG4_SINGLE_NET, newPlayDetail.getDownloadurl());
        newPlayData.putUrl(UrlType.URL_FLUENCY_M3U_NET, newPlayDetail.getUrl_nor());
        newPlayData.putUrl(UrlType.URL_HIGH_M3U_NET, newPlayDetail.getUrl_high());
        newPlayData.putUrl(UrlType.URL_SUPER_M3U_NET, newPlayDetail.getUrl_super());
        newPlayData.putUrl(UrlType.URL_ORIGINAL_M3U_NET, newPlayDetail.getUrl_ori());

        newPlayData.setVideoTitle(newPlayDetail.getTv_name());

        String startTimeString = newPlayDetail.getStart_time();
        if (startTimeString != null && !"".equals(startTimeString.trim())) {
            try {
                newPlayData.setTvStatTime(Integer.parseInt(newPlayDetail.getStart_time()));
            } catch (NumberFormatException e) {
                LogHelper.logException(e);
            }
        }
        String endTimeString = newPlayDetail.getEnd_time();
        if (endTimeString != null && !"".equals(endTimeString.trim())) {
            try {
                newPlayData.setTvEndTime(Integer.parseInt(newPlayDetail.getEnd_time()));
            } catch (NumberFormatException e) {
                LogHelper.logException(e);
            }
        }
    }
}
