/*
 * Builds statistics request URLs from device and app values and sends each one with
 * HttpRequestFactory.getString; it also posts saved offline play data and records Google Analytics
 * events. The Context constructor fills shared static fields (user id, versions, platform, network
 * state) through init() and starts a tracker session, and each report method then formats those
 * statics together with its own arguments into a URL template. Because the fields are static,
 * every instance built with a Context overwrites the values seen by all instances, and the
 * no-argument constructor sets none of them. The push, behavior and online-play reports first
 * query the logged-in user asynchronously and build their URL inside the callback.
 */
package com.sohu.app.statistics;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.sohu.app.DataProvider;
import com.sohu.app.appHelper.netHelper.NetTools;
import com.sohu.app.constants.AppConstants;
import com.sohu.app.constants.DeviceConstants;
import com.sohu.app.constants.url.URLFactory;
import com.sohu.app.database.helper.DBQueryListener;
import com.sohu.app.database.impl.SohuUserAccess;
import com.sohu.app.entity.SohuUser;
import com.sohu.app.net_medium.HttpRequestFactory;
import com.sohu.common.executor.ThreadPoolManager;
import com.sohu.common.log.LogHelper;

import java.text.MessageFormat;

/**
 * <p/>
 * Statistics 数据统计
 * <p/>
 * 向服务器上报播放、直播、推送及用户行为等统计数据
 * <p/>
 */
public class StatisticsOrUpgrade {
    /**
     * Behavior type codes for the caller to pass as the type argument of startRecord_userBehavior;
     * that method forwards them unchanged.
     */
    public static final String BEHAVIOR_CHASE_DRAMA = "8";
    public static final String BEHAVIOR_COLLECT = "7";
    public static final String BEHAVIOR_DEPTH = "9";
    public static final String BEHAVIOR_DOWNLOAD = "6";
    public static final String BEHAVIOR_INITIATIVE = "1";
    public static final String BEHAVIOR_PASSTIVE = "2";
    public static final String BEHAVIOR_UPLOADING = "5";
    /**
     * Play event codes; startRecord_OnlinePlay compares playBehavior against these same literals
     * "1", "2" and "3".
     */
    public static final String PLAY_END = "2";
    public static final String PLAY_ERROR = "3";
    public static final String PLAY_START = "1";
    public static final String SINGLE_FIELD_LIVE = "2";
    public static final String TV_LIVE = "1";

    private Context mContext;

    private AppConstants appConstants = null;
    private DeviceConstants deviceConstants = null;

    /**
     * Shared by all instances and rewritten by each init() call, so the values reflect the most
     * recently constructed instance.
     */
    static String mUid, mPlatform, mSver, mSysver, mPartnerNo, mIsnet, mHasSim;
    private static String mPn, mRes, mPid;
    static String GA_ACTION = " button clicked";
    /** 客户端类型 */
    private static String mClientType;
    private static String mPoid;
    /** 错误码 */
    private String mCode = "0";
    /** 错误类型 */
    private String mError_type = "0";

    /** 网络信息 */
    private static String mNet;

    /**
     * Fixed live-report type, and the msg values chosen by startRecord_live for start versus end.
     */
    private final String MSG_LIVE_TYPE = "vrs";
    private final String MSG_LIVE_START = "playCount";
    private final String MSG_LIVE_END = "caltime";

    GoogleAnalyticsTracker tracker;

    /**
     * Sent as the numeric event value on every Google Analytics event in startRecord_GA.
     */
    int MAX_COUNT = 77;


    /**
     * msg and type values for startRecord_OnlinePlay: the end message and type depend on channelid
     * ("9", "9001" or other), and ltype is always "0".
     */
    private static final String MSG_ONLINE_PLAY_START = "playCount";
    private static final String MSG_ONLINE_PLAY_END_PODCOST = "cclose";
    private static final String MSG_ONLINE_PLAY_END_VIDEO = "videoends";
    private static final String MSG_ONLINE_PLAY_END_NEWS = "vclose";
    private static final String MSG_ONLINE_PLAY_ERROR = "error";
    private static final String MSG_ONLINE_PLAY_TYPE_NEWS = "vms";
    private static final String MSG_ONLINE_PLAY_TYPE_VIDEO = "vrs";
    private static final String MSG_ONLINE_PLAY_TYPE_PODCOST = "my";
    private static final String MSG_ONLINE_ITYPE = "0";

