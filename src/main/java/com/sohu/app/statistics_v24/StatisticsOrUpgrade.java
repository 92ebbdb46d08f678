/*
 * Builds statistics request URLs from device and app fields copied once at construction and sends
 * them through HttpRequestFactory. It also posts buffered offline-play data and forwards Google
 * Analytics events on a pool thread. Every startRecord_ method reads the copied m-fields, not the
 * DeviceConstants or AppConstants singletons, so values such as network type stay as they were
 * when the object was built. Offline play text is assembled by StatisticsUtil, sent by
 * startRecord_OfflinePlay, and then the offline files are deleted. URLs are filled by
 * MessageFormat or String.format, which insert the values as given, with no URL encoding; a null
 * value appears as the text null.
 */
package com.sohu.app.statistics_v24;

import android.app.Activity;
import android.content.Context;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.sohu.app.DataProvider;
import com.sohu.app.appHelper.netHelper.NetTools;
import com.sohu.app.constants.AppConstants;
import com.sohu.app.constants.DeviceConstants;
import com.sohu.app.constants.UserConstants;
import com.sohu.app.net_medium.HttpRequestFactory;
import com.sohu.common.executor.ThreadPoolManager;
import com.sohu.common.log.LogHelper;

import java.text.MessageFormat;

/**
 * 统计功能类
 */
public class StatisticsOrUpgrade {

	private static String MOBILE_SYS = "android";// 系统

	/**
	 * Sent as the mfo value of user-behavior requests; startRecord_OnlinePlay passes an empty
	 * literal in that slot instead.
	 */
	private static String MOBILE_FIRM = "";//厂商
	
	/**
	 * Private and never reassigned, so every play-error request carries "0" as its error type.
	 */
	private String mError_type = "0";//错误码
	
	private String mUid;//uid
	
	private String mPid;//pid
	
	/**
	 * Raw network type from NetTools; it is sent as webtype and is also the input from which mNet
	 * is derived.
	 */
	private String mIsnet;//联网方式
	
	private String mNet;//联网方式
	
	/**
	 * Width and height joined by an asterisk, e.g. 720 and 1280 give "720*1280".
	 */
	private String mRes;//分辨率
	
	private String mSver;//本机版本号
	
	private String mPn;//设备品牌与型号
	
	private String mSysver;//操作系统版本号
	
	private String mHasSim;//是否有sim卡
	
	private String mPoid;//应用来源
	
	private String mClientType;//客户端类型
	
	/**
	 * Platform code that StatisticsUtil.getDevicesType turns into the mtype value.
	 */
	private String mPlatform;//平台类型
	
	private String mPartnerNo;//合作商编号

	// 播放开始
	public final static String PLAY_START = "1"; 
	// 播放结束
	public final static String PLAY_END = "2"; 
	// 播放错误
	public final static String PLAY_ERROR = "3"; 
	// 主动点击(用户行为)
	public final static String BEHAVIOR_INITIATIVE = "0"; 
	// 被动点击(用户行为)
	public final static String BEHAVIOR_PASSTIVE = "1"; 
	// 上传(用户行为)
	public final static String BEHAVIOR_UPLOADING = "5"; 
	// 下载(用户行为)
	public final static String BEHAVIOR_DOWNLOAD = "6"; 
	// 收藏(用户行为)
	public final static String BEHAVIOR_COLLECT = "7"; 
	// 追剧(用户行为)
	public final static String BEHAVIOR_CHASE_DRAMA = "8"; 
	// 详情(用户行为)
	public final static String BEHAVIOR_DEPTH = "9"; 	
	// 电视直播
	public final static String TV_LIVE = "1";
	// 单场直播
	public final static String SINGLE_FIELD_LIVE = "2";	
	
