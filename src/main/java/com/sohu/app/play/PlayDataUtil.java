/*
 * Static helpers copy fields from AlbumVideo, NewPlayDetail or VideoDetail into an existing
 * PlayData. The class also keeps static state for preloading, shared by all callers: the clicked
 * video, file length, preload percentage, a play-position limit and a monitoring Timer.
 * resetPreLoadingData returns that state to its starting values and stops the timer.
 * calculateCurrentMaxPlayPosition turns the preload percentage into the furthest position allowed
 * for playback.
 */
package com.sohu.app.play;

import com.sohu.app.entity.VideoDetail;
import com.sohu.app.openapi.entity.AlbumVideo;
import com.sohu.app.openapi.entity.NewPlayDetail;
import com.sohu.common.log.LogHelper;

import java.util.Timer;

public class PlayDataUtil {

    public static boolean canPlay;//当前视频是否可以播放

    public static String clickedVideo;//点击缓冲时 要缓冲的视频

    public static int currentFileTimeLength;//当前视频文件时长(s)

    public static int currentMaxPlayPosition;//当前检查最大的播放位置(ms)

    public static Timer monitorTimer; //检查计时器

    public static boolean isFromPreloading;//当前视频是否在预加载列表中

    public static final int BEGIN_MONITOR = 1;

    public static final int END_MONITOR = 0;

    public static final int CONTINUE_MONITOR = 2;

    /**
     * Percentage points that calculateCurrentMaxPlayPosition subtracts from preloadingPercent on
     * each call.
     */
    public static final int CACHE_STEP_NUMBER = 2;

    public static int preloadingPercent;

    public PlayDataUtil() {

    }

    /**
     * 从AlbumVideo取出数据
     */
    public static void addPlayDataFromAlbumVideo(PlayData playData, AlbumVideo albumVideo) {
        // The download URL goes into the mobile URL slot of setHttpUrl, which also sets the
        // PlayData's hasPlayUrl flag to true.
        playData.setHttpUrl(albumVideo.getDownloadurl(), albumVideo.getUrl_nor(),
                albumVideo.getUrl_high(), albumVideo.getUrl_super(), albumVideo.getUrl_ori());
        playData.setPlayId(albumVideo.getVid());
        playData.setVideoTitle(albumVideo.getTv_name());
        String startTime = albumVideo.getStart_time();
        // A null or blank start time is skipped and leaves the earlier value. Only the check uses
        // trim; the parse gets the raw string, so " 12 " throws NumberFormatException, which is
        // logged, and the value is not set.
        if (startTime != null && !"".equals(startTime.trim())) {
            try {
                playData.setTvStatTime(Integer.parseInt(albumVideo.getStart_time()));
            } catch (NumberFormatException e) {
                LogHelper.logException(e);
            }
        }
        String endTime = albumVideo.getEnd_time();
        if (endTime != null && !"".equals(endTime.trim())) {
            try {
                playData.setTvEndTime(Integer.parseInt(albumVideo.getEnd_time()));
            } catch (NumberFormatException e) {
                LogHelper.logException(e);
            }
        }
        playData.setVideoOrder(albumVideo.getVideo_order());
        String picPath = albumVideo.getVideo_big_pic();
        if (picPath != null && !"".equals(picPath.trim())) {
            playData.setPicPath(albumVideo.getVideo_big_pic());
        }

    }

    /**
     * 从NewPlayDetail取出数据
     */
    public static void addPlayDataFromNewPlayDetail(PlayData playData, NewPlayDetail newPlayDetail) {
        // Unlike the other two helpers, this one sets no play id. It also sets no video order or
        // picture path, so any earlier values stay.
        playData.setHttpUrl(newPlayDetail.getDownloadurl(), newPlayDetail.getUrl_nor(),
                newPlayDetail.getUrl_high(), newPlayDetail.getUrl_super(), newPlayDetail.getUrl_ori());
        playData.setVideoTitle(newPlayDetail.getTv_name());
        String startTime = newPlayDetail.getStart_time();
        if (startTime != null && !"".equals(startTime.trim())) {
            try {
                playData.setTvStatTime(Integer.parseInt(newPlayDetail.getStart_time()));
            } catch (NumberFormatException e) {
                LogHelper.logException(e);
            }
        }
        String endTime = newPlayDetail.getEnd_time();
        if (endTime != null && !"".equals(endTime.trim())) {
            try {
                playData.setTvEndTime(Integer.parseInt(newPlayDetail.getEnd_time()));
            } catch (NumberFormatException e) {
                LogHelper.logException(e);
            }
        }
    }

    /**
     * Cancels the timer and then nulls it. A cancelled java.util.Timer cannot take new tasks, so
     * the next monitoring run has to create a new one.
     */
    public static void resetPreLoadingData() {
        isFromPreloading = false;
        preloadingPercent = 0;
        clickedVideo = null;
        currentFileTimeLength = 0;
        currentMaxPlayPosition = 0;
        canPlay = false;
        if(monitorTimer != null) {
            monitorTimer.cancel();
            monitorTimer = null;
        }

    }

    /**
     * 通过预加载的百分比计算可播放的百分比
     */
    public static void calculateCurrentMaxPlayPosition() {
        // Each call takes away CACHE_STEP_NUMBER again, so repeated calls keep lowering the
        // percentage and can make it negative. Example: 50% of a 120 s file gives 48, and
        // 0.01*48*120*1000 = 57600 ms.
        preloadingPercent -= CACHE_STEP_NUMBER;
        currentMaxPlayPosition = (int)(0.01*(preloadingPercent)*currentFileTimeLength*1000);
    }


    public static void addPlayDataFromVideoDetail(PlayData playData,VideoDetail videoDetail){
        // The VideoDetail URLs fill the five setHttpUrl slots in order: mobile, standard, high,
        // super, original.
        playData.setHttpUrl(videoDetail.getMobileUrl(),videoDetail.getStandDefinitionUrl(),
                videoDetail.getHighDefinitionUrl(),videoDetail.getSuperDefinitionUrl(), videoDetail.getOriginalUrl());
        playData.setPlayId(videoDetail.getPlayId());
        playData.setVideoTitle(videoDetail.getVideoTitle());
        playData.setTvStatTime((int)videoDetail.getTv_start_time());
        playData.setTvEndTime((int)videoDetail.getTv_end_time());
        playData.setVideoOrder(videoDetail.getPlayOrder());
    }
}