    /**
     * Leaves the context, the constants and the tracker unset, and does not run init(), so the
     * statics keep whatever a previous Context constructor stored.
     */
    public StatisticsOrUpgrade() {
        super();
    }

    public StatisticsOrUpgrade(Context context) {
        super();
        // The application context lives as long as the process, so storing it keeps this object
        // from holding on to the Activity.
        if (context instanceof Activity) {
            context = ((Activity) context).getApplicationContext();
        }

        mContext = context;

        appConstants = AppConstants.getInstance();
        deviceConstants = DeviceConstants.getInstance(mContext);
        // 数据初始化
        init();
        tracker = GoogleAnalyticsTracker.getInstance();
        if (tracker != null) {
            // Starts the session on the tracker that startRecord_GA later uses, with the second
            // argument as the dispatch period.
            tracker.startNewSession("UA-XXXXXXXX-X" ,10, context);
        }
    }

    /**
     * 参数初始化
     */
    private void init() {
        // Values are copied once here; network type and name are a snapshot taken at construction
        // and are not refreshed before later reports.
        mPid = deviceConstants.mPID;
        mUid = deviceConstants.mUID;
        mSver = deviceConstants.mVersion;
        mSysver = deviceConstants.mSystemVersion;
        mIsnet = NetTools.getNetType(mContext);
        mNet = NetTools.getNetName(mContext, mIsnet);
        mPn = deviceConstants.mDeviceName;// 机型
        // Resolution as width*height, e.g. 720 and 1280 give "720*1280".
        mRes = deviceConstants.mScreenWidth + "*" + deviceConstants.mScreenHeight;// 分辨率

        mHasSim = deviceConstants.mHasSim;
        mPoid = appConstants.mPoid;
        mClientType = appConstants.mClientType;
        mPlatform = appConstants.mPlatform  ;// 平台
        mPartnerNo = appConstants.mPartnerNo;
    }

    /**
     * <p/>
     * 视频播放统计
     * <p/>
     *
     */
    public void startRecord_play(String mtype, String mid, String partherId, String mnc, String atype, String poid, String sctype, String time) {
        // Arguments fill the template's placeholders in the order listed, from {0}, so this order
        // must match URLFactory.STATISTIC_PLAY_URL.
        String s = URLFactory.STATISTIC_PLAY_URL;
        String surl = MessageFormat.format(
                s,
                mtype, mid, partherId, mnc, atype, mPlatform, mSysver, mUid, mSver, mPartnerNo, mIsnet, mNet, mPoid, poid, sctype, time, mPn);

        LogHelper.infoTagged("0308", surl);
        HttpRequestFactory.getString(surl);
    }

    /**
     * <p/>
     * 播放错误统计接口
     * <p/>
     *
     */
    public void startRecord_playError(String partherId, String mid, String errormsg) {
        // mError_type is always "0" here, since nothing in this class changes it.
        String _surl = MessageFormat.format(
                URLFactory.STATISTIC_PLAY_ERROR_URL,
                mUid, mSver, mSysver, mPlatform, partherId, mid,  mError_type, errormsg, mIsnet, mNet, mPoid);
        LogHelper.infoTagged("0308", _surl);
        HttpRequestFactory.getString(_surl);
    }

