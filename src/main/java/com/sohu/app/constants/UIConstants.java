/*
 * Groups shared constants: channel and platform ids, open-API category codes, sort and paging
 * parameters, rank periods, and string keys for video fields. Several values repeat across groups,
 * so a value alone does not tell which constant it came from.
 */
package com.sohu.app.constants;

public class UIConstants {

    // 频道ID，也作为前端 UI 页面的标识
    public final static int CHANNEL_ID_FILM = 1;
    /**
     * 娱乐频道A
     */
    public final static int CHANNEL_ID_ENT = 7;
    /**
     * 纪录片频道A
     */
    public final static int CHANNEL_ID_DOCUMENTARY = 8;
    /**
     * 动漫频道A
     */
    public final static int CHANNEL_ID_CARTOON = 16;

    /**
     * CHANNEL_ID_NEWS_CENTER and CHANNEL_ID_ENTERTAINMNET_OPEN_API are both 13, so a single switch
     * cannot list them as separate case labels.
     */
    public final static int CHANNEL_ID_NEWS = 9;
    /**
     * 直播频道A
     */
    public final static int CHANNEL_ID_LIVE = 9002;
    /**
     * 频道推荐页
     */
    public final static int CHANNEL_ID_OTHERNEWS = 25;
    /**
     * 新闻中心频道A
     */
    public final static int CHANNEL_ID_NEWS_CENTER = 13;
    /**
     * web层压测页面
     */
    public final static int CHANNEL_ID_DEPTH = 26;
    /**
     * 公开课
     */
    public static final int CHANNEL_ID_OPENCOURSE = 21;
    
    /**
     * 音乐
     */
    public static final int CHANNEL_ID_MUSIC_OPEN_API = 24;
    /**
     * 新闻
     */
    public static final int CHANNEL_ID_NEWS_OPEN_API = 1300;
    /**
     * 娱乐
     */
    public static final int CHANNEL_ID_ENTERTAINMNET_OPEN_API = 13;
    /**
     * 其他
     */
    public static final int CHANNEL_ID_OTHER_OPEN_API = 0;
    
    
    // 平台ID
    /**
     * 手机
     */
    public final static int PLAT_PHONE = 6;
    /**
     * TV
     */
    public final static int PLAT_TV = 10;

    /**
     * These keys and counts are non-final statics, so any code can reassign them at runtime, and a
     * switch cannot use them as case labels.
     */
    public static int VIDEOCOUNT = 15;// 首次加载视频个数

    public static String SUBID = "SUBID";// 视频 ID

    public static String CATEGORY_ID = "CATEGORYID";// 分类ID

    public static String VIDEO = "VIDEO";// 视频

    public static String ORDERID = "ORDERID";// 专辑的专辑id

    public static String LOCAL_URL = "LOCAL_URL";// 从网页返回后播放地址

    public static String PLAYED_TIME = "PLAYED_TIME";// 开始播放时间

    public static String DIFINITION = "DIFINITION";// 开始播放清晰度

    public static String VIDEOTITLE = "VIDEOTITLE";// 视频标题


    // 一月更新最新处理
    public final static String DEFAULT_ORDER = "upTime";
    // 一月更新最新地址参数
    public final static String NEWEST = "upTime";
    // 一月更新最热(top)地址参数
    public final static String HOTEST = "playNum";
    // 一月更新评分(top)地址参数
    public final static String SCORE = "fscore";
    // 一月更新VIP地址参数
    public final static String VIP = "vip";
    // 默认页码
    public final static int DEFAULT_PAGE = 1;

    /**
     * openapi 相关接口规定
     */
    //openapi中播放量的旧的排序字段
    public final static String OPENAPI_PLAY_NUM = "1";
    //openapi中用于一月更新最新地址参数
    public final static String OPENAPI_NEWEST = "3";
    //默认的排序字段
    public final static String OPENAPI_DEFAULT_ORDER = "1";
    //一月最高评分
    public final static String OPENAPI_SCORE = "4";
    //一天最高播放量
    public final static String OPENAPI_DAY__PLAY_NUM = "5";
    //一周最高播放量
    public final static String OPENAPI_WEEK__PLAY_NUM = "7";
    /**
     * The two page sizes are equal but separate, so changing one does not change the other.
     */
    public static final int PAGE_SIZE = 20;
    public static final int LIVE_PAGE_SIZE = 20;

    /**
     * Open-API category codes use a numbering separate from the channel ids above; for example,
     * documentary is channel 8 but category 104.
     */
    public static final int CHANNEL_CATECODE_FILM_OPENAPI = 100;
    public static final int CHANNEL_CATECODE_TV_OPENAPI = 101;
    public static final int CHANNEL_CATECODE_DOCUMENTARY_OPENAPI = 104;
    public static final int CHANNEL_CATECODE_ORIGINAL_OPENAPI = 105;
    public static final int CHANNEL_CATECODE_ENT_OPENAPI = 106;
    public static final int CHANNEL_CATECODE_CARTOON_OPENAPI = 115;

    //appStore
    public static final int CHANNEL_CATECODE_PODCAST_OPENAPI = 9001;
    /**
     * Podcast, VIP and live each use one number as both channel id and category code: 9001, 9003
     * and 9002.
     */
    public static final int CHANNEL_ID_PODCAST = 9001;
    //vip appStore
    public static final int CHANNEL_CATECODE_VIP_OPENAPI = 9003;
    public static final int CHANNEL_ID_VIP = 9003;
    public static final int CHANNEL_CATECODE_LIVE_OPENAPI = 9002;
    /**
     * Holds the same value as the line above under a second name, so both must change together to
     * stay equal.
     */
    public static final int CHANNEL_ATECODE_LIVE_OPENAPI = 9002;
    
    /**
     * The value 6 equals PLAT_PHONE; the two belong to different id spaces, so compare each only
     * within its own kind.
     */
    public static final int CHANNEL_ID_ORIGINAL = 6;

/**
     * 单视频
     */
    public final static int SINGLE_VIDEO = 0;
    /**
     * 专辑
     */
    public final static int SUBJECT_VIDEO = 1;
    //普通排行
    public static final int RANK_DAY = 1;
    /**
     * Rank periods run from 1 to 4, day through all time; SINGLE_VIDEO and SUBJECT_VIDEO above use
     * 0 and 1 with a different meaning.
     */
    public static final int RANK_WEEK = 2;
    public static final int RANK_MONTH = 3;
    public static final int RANK_ALL = 4;

    /*************************************************************
     *  统计相关用到的标识
     ************************************************************/

    public static String CHECK_CHANNEL = "110032";

    /**
     * 单机房验证使用的 key
     */
    public static String CHECK_KEY = "YOUR_CHECK_KEY";
}