	/**
	 * GA_ACTION and MAX_COUNT are sent as the action and value of every Google Analytics event
	 * from startRecord_GA.
	 */
	static String GA_ACTION = " button clicked";	
	int MAX_COUNT = 77;
	private AppConstants appConstants = null;
	private DeviceConstants deviceConstants = null;
	private Context mContext;
	/**
	 * Shared by the constructor, which starts its session, and startRecord_GA, which sends events
	 * from a pool thread.
	 */
	GoogleAnalyticsTracker tracker;
	
	
	public StatisticsOrUpgrade(Context context) {
		if(context instanceof Activity) {
			// Keeping the application context means the stored reference does not keep an Activity
			// alive.
			context = ((Activity)context).getApplicationContext();
		}
		this.mContext = context;
		appConstants = AppConstants.getInstance();
		deviceConstants = DeviceConstants.getInstance(mContext);
		// Must follow the two getInstance calls above, because init reads both singletons.
		init();	
		
		// 配合googleAnalytics
		// Start a new tracker with a site id .
		tracker = GoogleAnalyticsTracker.getInstance(); 
		if(tracker != null) {
		  // Starts a tracker session with the given account id and a dispatch period of 10.
		  tracker.startNewSession("UA-00000000-0",10,context);
		}
	}
	
	/**
	 * 初始化相关参数(新版)
	 */
	private void init() {
		mPid = deviceConstants.mPID;
		mUid = deviceConstants.mUID;
		mSver = deviceConstants.mVersion;
		mSysver = deviceConstants.mSystemVersion;
		mIsnet = NetTools.getNetType(mContext);
		// Derived from the raw type read on the line above, so these two steps must stay in this
		// order.
		mNet = NetTools.getNetName(mContext, mIsnet);
		mPn = deviceConstants.mDeviceName;
		mRes = deviceConstants.mScreenWidth + "*" + deviceConstants.mScreenHeight;
		mHasSim = deviceConstants.mHasSim;
		mPoid = appConstants.mPoid;
		mClientType = appConstants.mClientType;
		mPlatform = appConstants.mPlatform;
		mPartnerNo = appConstants.mPartnerNo;
	}
	
	/**
	 * 离线播放
	 */
	public static void startRecord_OfflinePlay(String offLineData) {
		// ======= 收集离线播放数据，上传服务器 ===============
		if(!"".equals(offLineData) && offLineData.trim().length() > 0){
			// 去掉末尾的分隔符
			String data = offLineData.substring(0, offLineData.length() - 1);
			String strTemp = data.trim();
			byte[] by = null;
			by = strTemp.getBytes();
			// The text is a comma-joined list of JSON records with one trailing comma, e.g.
			// {a},{b}, becomes {a},{b} once the last character is cut. It is posted as raw bytes
			// in the platform default charset, and the offline files are deleted once the post
			// call returns.
			DataProvider.getInstance().postByteData("http://proxy.video-stats.example/proxy_mvv.do", null, 0, by);
			// 删除文件
			StatisticsUtil.deleteOfflineData();
		}
	}
	
	/**
	 * google统计功能
	 * @param category
	 * @param label
	 */
	public void startRecord_GA(final String category, final String label) {
		// Runs on the shared pool named RequestStringTask, so the tracker call does not block the
		// caller's thread.
		ThreadPoolManager.getExecutor("RequestStringTask").execute(new Runnable() {
			public void run(){
				tracker.trackEvent(category,  // Category
				        GA_ACTION,  // Action
						label,  // Label
				        MAX_COUNT);	// Value
			}
		});
	}
	