    /**
     * <p/>
     * 上传离线保存的播放数据（去掉末尾的分隔符），然后删除离线文件
     * <p/>
     *
     */
    public static void startRecord_OfflinePlay(String offline_date) {
        // Empty or whitespace-only data returns early without posting, so the offline file is also
        // left in place.
        if ("".equals(offline_date) || offline_date.trim().length() <= 0)
            return;
        // Records are written each followed by a comma, so dropping the last character removes the
        // trailing separator: "{a},{b}," becomes "{a},{b}". The content is expected to be already
        // trimmed, as readJSONObjectData returns it.
        offline_date = offline_date.substring(0, offline_date.length() - 1);
        offline_date = offline_date.trim();
        byte[] requestJsonDate = offline_date.getBytes();
        // The file is deleted right after the post call returns, whatever the server answered.
        DataProvider.getInstance().postByteData("http://proxy.video-stats.example/proxy_mvv.do", null, 0, requestJsonDate);
        StatisticsUtil.deleteOfflineData();
    }

    /**
     * 直播播放统计
     *
     */
    public void startRecord_live(final Boolean isStart, String vid, String playtime, String ltype) {
        // isStart selects msg "playCount" for a start or "caltime" for an end; atype is fixed to
        // "mobile" and mtype is derived from the platform code.
        String surl = MessageFormat.format(
                "http://pv.video-stats.example/lm.gif?type={0}&uid={1}&vid={2}&msg={3}&playtime={4}&ltype={5}&atype={6}&mtype={7}",
                MSG_LIVE_TYPE, mUid, vid, isStart ? MSG_LIVE_START : MSG_LIVE_END, playtime, ltype, "mobile", StatisticsUtil.getDevicesType(mPlatform));

        LogHelper.infoTagged("0530", surl);
        HttpRequestFactory.getString(surl);
    }

    /**
     * 用户push统计接口
     *
     */
    public void startRecord_push(final String actionId, final String vid, final String pushId) {

        // The URL is built only inside the callback, once the current login user is known, so the
        // request is sent whenever that query completes.
        SohuUserAccess.queryCurrentLoginUser(new DBQueryListener() {

            @Override
            public void onResult(Cursor result, boolean success) {
                // Stays empty when the query fails or no user is logged in, and the report is
                // still sent.
                String passport = "";
                if (success) {
                    SohuUser user = SohuUserAccess.getCurrentSohuUser(result);
                    if (user != null) {
                        passport = user.getPassport();
                    }
                }
                // The cursor is closed here after the user has been read from it, before the URL
                // is built.
                if (result != null && !result.isClosed()) {
                    result.close();
                }
                // Uses String.format rather than MessageFormat; time is the current epoch
                // milliseconds, memo carries pushId and type is fixed to "1".
                final String surl = String.format(
                        "http://pv.video-stats.example/mc.gif?uid=%s&url=%s&passport=%s&mtype=%s&cv=%s&mosv=%s&webtype=%s&vid=%s&time=%s&memo=%s&type=%s", mUid, actionId, passport, StatisticsUtil.getDevicesType(mPlatform),
                        mSver, mSysver, mIsnet, vid, String.valueOf(System.currentTimeMillis()), pushId, "1");

                HttpRequestFactory.getString(surl);
            }
        });
    }

    /**
     * 用户行为统计接口
     *
     */
    public void startRecord_userBehavior(final String operatingId, final String vid, final String time, final String memo, final String type) {
        SohuUserAccess.queryCurrentLoginUser(new DBQueryListener() {

            @Override
            public void onResult(Cursor result, boolean success) {
                String passport = "";
                if (success) {
                    SohuUser user = SohuUserAccess.getCurrentSohuUser(result);
                    if (user != null) {
                        passport = user.getPassport();
                    }
                }
                if (result != null && !result.isClosed()) {
                    result.close();
                }
                // channelid carries mPartnerNo and value is always empty; time is the caller's
                // value, not the current clock.
                final String surl = MessageFormat.format(
                        "http://pv.video-stats.example/mc.gif?uid={0}&url={1}&passport={2}&mtype={3}&cv={4}&mosv={5}&webtype={6}&vid={7}&time={8}&memo={9}&type={10}&channelid={11}&value={12}&sim={13}",
                        mUid, operatingId, passport, StatisticsUtil.getDevicesType(mPlatform), mSver, mSysver, mIsnet, vid, time, memo, type, mPartnerNo, "", mHasSim);
                LogHelper.info(surl);
                HttpRequestFactory.getString(surl);
            }
        });
    }

