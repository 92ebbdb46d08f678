/*
 * Sends play and user-behaviour statistics to a stats host as HTTP GET requests whose URLs are
 * built with MessageFormat. getInstance lazily creates a single instance whose constructor takes
 * one snapshot of device and app constants: uid, versions, network type, device names, SIM flag,
 * poid, platform and partner number. Those fields, netType included, are never refreshed
 * afterwards. reportPlay turns an event type and channel into message and source tags, while
 * reportBehavior adds the current date and a hashed MAC. Both methods log the URL before
 * requesting it.
 */
package com.sohu.sohutvapp.stats;

import android.content.Context;

import com.sohu.app.appHelper.netHelper.NetTools;
import com.sohu.app.constants.AppConstants;
import com.sohu.app.constants.DeviceConstants;
import com.sohu.app.constants.UserConstants;
import com.sohu.app.net_medium.HttpRequestFactory;
import com.sohu.common.log.LogHelper;
import com.sohu.sohutvapp.plugin.MD5;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class StatsReporter {

	private static StatsReporter instance;
	private Context context;
	private String uid;
	private String version;
	private String systemVersion;
	private String netType;
	private String deviceName;
	private String manufacturer;
	private String hasSim;
	private String poid;
	private String platform;
	private String partnerNo;

	public static StatsReporter getInstance(Context context) {
		// Only the first caller's context is kept; contexts passed on later calls are ignored.
		if (instance == null) {
			instance = new StatsReporter(context);
		}
		return instance;
	}

	private StatsReporter() {

	}

	private StatsReporter(Context context) {
		this.context = context;

		AppConstants appConstants = AppConstants.getInstance();
		DeviceConstants deviceConsts = DeviceConstants.getInstance(context);
		uid = deviceConsts.mUID;
		version = deviceConsts.mVersion;
		systemVersion = deviceConsts.mSystemVersion;
		netType = NetTools.getNetType(context);
		deviceName = deviceConsts.mDeviceName;
		manufacturer = deviceConsts.mManufacturer;
		hasSim = deviceConsts.mHasSim;
		poid = appConstants.mPoid;
		platform = appConstants.mPlatform;
		partnerNo = appConstants.mPartnerNo;

	}

	/**
	 * 视频点播打点
	 * @param type type=1开始;2结束或关闭;3错误
	 * @param vid 视频的ID
	 * @param playTime 当前播放的时间
	 * @param td 播放的总时间
	 * @param memo 视频播放地址
	 * @param appVersion 客户端发布的版本
	 * @param cateid 视频的分类id
	 * @param company cp的名称
	 * @param channeled 频道id
	 * @param playlistid 专辑id
	 * @param language 音频语言
	 * @param area 频道地区
	 * @param wtype 视频的水平垂直
	 */
	public final void reportPlay(final int type, final String vid,
			final String playTime, final String td, final String memo, String appVersion,
			String time, String cateid, String company, String channeled,
			String playlistid, String language, String area, String wtype) {

		// A type other than 1, 2 or 3 leaves msg empty in the URL.
		String eType = "";
		switch (type) {
		case 1:
			eType = "playCount";
			break;
		case 2:
			// For type 2, channeled "9" gives vclose, "9001" gives cclose and anything else gives
			// videoends; the type parameter below uses the same split: vms, my or vrs.
			if ("9".equals(channeled)) {
				eType = "vclose";
			} else if ("9001".equals(channeled)) {
				eType = "cclose";
			} else {
				eType = "videoends";
			}
			break;
		case 3:
			eType = "error";
			break;
		}

		// Arguments are inserted in order as plain text, with no URL encoding, and a null value
		// appears as the text null; channelid takes partnerNo and sim takes hasSim.
		String url = MessageFormat
				.format("http://pv.stats.example/mvv.gif?msg={0}&uid={1}&vid={2}&type={3}&playtime={4}&ltype={5}&mtype={6}&cv={7}&mos={8}&mosv={9}&pro={10}&mfo={11}&mfov={12}&td={13}&webtype={14}&memo={15}&version={16}&time={17}&passport={18}&cateid={19}&company={20}&channeled={21}&playlistid={22}&language={23}&area={24}&wtype={25}&channelid={26}&sim={27}",
						eType, //msg
						uid, //uid
						vid, //vid
						"9".equals(channeled) ? "vms" : ("9001".equals(channeled) ? "my": "vrs"),//type
						playTime, //playtime
						"0", 			//ltype
						platformTag(platform), 		//mtype
						version, 		//cv  版本号
						"android", 			//mos
						systemVersion, 		//mosv
						poid, 		//pro
						manufacturer, 	//mfo
						deviceName,   //mfov
						td,
						netType, //webtype
						memo,
						appVersion,
						time,
						UserConstants.getInstance().getPassPort(),
						cateid,
						company,
						channeled,
						playlistid,
						language,
						area,
						wtype,
						partnerNo,
						hasSim);

		LogHelper.warnTagged("dm", "onlinePlay:" + url);
		// The response is not examined; the request's only purpose is to deliver the hit.
		HttpRequestFactory.getString(url);
	}

	/**
	 * 用户行为打点
	 * @param vid 视频id
	 * @param playlistid 专辑的id
	 */
	public final void reportBehavior(final String vid, final String playlistid) {
		// Despite its name, millis holds an eight-digit year-month-day string in the default time
		// zone.
		String millis = String.valueOf(new SimpleDateFormat("yyyyMMdd").format(new Date()));
		// The device MAC is sent only as its MD5 hash, in the memo parameter.
		String mac = MD5.MD5Encode(DeviceConstants.getInstance(context).mMac);
		String url = MessageFormat
				.format("http://pv.stats.example/mc.gif?uid={0}&url={1}&passport={2}&mtype={3}&cv={4}&mos={5}&mosv={6}&pro={7}&mfo={8}&mfov={9}&webtype={10}&vid={11}&time={12}&memo={13}&type={14}&channelid={15}&value={16}&sim={17}&playlistid={18}",
						uid, //uid
						"1002",  //url
						UserConstants.getInstance().getPassPort(), //passport
						platformTag(platform),
						version,  //cv
						"android", //mos
						systemVersion, //mosv
						poid,     //pro
						manufacturer, //mfo
						deviceName,//mfov
						netType, 	//webtype
						vid,
						millis,
						mac,
						"0",
						partnerNo,
						"",		//value
						hasSim,
						playlistid);

		LogHelper.warnTagged("dm", "userBehavior:" + url);
		HttpRequestFactory.getString(url);
	}

	/**
	 * Maps platform codes "0", "10" and "6" to gpad, gtv and gphone; any other code, including
	 * null, yields an empty mtype.
	 */
	private static String platformTag(String platform) {
		String res = "";
		if ("0".equals(platform)) {
			res = "gpad";
		} else if ("10".equals(platform)) {
			res = "gtv";
		} else if ("6".equals(platform)) {
			res = "gphone";
		}

		return res;
	}
}