	/**
	 * 播放统计
	 * @param vid			// vid
	 */
	public void startRecord_OnlinePlay(String type, String vid, String playTime, 
			String td, String memo, String version, String time, String channeled, String wtype) {
		
		// channeled picks the content family: "9" gives vms, "9001" gives my, and anything else,
		// including null, gives vrs.
		String ltype = "";
		if ("9".equals(channeled)) {
			ltype = MSG_ONLINE_PLAY_TYPE_NEWS;
		}else if ("9001".equals(channeled)) {
			ltype = MSG_ONLINE_PLAY_TYPE_PODCOST;
		}else {
			ltype = MSG_ONLINE_PLAY_TYPE_VIDEO;
		}
		
		// Only the end message depends on the content family, e.g. type "2" with channeled "9001"
		// gives cclose; a type that matches none of the three PLAY_ constants leaves msg empty.
		String msg = "";
		if (PLAY_END.equals(type)) {
			if ("9".equals(channeled)) {
				msg = MSG_ONLINE_PLAY_END_NEWS;
			}else if ("9001".equals(channeled)) {
				msg = MSG_ONLINE_PLAY_END_PODCOST;
			}else {
				msg = MSG_ONLINE_PLAY_END_VIDEO;
			}
		} else if (PLAY_START.equals(type)) {
			msg = MSG_ONLINE_PLAY_START;
		} else if (PLAY_ERROR.equals(type)) {
			msg = MSG_ONLINE_PLAY_ERROR;
		}
		
		// Only wtype "1" sends a request; "2" and every other value return without sending
		// anything.
		if ("1".equals(wtype)) {// 在线播放统计
			
			// Placeholders are bound by position from {0} to {27}, so adding a field means keeping
			// the index and the argument in step. mos is the fixed system name, mPartnerNo fills
			// channelid, and mfo, cateid, company, playlistid, language and area are sent empty.
			String params = MessageFormat.format("http://pv.video-stats.example/mvv.gif?msg={0}&uid={1}&vid={2}&type={3}&playtime={4}&ltype={5}&mtype={6}&cv={7}&mos={8}&mosv={9}&mfo={10}&mfov={11}&td={12}&webtype={13}&memo={14}&version={15}&time={16}&passport={17}&cateid={18}&company={19}&channeled={20}&playlistid={21}&language={22}&area={23}&wtype={24}&channelid={25}&sim={26}&poid={27}",
					msg, mUid, vid, ltype, playTime, MSG_ONLINE_ITYPE, 
					StatisticsUtil.getDevicesType(mPlatform), mSver, 
					MOBILE_SYS, mSysver, "", mPn, 
					td, mIsnet, memo, version, time, 
					UserConstants.getInstance().getPassPort(), 
					"", "", channeled, "", "", "", wtype, mPartnerNo, mHasSim, mPoid);
			
			LogHelper.info(params);
			HttpRequestFactory.getString(params);
		}else if("2".equals(wtype)){// 离线播放统计
			
		}
	}
	
	
	/**
	 * comScore技术统计
	 */
	public void startRecord_comScore() {
		// Fixed beacon with no per-device fields; each call sends one hit.
		String url_comScore = "http://b.scorecardresearch.com/b?c1=1&c2=COMSCORE_CLIENT_ID&c3=&c4=&c5=&c6=";
		HttpRequestFactory.getString(url_comScore);
	}
	
	/**
	 * 直播统计
	 * @param time 播放时间
	 */
	public void startRecord_live(Boolean isPlayStart, String vid, String time, String ltype)
	{				
		// 构造统计参数
		String params = "";	
		// 初次
		if (isPlayStart) {
			// The start and end URLs differ only in msg, which is playCount or caltime; atype is
			// always mobile.
			params = MessageFormat.format("http://pv.video-stats.example/lm.gif?type={0}&uid={1}&vid={2}&msg={3}&playtime={4}&ltype={5}&atype={6}&mtype={7}&poid={8}", MSG_LIVE_TYPE, mUid, vid, MSG_LIVE_START, time, ltype,
					"mobile", StatisticsUtil.getDevicesType(mPlatform), mPoid);
		} else {// 结束
			params = MessageFormat.format("http://pv.video-stats.example/lm.gif?type={0}&uid={1}&vid={2}&msg={3}&playtime={4}&ltype={5}&atype={6}&mtype={7}&poid={8}", MSG_LIVE_TYPE, mUid, vid, MSG_LIVE_END, time, ltype,
					"mobile", StatisticsUtil.getDevicesType(mPlatform), mPoid);
		}
		LogHelper.infoTagged("0530", params);
		HttpRequestFactory.getString(params);
	}
	
	private final String MSG_LIVE_TYPE = "vrs";
	private final String MSG_LIVE_START = "playCount";
	private final String MSG_LIVE_END = "caltime";
	
	private static final String MSG_ONLINE_ITYPE = "0";//播放类型
	private static final String MSG_ONLINE_PLAY_TYPE_NEWS = "vms";//新闻类
	private static final String MSG_ONLINE_PLAY_TYPE_PODCOST = "my";//播客类
	private static final String MSG_ONLINE_PLAY_TYPE_VIDEO = "vrs";//视频类
	
	private static final String MSG_ONLINE_PLAY_START ="playCount";
	private static final String MSG_ONLINE_PLAY_END_NEWS ="vclose";//新闻类
	private static final String MSG_ONLINE_PLAY_END_PODCOST ="cclose";//播客类
	private static final String MSG_ONLINE_PLAY_END_VIDEO ="videoends";//视频类
	private static final String MSG_ONLINE_PLAY_ERROR = "error";//播放错误
	