    /**
     * 用户播放时，所产生的动作 播放，错误，关闭
     *
     */
    public void startRecord_OnlinePlay(final String playBehavior, final String vid, final String playtime, final String td,
            final String error, final String version, final String time, final String channelid, final String wtype) {

        SohuUserAccess.queryCurrentLoginUser(new DBQueryListener() {

            @Override
            public void onResult(Cursor result, boolean success) {
                String passport = "";
                if (success) {
                    SohuUser user = SohuUserAccess.getCurrentSohuUser(result);
                    if (user != null) {
                        passport = user.getPassport();
                    }
                }
                if (result != null && !result.isClosed()) {
                    result.close();
                }


                String typeFlag;
                // Worked example: channelid "9001" with playBehavior "2" gives typeFlag "my" and
                // msg "cclose"; channelid "9" gives "vms" and "vclose"; any other channel gives
                // "vrs" and "videoends".
                if ("9".equals(channelid)) {
                    typeFlag = MSG_ONLINE_PLAY_TYPE_NEWS;
                } else if ("9001".equals(channelid)) {
                    typeFlag = MSG_ONLINE_PLAY_TYPE_PODCOST;
                } else {
                    typeFlag = MSG_ONLINE_PLAY_TYPE_VIDEO;
                }
                String msg = "";
                String ltype = MSG_ONLINE_ITYPE;
                // A playBehavior other than "1", "2" or "3" leaves msg empty, and the report is
                // still sent.
                if ("2".equals(playBehavior)) {// 播放结束
                    if ("9".equals(channelid)) {
                        msg = MSG_ONLINE_PLAY_END_NEWS;
                    } else if ("9001".equals(channelid)) {
                        msg = MSG_ONLINE_PLAY_END_PODCOST;
                    } else {
                        msg = MSG_ONLINE_PLAY_END_VIDEO;
                    }
                } else if ("1".equals(playBehavior)) {// 播放开始
                    msg = MSG_ONLINE_PLAY_START;
                } else if ("3".equals(playBehavior)) {// 播放错误
                    msg = MSG_ONLINE_PLAY_ERROR;
                }
                // Only wtype "1" produces a request.
                if ("1".equals(wtype)) {
                    // The caller's channelid goes into the channeled parameter, while the
                    // channelid parameter carries mPartnerNo; cateid, company, playlistid,
                    // language and area are always empty.
                    final String s = MessageFormat.format("http://pv.video-stats.example/mvv.gif?msg={0}&uid={1}&vid={2}&type={3}&playtime={4}&ltype={5}&mtype={6}&cv={7}&mosv={8}&td={9}&webtype={10}&memo={11}&version={12}&time={13}&passport={14}"
                            + "&cateid={15}&company={16}&channeled={17}&playlistid={18}&language={19}&area={20}&wtype={21}&channelid={22}&sim={23}", msg, mUid, vid, typeFlag, playtime, ltype,
                            StatisticsUtil.getDevicesType(mPlatform), mSver, mSysver, td, mIsnet, error, version, time, passport, "", "", channelid, "", "", "", wtype, mPartnerNo, mHasSim);
                    LogHelper.info(s);
                    HttpRequestFactory.getString(s);
                } else if ("2".equals(wtype)) {
                    // nothing is sent for this type
                }
            }
        });
    }


    /**
     * Fixed beacon URL with no per-call parameters.
     */
    public void startRecord_comScore() {
        String surl = "http://b.scorecardresearch.com/b?c1=1&c2=COMSCORE_CLIENT_ID&c3=&c4=&c5=&c6=";
        HttpRequestFactory.getString(surl);
    }

    /**
     * Google Analytics 事件统计
     */
    public void startRecord_GA(final String gategory, final String label) {
        // Runs on the pooled executor named "RequestStringTask" instead of the caller's thread.
        ThreadPoolManager.getExecutor("RequestStringTask").execute(new Runnable() {

            @Override
            public void run() {
                tracker.trackEvent(gategory, GA_ACTION, label, MAX_COUNT);
            }
        });

    }

}
