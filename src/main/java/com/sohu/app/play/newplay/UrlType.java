/*
 * Enumerates the kinds of stream address a play item can carry. Each constant fixes a definition
 * level, a stream format and a file kind, and the constants serve as keys of the url maps that the
 * selector methods read.
 */
package com.sohu.app.play.newplay;

/**
 * 地址列表类型
 */
public enum UrlType {
    //流畅 本地 mp4
    URL_FLUENCY_MPEG4_SINGLE_LOCAL(NewDefinitionType.FLUENCY, StreamType.MPEG4, VideoFileType.SINGLE_LOCAL),
    //流畅 mp4
    URL_FLUENCY_MPEG4_SINGLE_NET(NewDefinitionType.FLUENCY, StreamType.MPEG4, VideoFileType.SINGLE_NET),
    //流畅 m3u
    URL_FLUENCY_M3U_NET(NewDefinitionType.FLUENCY, StreamType.M3U, VideoFileType.SINGLE_NET),
    //流畅live m3u
    URL_FLUENCY_M3U_LIVE(NewDefinitionType.FLUENCY, StreamType.M3U, VideoFileType.LIVE),
    //超清 mp4
    URL_HIGH_MPEG4_MULTI_NET(NewDefinitionType.HIGH, StreamType.MPEG4, VideoFileType.MULTI_NET),
    //超清 m3u
    URL_HIGH_M3U_NET(NewDefinitionType.HIGH, StreamType.M3U, VideoFileType.SINGLE_NET),
    //超清live m3u
    URL_HIGH_M3U_LIVE(NewDefinitionType.HIGH, StreamType.M3U, VideoFileType.LIVE),
    //超高
    URL_SUPER_M3U_NET(NewDefinitionType.SUPER, StreamType.MPEG4, VideoFileType.SINGLE_NET),
    //原画
    URL_ORIGINAL_M3U_NET(NewDefinitionType.ORIGINAL, StreamType.MPEG4, VideoFileType.SINGLE_NET);

    private NewDefinitionType newDefinitionType;
    private StreamType streamType;
    private VideoFileType videoFileType;

    /**
     * Arguments arrive in definition, stream, file order, as listed in each constant; the order of
     * the assignments inside has no effect.
     */
    UrlType(NewDefinitionType definitionType, StreamType type, VideoFileType videoType) {
        this.streamType = type;
        this.newDefinitionType = definitionType;
        videoFileType = videoType;
    }

    /**
     * 得到清晰度类型
     */
    public final NewDefinitionType getDefinitionType() {
        return newDefinitionType;
    }

    /**
     * 得到流媒体类型
     */
    public final StreamType getStreamType() {
        return streamType;
    }

    /**
     * 得到视频文件类型
     */
    public final VideoFileType getVideoFileType() {
        return videoFileType;
    }

    /**
     * 流媒体类型
     */
    public enum StreamType {
        /**
         * Marks playlist-based addresses, used by both the net and the live constants.
         */
        M3U,     //M3U播放列表
        MPEG4
    }

    /**
     * 视频文件类型
     */
    public enum VideoFileType {
        /**
         * SINGLE_LOCAL is used only by the fluency MPEG4 local constant, MULTI_NET only by the
         * high MPEG4 one, and LIVE only by the two M3U live constants.
         */
        SINGLE_LOCAL,   //单文件-本地
        SINGLE_NET,     //单文件-网络
        MULTI_NET,      //多文件-网络
        LIVE            //直播
    }

}