	/**
	 * 播放试看统计
	 * @param value				日志自定义字段
	 * @param type				类型
	 * @param ltype				ltype
	 * @param msg				代码标记码
	 * @param playTime 			播放时间
	 * @param mChannelId		频道id
	 * @param mPlayListId		专辑id
	 * @param id				id
	 */
	public void startRecord_play(String id, String type, String ltype, String msg, String playTime, String mPlayListId, String mChannelId, String value)
	{		
		// 时间非法
		try {
			// A negative play time, album id or channel id drops the event. A value that is not an
			// integer, including null, is only logged and the request is still sent, e.g. "-1"
			// returns here while "abc" is logged and sent.
			if(Integer.parseInt(playTime) < 0 || Integer.parseInt(mPlayListId) < 0) {
				return;
			}
			if(Integer.parseInt(mChannelId) < 0) {
				return;
			}
		} catch (NumberFormatException e) {
			LogHelper.logException(e);
		}
		// Arguments are bound by index to the placeholders of URLFactoryV24.STATISTIC_PLAY_URL, so
		// their order must match that template.
		String params = MessageFormat.format(URLFactoryV24.STATISTIC_PLAY_URL, id, type, ltype, msg, playTime,
				mPlatform, mSysver, mUid, mSver, mPartnerNo, mIsnet, mNet, mPoid, mPlayListId, mChannelId, value, mPn);
		LogHelper.infoTagged("0308", params);
		HttpRequestFactory.getString(params);
	}
	
	/**
	 * 播放错误
	 * @param id
	 * @param type
	 * @param errorMsg
	 */
	public void startRecord_playError(String id, String type, String errorMsg) {
		// Bound by index to STATISTIC_PLAY_ERROR_URL; the error type is always the fixed
		// mError_type.
		String params = MessageFormat
				.format(
						URLFactoryV24.STATISTIC_PLAY_ERROR_URL,
						mUid, mSver, mSysver, mPlatform, id, type, mError_type, errorMsg, mIsnet, mNet, mPoid);
		LogHelper.infoTagged("0308", params);
		HttpRequestFactory.getString(params);	
	}
	
	/**
	 * 用户push推送
	 * @param url
	 * @param id
	 * @param memo
	 */
	public void startRecord_push(String url, String id, String memo) {
		String uid = mUid;
		String mtype = StatisticsUtil.getDevicesType(mPlatform);
		String versionNumber = mSver;
		String versionOS = mSysver;
		String netType = mIsnet;
		String value = memo;
		// The time is taken here in epoch milliseconds rather than from the caller, and the
		// request type is always "1".
		String time = String.valueOf(System.currentTimeMillis());
		String strType = "1";
		
		// String.format fills the %s slots in order; the memo argument is sent as memo.
		String params = String.format("http://pv.video-stats.example/mc.gif?uid=%s&url=%s&passport=%s&mtype=%s&cv=%s&mosv=%s&webtype=%s&vid=%s&time=%s&memo=%s&type=%s&poid=%s", uid, url, UserConstants.getInstance().getPassPort(), mtype, versionNumber, 
				versionOS, netType, id, time, value, strType, mPoid);
		HttpRequestFactory.getString(params);
	}
	
	

	/**
	 * 用户行为统计
	 * @param url 			 统计原地址
	 * @param id    		 视频的id
	 * @param playlistid 专辑id
	 */

	public void startRecord_userBehavior(String url, String id, String type,
			String memo, String time, String playlistid) {
		
		// mPartnerNo is sent as channelid and value is always empty.
		String params = MessageFormat.format("http://pv.video-stats.example/mc.gif?uid={0}&url={1}&passport={2}&mtype={3}&cv={4}&mos={5}&mosv={6}&mfo={7}&mfov={8}&webtype={9}&vid={10}&time={11}&memo={12}&type={13}&channelid={14}&value={15}&sim={16}&playlistid={17}&poid={18}", 
				mUid, url, UserConstants.getInstance().getPassPort(), 
				StatisticsUtil.getDevicesType(mPlatform), mSver, MOBILE_SYS, mSysver, MOBILE_FIRM, 
				mPn, mIsnet, id, type, memo, time, mPartnerNo, "" , mHasSim, playlistid, mPoid);
		LogHelper.info(params);
		HttpRequestFactory.getString(params);	
	}

}
