/*
 * Turns JSON response text from the app's web services into entity objects through static methods,
 * with no mutable shared state. Most public methods take the raw response string and reject null
 * or blank text. They then pick the JSON shape: a top-level array, an envelope with a status and a
 * data value, or a bare object. Each element goes to a private converter that copies only the keys
 * present onto a new entity. Failures are mostly logged and turned into null, though some methods
 * return an empty object or list instead, and some converters throw JSONException to their caller.
 * Envelopes usually require status 200, while comment and play-history responses require 1.
 */
package com.sohu.app.parser.json;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.sohu.app.entity.Comments;
import com.sohu.app.entity.FilmCritic;
import com.sohu.app.entity.LiveDetail;
import com.sohu.app.entity.LoginHttpResult;
import com.sohu.app.entity.NewsSortType;
import com.sohu.app.entity.NewsVideo;
import com.sohu.app.entity.PlayHistory;
import com.sohu.app.entity.RegistHttpResult;
import com.sohu.app.entity.SearchHotKey;
import com.sohu.app.entity.SearchResult;
import com.sohu.app.entity.SearchResultObj;
import com.sohu.app.entity.SohuUser;
import com.sohu.app.entity.SuggestWd;
import com.sohu.app.entity.Topic;
import com.sohu.app.entity.Version;
import com.sohu.app.entity.Video;
import com.sohu.app.entity.VideoDetail;
import com.sohu.app.entity.VideoLive;
import com.sohu.app.entity.VideoPodcast;
import com.sohu.app.entity.VipInfo;
import com.sohu.app.openapi.entity.AlbumInfo;
import com.sohu.app.openapi.entity.Channel;
import com.sohu.app.openapi.entity.ChannelTopic;
import com.sohu.app.openapi.entity.ChannelTopicList;
import com.sohu.app.openapi.entity.CommentsCount;
import com.sohu.app.openapi.entity.OpenAPIResponse;
import com.sohu.app.openapi.entity.PlayDetail;
import com.sohu.app.play.PlayerUtil;
import com.sohu.app.push.entity.PlatFormInfo;
import com.sohu.app.push.entity.PushMessage;
import com.sohu.app.push.entity.PushTypeMessage;
import com.sohu.app.push.entity.VideoInfo;
import com.sohu.app.push.entity.subscribe.AddSubscribeResult;
import com.sohu.app.push.entity.subscribe.DeleteSubscribeResult;
import com.sohu.app.push.entity.subscribe.PeriodSubscribeChannel;
import com.sohu.app.push.entity.subscribe.QueryPlayListSubscribeResult;
import com.sohu.app.push.entity.subscribe.SelectSubscribeChannel;
import com.sohu.app.push.entity.subscribe.SubscribeInfo;
import com.sohu.app.push.entity.subscribe.SubscribeSubjectInfo;
import com.sohu.app.push.entity.subscribe.SubscribeVideoInfo;
import com.sohu.app.push.entity.subscribe.UserChannelConsumptionCount;
import com.sohu.app.push.entity.subscribe.UserConsumptionCount;
import com.sohu.app.push.entity.subscribe.UserSelectSubscribeChannel;
import com.sohu.app.push.entity.subscribe.UserSubscribeIsRegist;
import com.sohu.common.log.LogHelper;
import com.sohu.common.util.NewlineCollapser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonDataFactory {

	public static final int HTTP_RESPONSE_OK=200;

	/**
	 * Builds a Topic from one topic element, and a null argument gives null rather than an
	 * exception. A missing apiVersion key leaves the Topic's own default, while a present but
	 * empty apiVersion becomes 1.
	 */
	private static Topic converToTopic(JSONObject aJsonObj) throws JSONException {
		Topic result = null;
		if (aJsonObj == null) {
		} else {
			result = new Topic();
			if (aJsonObj.has("id")) {
				result.mId = aJsonObj.getString("id");
			}

			if (aJsonObj.has("name")) {
				result.mName = aJsonObj.getString("name");
			}

			if (aJsonObj.has("url")) {
				result.mTopicUrl = aJsonObj.getString("url");
			}

			if (aJsonObj.has("apiVersion")) {
				String apiVersion = aJsonObj.getString("apiVersion");
				if (apiVersion != null && !"".equals(apiVersion)) {
					// Integer.valueOf throws NumberFormatException for non-numeric text such as
					// "v2". It is not caught here, so it reaches parseTopicList, which catches it
					// as Exception and returns null for the whole list.
					result.apiVersion = Integer.valueOf(apiVersion);
				} else {
					result.apiVersion = 1;
				}
			}
		}

		return result;
	}

	/**
	 * 转换成直播
	 */
	private static VideoLive convertToLive(JSONObject aJsonObj) throws JSONException {
		// Copies the live-channel keys onto a new VideoLive. The argument must be non-null. A
		// value of the wrong type, for example a non-numeric tvId, throws JSONException to the
		// caller, and getLiveList then returns null for the whole response.
		VideoLive result = new VideoLive();
		if (aJsonObj.has("liveUrl")) {
			result.setLiveUrl(aJsonObj.getString("liveUrl"));
		}
		if (aJsonObj.has("name")) {
			result.setName(aJsonObj.getString("name"));
		}
		if (aJsonObj.has("now")) {
			result.setNow(aJsonObj.getString("now"));
		}
		if (aJsonObj.has("soon")) {
			result.setSoon(aJsonObj.getString("soon"));
		}
		if (aJsonObj.has("tvId")) {
			result.setTvId(aJsonObj.getInt("tvId"));
		}
		if (aJsonObj.has("icoBigPic")) {
			result.setIcoBigPic(aJsonObj.getString("icoBigPic"));
		}
		if (aJsonObj.has("lowerUrl")) {
			result.setLowerUrl(aJsonObj.getString("lowerUrl"));
		}
		return result;
	}
	
	/**
	 * 转换成LiveDetail
	 */
	private static LiveDetail convertToLiveDetail(JSONObject aJsonObj) throws JSONException{
		// Follows the pattern of convertToLive for one menu entry and reads only id, name and
		// startDate. A non-numeric id makes getInt throw JSONException, which turns the result of
		// getLiveDetailList into null.
		LiveDetail result = new LiveDetail();
		if(aJsonObj.has("id")){
			result.setId((aJsonObj.getInt("id")));
		}
		if(aJsonObj.has("name")){
			result.setName(aJsonObj.getString("name"));
		}
		if(aJsonObj.has("startDate")){
			result.setStartDate(aJsonObj.getString("startDate"));
		}
		return result;
	}

	/**
	 * Reads id, name and vmsId from one category element. id and vmsId go through getInt, so a
	 * non-numeric value throws JSONException and getNewsSortList then returns null for the whole
	 * response.
	 */
	private static NewsSortType convertToNewsSortType(JSONObject aJsonObj) throws JSONException {
		NewsSortType result = new NewsSortType();
		if (aJsonObj.has("id")) {
			result.setId(aJsonObj.getInt("id"));
		}

		if (aJsonObj.has("name")) {
			result.setName(aJsonObj.getString("name"));
		}

		if (aJsonObj.has("vmsId")) {
			result.setVmsId(aJsonObj.getInt("vmsId"));
		}
		return result;
	}

	/**
	 * A null argument is logged and gives null. Otherwise the PlatFormInfo gets plat parsed from
	 * the value's text, and sver and channel arrays holding each element's toString(). Numbers and
	 * strings both end up as strings, so [3, "a"] gives {"3", "a"}.
	 */
	private static PlatFormInfo convertToPlatFormInfo(JSONObject jsonObj) throws JSONException {
		PlatFormInfo platFormInfo = null;
		if (jsonObj == null) {
			LogHelper.error("[VideoFactory|convertToVideoInfo]Error:bad parameter!");
		} else {
			platFormInfo = new PlatFormInfo();
			if (jsonObj.has("plat")) {
				// Parsing the string form accepts both "2" and 2 from the server, but "2.0" throws
				// NumberFormatException. convertToPushMessage catches that and drops the whole
				// message.
				platFormInfo.setPlat(Integer.parseInt(jsonObj.getString("plat")));
			}
			
			if (jsonObj.has("sver")) {
				JSONArray array = jsonObj.getJSONArray("sver");
				String[] sver = new String[array.length()];
				for (int i = 0; i < array.length(); i++) {
					sver[i] = array.get(i).toString();
				}
				platFormInfo.setSver(sver);
			}
			
			if (jsonObj.has("channel")) {
				JSONArray array = jsonObj.getJSONArray("channel");
				String[] channel = new String[array.length()];
				for (int i = 0; i < array.length(); i++) {
					channel[i] = array.get(i).toString();
				}
				platFormInfo.setChannel(channel);
			}
			
		}
		return platFormInfo;
	}

	/**
	 * Copies every podcast key as a string. getString also turns numeric values into their text,
	 * so ids, lengths and sizes arrive as strings whatever JSON type the server sends. The
	 * argument must be non-null.
	 */
	private static VideoPodcast convertToPodcast(JSONObject jsonObj) throws JSONException {
		VideoPodcast videoPodcast = new VideoPodcast();
		if (jsonObj.has("categoriesId")) {
			videoPodcast.setCategoriesId(jsonObj.getString("categoriesId"));
		}

		if (jsonObj.has("coverIndex")) {
			videoPodcast.setCoverIndex(jsonObj.getString("coverIndex"));
		}

		if (jsonObj.has("cusCoverURL")) {
			videoPodcast.setCusCoverURL(jsonObj.getString("cusCoverURL"));
		}

		if (jsonObj.has("cutCoverURL")) {
			videoPodcast.setCutCoverURL(jsonObj.getString("cutCoverURL"));
		}

		if (jsonObj.has("delTag")) {
			videoPodcast.setDelTag(jsonObj.getString("delTag"));
		}

		if (jsonObj.has("fileIds")) {
			videoPodcast.setFileIds(jsonObj.getString("fileIds"));
		}

		if (jsonObj.has("id")) {
			videoPodcast.setId(jsonObj.getString("id"));
		}
		if (jsonObj.has("introduction")) {
			videoPodcast.setIntroduction(jsonObj.getString("introduction"));
		}
		if (jsonObj.has("lastModified")) {
			videoPodcast.setLastModified(jsonObj.getString("lastModified"));
		}
		if (jsonObj.has("search")) {
			videoPodcast.setSearch(jsonObj.getString("search"));
		}
		if (jsonObj.has("status")) {
			videoPodcast.setStatus(jsonObj.getString("status"));
		}
		if (jsonObj.has("tag")) {
			videoPodcast.setTag(jsonObj.getString("tag"));
		}
		if (jsonObj.has("title")) {
			videoPodcast.setTitle(jsonObj.getString("title"));
		}
		if (jsonObj.has("uploadFrom")) {
			videoPodcast.setUploadFrom(jsonObj.getString("uploadFrom"));
		}
		if (jsonObj.has("uploadIp")) {
			videoPodcast.setUploadIp(jsonObj.getString("uploadIp"));
		}
		if (jsonObj.has("uploadTime")) {
			videoPodcast.setUploadTime(jsonObj.getString("uploadTime"));
		}
		if (jsonObj.has("userId")) {
			videoPodcast.setUserId(jsonObj.getString("userId"));
		}
		if (jsonObj.has("videoLength")) {
			videoPodcast.setVideoLength(jsonObj.getString("videoLength"));
		}
		if (jsonObj.has("videoSize")) {
			videoPodcast.setVideoSize(jsonObj.getString("videoSize"));
		}
		if (jsonObj.has("videoType")) {
			videoPodcast.setVideoType(jsonObj.getString("videoType"));
		}
		return videoPodcast;
	}
	
	/**
	 * Catches every exception itself, unlike most converters here. A null argument or any
	 * unreadable field yields null instead of a throw. The arrays built from it in
	 * convertToSubscribeSubjectInfo and getUserConsumptionCount can therefore hold null slots.
	 */
	private static SubscribeVideoInfo convertToPushContent(JSONObject jsonObj) {
		SubscribeVideoInfo pushContent = null;
		if (jsonObj == null) {
			LogHelper.error("[VideoFactory|convertToPushContent]Error:bad parameter!");
		} else {
			pushContent = new SubscribeVideoInfo();
			try {
				if (jsonObj.has("id")) {
					pushContent.setId(jsonObj.getInt("id"));
				}
				
				if (jsonObj.has("vid")) {
					pushContent.setVid(jsonObj.getLong("vid"));
				}
				
				if (jsonObj.has("playlistId")) {
					// Key lookups are case-sensitive. This reads "playlistId", while
					// convertToSubscribeSubjectInfo reads "playListId", and each must match what
					// its response sends.
					pushContent.setPlayListId(jsonObj.getLong("playlistId"));
				}
				
				if (jsonObj.has("tvName")) {
					pushContent.setTvName(jsonObj.getString("tvName"));
				}
				
				if (jsonObj.has("playUrl")) {
					pushContent.setPlayUrl(jsonObj.getString("playUrl"));
				}
				
				if (jsonObj.has("imageUrl")) {
					pushContent.setImageUrl(jsonObj.getString("imageUrl"));
				}
				
				if (jsonObj.has("updateDate")) {
					pushContent.setUpdateDate(jsonObj.getString("updateDate"));
				}
				
				if (jsonObj.has("videoOrder")) {
					pushContent.setVideoOrder(jsonObj.getString("videoOrder"));
				}
				
				if (jsonObj.has("playListName")) {
					pushContent.setPlayListName(jsonObj.getString("playListName"));
				}
				
			} catch (Exception e) {
				LogHelper.logException(e);
				pushContent = null;
			}
		}
		return pushContent;		
	}

	/**
	 * Builds one push message and returns null on any failure, including NumberFormatException
	 * from the parse calls, so getPushMessage can drop null entries. Numeric fields are read as
	 * text and then parsed, which accepts both "5" and 5.
	 */
	private static PushTypeMessage convertToPushMessage(JSONObject jsonObj) {
		PushTypeMessage PushTypeMessage = null;
		try {
			if (jsonObj == null) {
				LogHelper.error("[VideoFactory|convertToPushMessage]Error:bad parameter!");
			} else {
				PushTypeMessage = new PushTypeMessage();
				if (jsonObj.has("createTime")) {
					PushTypeMessage.setCreateTime(Long.parseLong(jsonObj.getString("createTime")));
				}
				if (jsonObj.has("pType")) {
					PushTypeMessage.setpType(Integer.parseInt(jsonObj.getString("pType")));
				}
				if (jsonObj.has("pushId")) {
					PushTypeMessage.setPushId(Integer.parseInt(jsonObj.getString("pushId")));
				}
				if (jsonObj.has("alertMsg")) {
					PushTypeMessage.setAlertMsg(jsonObj.getString("alertMsg"));
				}
				if (jsonObj.has("actionKey")) {
					PushTypeMessage.setActionKey(jsonObj.getString("actionKey"));
				}
				if (jsonObj.has("badge")) {
					PushTypeMessage.setBadge(Integer.parseInt(jsonObj.getString("badge")));
				}
				if (jsonObj.has("sound")) {
					PushTypeMessage.setSound(jsonObj.getString("sound"));
				}
				
				if (jsonObj.has("videos")) {
					// The videos value is read as text and parsed again as an array. This works
					// whether the server sends a real JSON array or a string holding one, and the
					// plats block below relies on the same trick.
					String str = jsonObj.getString("videos");
					JSONArray jsonArray = new JSONArray(str);
					List<VideoInfo> videoInfos = new ArrayList<VideoInfo>();
					for (int i = 0; i < jsonArray.length(); i++) {
						VideoInfo videoInfo = convertToVideoInfo(jsonArray
								.getJSONObject(i));
						if (videoInfo != null) {
							videoInfos.add(videoInfo);
						}
					}
					PushTypeMessage.setVideos(videoInfos);
				}

				if (jsonObj.has("plats")) {
					String str = jsonObj.getString("plats");
					JSONArray jsonArray = new JSONArray(str);
					List<PlatFormInfo> platFormInfos = new ArrayList<PlatFormInfo>();
					for (int i = 0; i < jsonArray.length(); i++) {
						PlatFormInfo platFormInfo = convertToPlatFormInfo(jsonArray.getJSONObject(i));
						if (platFormInfo != null) {
							platFormInfos.add(platFormInfo);
						}
					}
					PushTypeMessage.setPlats(platFormInfos);
				}

				if (jsonObj.has("poid")) {
					JSONArray array = jsonObj.getJSONArray("poid");
					// Each poid element goes through toString and parseInt, so [1, "2"] becomes
					// {1, 2}. An element such as "x" throws, and the whole message becomes null.
					// partner below follows the same rule.
					int[] poid = new int[array.length()];
					for (int i = 0; i < array.length(); i++) {
						poid[i] = Integer.parseInt(array.get(i).toString());
					}
					PushTypeMessage.setPoid(poid);
				}

				if (jsonObj.has("partner")) {
					JSONArray array = jsonObj.getJSONArray("partner");
					int[] partner = new int[array.length()];
					for (int i = 0; i < array.length(); i++) {
						partner[i] = Integer.parseInt(array.get(i).toString());
					}
					PushTypeMessage.setPartner(partner);
				}

			}
		} catch (Exception e) {
			LogHelper.error("[JsonDataFactory] convertToPushMessage Exception");
			PushTypeMessage = null;
		}
		return PushTypeMessage;
	}

	/**
	 * Fills a SubscribeInfo from the data object of a subscription response. It has no null check.
	 * It lets JSONException from catId or size escape to getSubscribeInfo, which then returns
	 * null.
	 */
	private static SubscribeInfo convertToSubscribeInfo(JSONObject jsonObj) throws JSONException {
		SubscribeInfo subInfo = new SubscribeInfo();
		if (jsonObj.has("catId")) {
			subInfo.setCatId(jsonObj.getInt("catId"));
		}
		
		if (jsonObj.has("catName")) {
			subInfo.setCatName(jsonObj.getString("catName"));
		}
		
		if (jsonObj.has("size")) {
			subInfo.setSize(jsonObj.getInt("size"));
		}
		
		if (jsonObj.has("subscribe")) {
			// The subscribe value is parsed again from its text. The result array has one slot per
			// input element, and a slot is null when convertToSubscribeSubjectInfo fails for that
			// element, so readers must check each entry.
			JSONArray array = new JSONArray(jsonObj.getString("subscribe"));
			SubscribeSubjectInfo[] subscribeSubjectInfo = new SubscribeSubjectInfo[array.length()];
			for (int i = 0; i < subscribeSubjectInfo.length; i++) {
				subscribeSubjectInfo[i] = convertToSubscribeSubjectInfo(array.getJSONObject(i));
			}
			subInfo.setSubscribe(subscribeSubjectInfo);
		}
		return subInfo;
	}

	/**
	 * Builds one subscribed item and catches all exceptions. It returns null for a null argument
	 * or for any unreadable field rather than throwing.
	 */
	private static SubscribeSubjectInfo convertToSubscribeSubjectInfo(JSONObject jsonObj) {
		SubscribeSubjectInfo subscribeSubjectInfo = null;
		if (jsonObj == null) {
			LogHelper.error("[VideoFactory|convertToSubscribeSubjectInfo]Error:bad parameter!");
		} else {
			subscribeSubjectInfo = new SubscribeSubjectInfo();
			try {
				if (jsonObj.has("id")) {
					subscribeSubjectInfo.setId(jsonObj.getInt("id"));
				}
				
				if (jsonObj.has("playListId")) {
					subscribeSubjectInfo.setPlayListId(jsonObj.getLong("playListId"));
				}
				
				if (jsonObj.has("catid")) {
					subscribeSubjectInfo.setCatid(jsonObj.getInt("catid"));
				}
				
				if (jsonObj.has("playListName")) {
					subscribeSubjectInfo.setPlayListName(jsonObj.getString("playListName"));
				}
				
				if (jsonObj.has("imageURL")) {
					subscribeSubjectInfo.setImageURL(jsonObj.getString("imageURL"));
				}
				
				if (jsonObj.has("imageVerURL")) {
					subscribeSubjectInfo.setImageVerURL(jsonObj.getString("imageVerURL"));
				}
				
				if (jsonObj.has("playlistURL")) {
					subscribeSubjectInfo.setPlaylistURL(jsonObj.getString("playlistURL"));
				}
				
				if (jsonObj.has("update")) {
					subscribeSubjectInfo.setUpdate(jsonObj.getString("update"));
				}
				
				if (jsonObj.has("lastOrder")) {
					subscribeSubjectInfo.setLastOrder(jsonObj.getString("lastOrder"));
				}
				
				if (jsonObj.has("videoUrl")) {
					subscribeSubjectInfo.setVideoUrl(jsonObj.getString("videoUrl"));
				}
				
				if (jsonObj.has("totalSets")) {
					subscribeSubjectInfo.setTotalSets(jsonObj.getString("totalSets"));
				}
				
				if (jsonObj.has("pushContent")) {
					// Nested push contents are parsed the same way, and slots for elements that
					// fail in convertToPushContent stay null. If the array itself cannot be read,
					// this whole subject becomes null.
					JSONArray array = new JSONArray(jsonObj.getString("pushContent"));
					SubscribeVideoInfo[] pushContents = new SubscribeVideoInfo[array.length()];
					for (int i = 0; i < pushContents.length; i++) {
						pushContents[i] = convertToPushContent(array.getJSONObject(i));
					}
					subscribeSubjectInfo.setPushContent(pushContents);
				}
				
			} catch (Exception e) {
				LogHelper.logException(e);
				subscribeSubjectInfo = null;
			}
		}
		return subscribeSubjectInfo;
	}

	/**
	 * 视频的解析方法
	 * @param jsonObj
	 * @return
	 * @throws JSONException 
	 */
	public static Video convertToVideo(JSONObject jsonObj) throws JSONException {
		// Maps one video element of the older list and search responses onto a Video, and returns
		// null for a null argument. Several fields accept alternate key names from different
		// responses. Defaults are filled in for play count, director, actor, category and the
		// ipadNot flag, so those fields are never left unset.
		Video video = null;
		if (jsonObj == null) {
			LogHelper.error("[VideoFactory|convertToVideo]Error:bad parameter!");
		} else {
			video = new Video();
			if (jsonObj.has("smallPic")) {
				video.setSmallPic(jsonObj.getString("smallPic"));
			}
			// When both smallPic and pic are present, pic wins because it is assigned second. The
			// same later-wins rule applies to des and desc.
			if (jsonObj.has("pic")) {
				video.setSmallPic(jsonObj.getString("pic"));
			}
			if (jsonObj.has("total")) {
				video.setTotal(jsonObj.getInt("total"));
			}
			if (jsonObj.has("bigPic")) {
				video.setBigPic(jsonObj.getString("bigPic"));
			}
			if (jsonObj.has("des")) {
				video.setDes(jsonObj.getString("des"));
			}
			if (jsonObj.has("desc")) {
				video.setDes(jsonObj.getString("desc"));
			}

			if (jsonObj.has("horSmallPic")) {
				video.setHorSmallPic(jsonObj.getString("horSmallPic"));
			}

			// timeLength is first read as a long. If that throws, the raw text goes through
			// Long.decode, which also accepts hex, so "0x3C" gives 60. A blank value leaves the
			// field unset. Text that Long.decode cannot read throws NumberFormatException out of
			// this method.
			if (jsonObj.has("timeLength")) {
				try{
					video.setTimeLength(jsonObj.getLong("timeLength"));
				}catch(JSONException e){
					String timeLength = jsonObj.getString("timeLength");
					if (timeLength != null && !timeLength.trim().equals("")){
						video.setTimeLength(Long.decode(timeLength));
					}
					
				}
			}
			// The title comes from the first present key in the order subjectTitle, title,
			// videoTitle. A later key is ignored when an earlier one exists.
			if (jsonObj.has("subjectTitle")) {
				video.setSubjectTitle(jsonObj.getString("subjectTitle"));
			}
			else if (jsonObj.has("title")) {
				video.setSubjectTitle(jsonObj.getString("title"));
			}
			else if (jsonObj.has("videoTitle")) {
				video.setSubjectTitle(jsonObj.getString("videoTitle"));
			}
			if (jsonObj.has("fscore")) {
				video.setScore(jsonObj.getString("fscore"));
			}
			else if (jsonObj.has("score")) {
				video.setScore(jsonObj.getString("score"));
			}
			// playNum defaults to "0" so that the pC check below treats an absent count and a zero
			// count alike.
			if (jsonObj.has("playNum")) {
				video.setPlayNum(jsonObj.getString("playNum"));
			}
			else {
				video.setPlayNum("0");
			}
			// pC replaces the play count only when the count is null or "0" after trimming and pC
			// itself is not "0". With playNum absent and pC "15" the result is "15". With playNum
			// "7", "7" is kept.
			if(jsonObj.has("pC") && (video.getPlayNum()==null||video.getPlayNum().trim().equals("0"))) {
				if(!jsonObj.getString("pC").trim().equals("0")) {
					video.setPlayNum(jsonObj.getString("pC"));
				}
			}
			if (jsonObj.has("tvYear")) {
				video.setTvYear(jsonObj.getInt("tvYear"));
			}
			else if (jsonObj.has("year")) {
				video.setTvYear(jsonObj.getInt("year"));
			}

			// mobileVcount wins outright. Otherwise a tipNum of the form "done/total", such as
			// "12/40", sets vcount to 12 and overwrites total with 40. A tipNum without a slash
			// changes nothing. A non-numeric part throws NumberFormatException out of this method.
			if (jsonObj.has("mobileVcount")) {
				video.setVcount(jsonObj.getInt("mobileVcount"));
			}
			else if (jsonObj.has("tipNum")) {
				String tip = jsonObj.getString("tipNum");
				String[] tipArray = tip.split("/");
				if (tipArray != null && tipArray.length>=2) {
					video.setVcount(Integer.parseInt(tipArray[0]));
					video.setTotal(Integer.parseInt(tipArray[1]));
				}
			}

			if (jsonObj.has("id")) {
				video.setId(jsonObj.getString("id"));
			}

			if (jsonObj.has("categoryName")) {
				video.setCategoryName(jsonObj.getString("categoryName"));
			}

			if (jsonObj.has("area")) {
				video.setArea(jsonObj.getString("area"));
			}

			if (jsonObj.has("verSmallPic")) {
				video.setVerSmallPic(jsonObj.getString("verSmallPic"));
			}

			if (jsonObj.has("lastTitle")) {
				video.setLastestTitle(jsonObj.getString("lastTitle"));
			}

			// Category falls back from categoryId to cid. When neither is present, a fixed
			// constant formatted in decimal is stored, so the category id is never null.
			if (jsonObj.has("categoryId")){
				video.setCategoryId(jsonObj.getString("categoryId"));
			}
			else if (jsonObj.has("cid")){
				video.setCategoryId(jsonObj.getString("cid"));
			}
			else{
				video.setCategoryId(Integer.toString(0x9));
			}

			if (jsonObj.has("keyword")) {
				video.setKeyword(jsonObj.getString("keyword"));
			}
			// director defaults to an empty string. dt fills it only when director is blank and dt
			// itself is not blank after trimming.
			if (jsonObj.has("director")) {
				video.setDirect(jsonObj.getString("director"));
			}
			else {
				video.setDirect("");
			}
			if(jsonObj.has("dt") && (video.getDirect()==null||video.getDirect().trim().equals(""))) {
				if(!jsonObj.getString("dt").trim().equals("")) {
					video.setDirect(jsonObj.getString("dt"));
				}
			}

			if (jsonObj.has("commentNum")){
				video.setCommentNum(jsonObj.getInt("commentNum"));
			}
			if (jsonObj.has("typeName")) {		
				video.setTypeName(jsonObj.getString("typeName"));
			}
			else if(jsonObj.has("kindName")){
				video.setTypeName(jsonObj.getString("kindName"));
			}
			if (jsonObj.has("source")) {			
				video.setSource(jsonObj.getString("source"));
			}
			else if (jsonObj.has("media")){
				video.setSource(jsonObj.getString("media"));
			}
			if (jsonObj.has("upTime")) {			
				video.setUpTime(jsonObj.getString("upTime"));
			}
			// aid overwrites subjectId when both keys are present, because it is assigned after
			// it.
			if (jsonObj.has("subjectId")) {
				video.setSubjectId(jsonObj.getString("subjectId"));
			}
			if(jsonObj.has("aid")) {
				video.setSubjectId(jsonObj.getString("aid"));
			}
			if(jsonObj.has("topicId")) {
				video.setTopicId(jsonObj.getString("topicId"));
			}
			
			if (jsonObj.has("verBigPic")){
				video.setVerBigPic(jsonObj.getString("verBigPic"));
			}
			
			// The mA fallback mirrors dt, except that mA is compared without trimming. A
			// whitespace-only mA therefore still replaces an empty mainActor.
			if(jsonObj.has("mainActor")) {
				video.setMajorActor(jsonObj.getString("mainActor"));
			}
			else {
				video.setMajorActor("");
			}
			if(jsonObj.has("mA") && (video.getMajorActor()==null||video.getMajorActor().trim().equals(""))) {
				if(!jsonObj.getString("mA").equals("")) {
					video.setMajorActor(jsonObj.getString("mA"));
				}
			}
			if (jsonObj.has("horBigPic")){
				video.setHorBigPic(jsonObj.getString("horBigPic"));
			}
			
			if (jsonObj.has("mobileUrl")){
				video.setMobileUrl(jsonObj.getString("mobileUrl"));
			}
			else if(jsonObj.has("mp4Url")){
				video.setMobileUrl(jsonObj.getString("mp4Url"));
			}
			
			// ipadNot is kept as text and defaults to "0" when the key is missing.
			if (jsonObj.has("ipadNot")){
				video.setIpadNot(jsonObj.getString("ipadNot"));
			}
			else {
				video.setIpadNot("0");
			}
			
			// Each limit and fee flag sits in its own try block. A value that cannot be read as an
			// int is logged and skipped, and the fields parsed before or after it are kept.
			try{
				if (jsonObj.has("vIP_LIMIT")){
					video.setvIP_LIMIT(jsonObj.getInt("vIP_LIMIT"));
				}
			}catch(Exception e){
				LogHelper.logException(e);
			}
			
			try{
				if (jsonObj.has("vTV_IS_DOWNLOAD")){
					video.setvTV_IS_DOWNLOAD(jsonObj.getInt("vTV_IS_DOWNLOAD"));
				}
			}catch(Exception e){
				LogHelper.logException(e);
			}
			
			try{
				if (jsonObj.has("noFeePlayTime")){
					video.setNoFeePlayTime(jsonObj.getInt("noFeePlayTime"));
				}
			}catch(Exception e){
				LogHelper.logException(e);
			}
			
			try{
				if (jsonObj.has("tvIsFeeMonth")){
					video.setTvIsFeeMonth(jsonObj.getInt("tvIsFeeMonth"));
				}
			}catch(Exception e){
				LogHelper.logException(e);
			}
			
			try {
				if (jsonObj.has("tvIsFee")) {
					video.setTvIsFee(jsonObj.getInt("tvIsFee"));
				}
			} catch (Exception e) {
				LogHelper.logException(e);
			}
			
			// videoId is handled differently. If it cannot be read as a long, the whole Video is
			// discarded and null is returned. Callers that add the result straight to a list then
			// hold a null entry.
			try{
				if (jsonObj.has("videoId")){
					video.setPlayId(jsonObj.getLong("videoId"));
				}
			} catch (Exception e) {
				LogHelper.logException(e);
				video = null;
			}
			
			
		}
		
		return video;
	}

	/**
	 * Maps one episode element of the older detail responses onto VideoDetail. It has no null
	 * check and lets JSONException escape, so one mistyped element makes getVideoDetailList return
	 * null. playId is preferred over videoId, and mobileUrl over mp4Url.
	 */
	private static VideoDetail convertToVideoDetail(JSONObject jsonObj) throws JSONException {
		VideoDetail videoDetail = new VideoDetail();
		if (jsonObj.has("des")) {
			videoDetail.setDes(jsonObj.getString("des"));
		}

		if (jsonObj.has("pid")) {
			videoDetail.setmPid(jsonObj.getLong("pid"));
		}

		if (jsonObj.has("timeLength")) {
			videoDetail.setTimeLength(jsonObj.getLong("timeLength"));
		}

		if (jsonObj.has("videoTitle")) {
			videoDetail.setVideoTitle(jsonObj.getString("videoTitle"));
		}

		if (jsonObj.has("playId")) {
			videoDetail.setPlayId(jsonObj.getLong("playId"));
		}
		else if (jsonObj.has("videoId")) {
			videoDetail.setPlayId(jsonObj.getLong("videoId"));
		}

		if (jsonObj.has("fileSize")) {
			videoDetail.setFileSize(jsonObj.getLong("fileSize"));
		}

		if (jsonObj.has("tv_end_time")) {
			videoDetail.setTv_end_time(jsonObj.getLong("tv_end_time"));
		}

		// highUrl, url and lowUrl feed the super, high and standard definition URL setters in
		// turn. url31 goes to setOriginalUrl.
		if (jsonObj.has("highUrl")) {
			videoDetail.setSuperDefinitionUrl(jsonObj.getString("highUrl"));
		}

		if (jsonObj.has("url")) {
			videoDetail.setHighDefinitionUrl(jsonObj.getString("url"));
		}

		if (jsonObj.has("tv_start_time")) {
			videoDetail.setTv_start_time(jsonObj.getLong("tv_start_time"));
		}

		if (jsonObj.has("lowUrl")) {
			videoDetail.setStandDefinitionUrl(jsonObj.getString("lowUrl"));
		}

		if (jsonObj.has("mobileUrl")) {
			videoDetail.setMobileUrl(jsonObj.getString("mobileUrl"));
		}
		else if(jsonObj.has("mp4Url")){
			videoDetail.setMobileUrl(jsonObj.getString("mp4Url"));
		}
		if(jsonObj.has("webVideoUrl")) {
			videoDetail.setmWebVideoUrl(jsonObj.getString("webVideoUrl"));
		}
		if (jsonObj.has("url31")) {
			videoDetail.setOriginalUrl(jsonObj.getString("url31"));
		}

		if (jsonObj.has("tv_end_time")) {
			videoDetail.setTv_end_time(jsonObj.getLong("tv_end_time"));
		}

		if (jsonObj.has("tv_start_time")) {
			videoDetail.setTv_start_time(jsonObj.getLong("tv_start_time"));
		}
		if (jsonObj.has("smallPic")) {
			videoDetail.setSmallPic(jsonObj.getString("smallPic"));
		}

		if (jsonObj.has("bigPic")) {
			videoDetail.setBigPic(jsonObj.getString("bigPic"));
		}

		if (jsonObj.has("playOrder")) {
			videoDetail.setPlayOrder(jsonObj.getInt("playOrder"));
		}
		if(jsonObj.has("detailsubjectId")){
			videoDetail.setDetailsubjectId(jsonObj.getLong("detailsubjectId"));
		}
		return videoDetail;
	}

	/**
	 * Fills the same type as convertToVideoDetail but reads the newer API's snake_case keys:
	 * tv_name becomes the video title, vid the play id and play_list_id the detail subject id.
	 * url_high and url_nor fill the high and standard URLs. Nothing in this method sets the
	 * super-definition or original URLs.
	 */
	private static VideoDetail convertToVideoDetailForAPI(JSONObject jsonObj) throws JSONException {
		VideoDetail videoDetail = new VideoDetail();
		if (jsonObj.has("tv_desc")) {
			videoDetail.setDes(jsonObj.getString("tv_desc"));
		}

		if (jsonObj.has("pid")) {
			videoDetail.setmPid(jsonObj.getLong("pid"));
		}

		if (jsonObj.has("time_length")) {
			videoDetail.setTimeLength(jsonObj.getLong("time_length"));
		}

		if (jsonObj.has("tv_name")) {
			videoDetail.setVideoTitle(jsonObj.getString("tv_name"));
		}

		if (jsonObj.has("vid")) {
			videoDetail.setPlayId(jsonObj.getLong("vid"));
		}
		else if (jsonObj.has("videoId")) {
			videoDetail.setPlayId(jsonObj.getLong("videoId"));
		}

		if (jsonObj.has("file_size")) {
			videoDetail.setFileSize(jsonObj.getLong("file_size"));
		}

		if (jsonObj.has("end_time")) {
			videoDetail.setTv_end_time(jsonObj.getLong("end_time"));
		}

		if (jsonObj.has("url_high")) {
			videoDetail.setHighDefinitionUrl(jsonObj.getString("url_high"));
		}

		if (jsonObj.has("start_time")) {
			videoDetail.setTv_start_time(jsonObj.getLong("start_time"));
		}

		if (jsonObj.has("url_nor")) {
			videoDetail.setStandDefinitionUrl(jsonObj.getString("url_nor"));
		}

		if (jsonObj.has("downloadurl")) {
			videoDetail.setMobileUrl(jsonObj.getString("downloadurl"));
		}
		if(jsonObj.has("tv_url")) {
			videoDetail.setmWebVideoUrl(jsonObj.getString("tv_url"));
		}

		if (jsonObj.has("video_bigPic")) {
			videoDetail.setBigPic(jsonObj.getString("video_bigPic"));
		}

		if (jsonObj.has("video_order")) {
			videoDetail.setPlayOrder(jsonObj.getInt("video_order"));
		}
		
		if (jsonObj.has("play_list_id")) {
			videoDetail.setDetailsubjectId(jsonObj.getLong("play_list_id"));
		}
		
		return videoDetail;
	}

	/**
	 * 首页的解析
	 * 
	 * @param jsonObj
	 * @return
	 * @throws JSONException 
	 */
	private static Video convertToVideoForIndex(JSONObject jsonObj) throws JSONException {
		// Maps one element of the newer home-page and search API onto a Video, and returns null
		// for a null argument. hor_small_pic fills both smallPic and horSmallPic. ver_small_pic
		// fills both verSmallPic and bigPic. vid fills both the string id and the numeric play id.
		Video video = null;
		if (jsonObj == null) {
			LogHelper.error("[VideoFactory|convertToVideoForIndex]Error:bad parameter!");
		} else {
			video = new Video();
			if (jsonObj.has("hor_small_pic")) {
				video.setSmallPic(jsonObj.getString("hor_small_pic"));
			}

			if (jsonObj.has("video_big_pic")) {
				video.setHorBigPic(jsonObj.getString("video_big_pic"));
			}

			if (jsonObj.has("vid")) {
				video.setId(jsonObj.getString("vid"));
				// getLong on vid throws JSONException for non-numeric text. That escapes this
				// method and aborts the caller's whole list.
				video.setPlayId(jsonObj.getLong("vid"));
			}

			if(jsonObj.has("cateCode")){
				video.setSecLevelCateCode(jsonObj.getString("cateCode"));
			}
			
			if (jsonObj.has("tsCategory")){
				video.setCategoryName(jsonObj.getString("tsCategory"));
			}

			if (jsonObj.has("area")) {
				video.setArea(jsonObj.getString("area"));
			}

			if (jsonObj.has("ver_small_pic")) {
				video.setVerSmallPic(jsonObj.getString("ver_small_pic"));
				video.setBigPic(jsonObj.getString("ver_small_pic"));
			}
			
			// With no cid, a fixed constant formatted in decimal becomes the category id. When cid
			// is present it is also stored as the topic id further down.
			if (jsonObj.has("cid")){
				video.setCategoryId(jsonObj.getString("cid"));
			}
			else{
				video.setCategoryId(Integer.toString(0x514));
			}

			if (jsonObj.has("totalSet")) {
				video.setTotal(jsonObj.getInt("totalSet"));
			}

			if (jsonObj.has("tv_desc")) {
				video.setDes(jsonObj.getString("tv_desc"));
			}
			
			if (jsonObj.has("hor_small_pic")) {
				video.setHorSmallPic(jsonObj.getString("hor_small_pic"));
			}
			
			String url=""; 
			if(jsonObj.has("video_url")){
				url=jsonObj.getString("video_url");
				
			}
			
			if(!isCompleteUrl(url)){
				url="";
				
				if(jsonObj.has("downloadurl")){
					url=jsonObj.getString("downloadurl");
					
					if(!isCompleteUrl(url)){
						url="";
					}
				} else
				
			
				{
					url="";
				}
			}
			  
			video.setMobileUrl(url); 
			
			
			
			if (jsonObj.has("url_high")) {
				video.setHighUrl(jsonObj.getString("url_high"));
			}

			// Both type and tip must be present. Type 0 parses tip with Long.parseLong as the time
			// length. Any other type reads an episode count from Vcount, or from tip_num as
			// "done/total", so "3/20" gives vcount 3 and total 20.
			try {
				if (jsonObj.has("type") && jsonObj.has("tip")) {
					int type = jsonObj.getInt("type");
					// The type is stored before tip is parsed. It survives even when the parse
					// fails, because the catch block below only logs.
					video.setType(jsonObj.getInt("type"));

					if (type == 0) {
						String timeLength = jsonObj.getString("tip");
						if (timeLength != null && !"".equals(timeLength)) {
							video.setTimeLength(Long.parseLong(timeLength));
						}
						else {
							video.setTimeLength(0);
						}
					}
					else {
						if (jsonObj.has("Vcount")) {
							video.setVcount(jsonObj.getInt("Vcount"));
						}
						else if (jsonObj.has("tip_num")) {
							String tip = jsonObj.getString("tip_num");
							String[] tipArray = tip.split("/");
							if (tipArray != null && tipArray.length>=2) {
								video.setVcount(Integer.parseInt(tipArray[0]));
								video.setTotal(Integer.parseInt(tipArray[1]));
							}
						}
					}
				}
			} catch (Exception e) {
				LogHelper.logException(e);
			}

			if (jsonObj.has("tv_name")) {
				video.setSubjectTitle(jsonObj.getString("tv_name"));
			}

			else if (jsonObj.has("sub_title")) {
				video.setSubjectTitle(jsonObj.getString("sub_title"));
			}
			else if (jsonObj.has("albumTitle")) {
				video.setSubjectTitle(jsonObj.getString("albumTitle"));
			}
			
			if (jsonObj.has("tv_score")) {
				video.setScore(jsonObj.getString("tv_score"));
			}

			// The score count is stored as the play count here. It defaults to "0" so the pC
			// fallback applies just as in convertToVideo.
			if (jsonObj.has("tv_score_count")) {
				video.setPlayNum(jsonObj.getString("tv_score_count"));
			}
			else {
				video.setPlayNum("0");
			}
			if(jsonObj.has("pC") && (video.getPlayNum()==null||video.getPlayNum().trim().equals("0"))) {
				if(!jsonObj.getString("pC").trim().equals("0")) {
					video.setPlayNum(jsonObj.getString("pC"));
				}
			}
			

			// tv_year is parsed from text. An empty value leaves the year unset, while a
			// non-numeric one throws NumberFormatException out of this method.
			if (jsonObj.has("tv_year")) {
				String year = jsonObj.getString("tv_year");
				if (year != null && !"".equals(year)) {
					video.setTvYear(Integer.valueOf(year));
				}
			}
			else if (jsonObj.has("year")) {
				video.setTvYear(jsonObj.getInt("year"));
			}

			if (jsonObj.has("keyWord")){
				video.setKeyword(jsonObj.getString("keyWord"));
			}
			
			if (jsonObj.has("director")){
				video.setDirect(jsonObj.getString("director"));
			}
			else {
				video.setDirect("");
			}
			if(jsonObj.has("dt") && (video.getDirect()==null||video.getDirect().trim().equals(""))) {
				if(!jsonObj.getString("dt").trim().equals("")) {
					video.setDirect(jsonObj.getString("dt"));
				}
			}

			if (jsonObj.has("commentNum")){
				video.setCommentNum(jsonObj.getInt("commentNum"));
			}
			if (jsonObj.has("tv_cont_cats")){		
				video.setTypeName(jsonObj.getString("tv_cont_cats"));
			}
			else if(jsonObj.has("kindName")){
				video.setTypeName(jsonObj.getString("kindName"));
			}
			if (jsonObj.has("tv_source")){			
				video.setSource(jsonObj.getString("tv_source"));
			}
			else if (jsonObj.has("media")){
				video.setSource(jsonObj.getString("media"));
			}
			if (jsonObj.has("tv_application_time")){			
				video.setUpTime(jsonObj.getString("tv_application_time"));
			}
			if (jsonObj.has("sid")){
				video.setSubjectId(jsonObj.getString("sid"));
			}
			if(jsonObj.has("cid")){
				video.setTopicId(jsonObj.getString("cid"));
			}
			
			if (jsonObj.has("ver_big_pic")){
				video.setVerBigPic(jsonObj.getString("ver_big_pic"));
			}

			if(jsonObj.has("main_actor")) {
				video.setMajorActor(jsonObj.getString("main_actor"));
			}
			else {
				video.setMajorActor("");
			}
			if(jsonObj.has("mA") && (video.getMajorActor()==null||video.getMajorActor().trim().equals(""))) {
				if(!jsonObj.getString("mA").equals("")) {
					video.setMajorActor(jsonObj.getString("mA"));
				}
			}

			
			// These keys differ from convertToVideo but land in the same setters. mobileLimit goes
			// to ipadNot, and ipLimit, isDownload, fee, fee_month and fee_rule_id go to the limit
			// and fee fields. Each read is guarded on its own.
			if (jsonObj.has("mobileLimit")){
				video.setIpadNot(jsonObj.getString("mobileLimit"));
			}
			else {
				video.setIpadNot("0");
			}

			try {
				if (jsonObj.has("ipLimit")) {
					video.setvIP_LIMIT(jsonObj.getInt("ipLimit"));
				}
			} catch (Exception e) {
				LogHelper.logException(e);
			}
			
			try {
				if (jsonObj.has("isDownload")) {
					video.setvTV_IS_DOWNLOAD(jsonObj.getInt("isDownload"));
				}
			} catch (Exception e) {
				LogHelper.logException(e);
			}
			
			try{
				if (jsonObj.has("fee")){
					video.setNoFeePlayTime(jsonObj.getInt("fee"));
				}
			}catch(Exception e){
				LogHelper.logException(e);
			}
			
			try{
				if (jsonObj.has("fee_month")){
					video.setTvIsFeeMonth(jsonObj.getInt("fee_month"));
				}
			}catch(Exception e){
				LogHelper.logException(e);
			}
			
			try {
				if (jsonObj.has("fee_rule_id")) {
					video.setTvIsFee(jsonObj.getInt("fee_rule_id"));
				}
			} catch (Exception e) {
				LogHelper.logException(e);
			}

		}
		
		return video;
	}

	/**
	 * 解析推送中的视频信息
	 * 
	 * @throws JSONException
	 */
	private static VideoInfo convertToVideoInfo(JSONObject jsonObj) throws JSONException {
		// Builds one push target. It returns null only for a null argument and throws for bad
		// data, which convertToPushMessage turns into a null message. cid and aid are parsed from
		// their text, so "7" and 7 both work.
		VideoInfo videoInfo = null;
		if (jsonObj == null) {
			LogHelper.error("[VideoFactory|convertToVideoInfo]Error:bad parameter!");
		} else {
			videoInfo = new VideoInfo();
			
			if (jsonObj.has("cid")) {
				videoInfo.setCid(Integer.parseInt(jsonObj.getString("cid")));
			}
			
			if (jsonObj.has("aid")) {
				videoInfo.setAid(Integer.parseInt(jsonObj.getString("aid")));
			}
			
			if (jsonObj.has("vid")) {
				
				// vid must be a real JSON array, because getJSONArray throws for a string holding
				// one. Each element is parsed from its text, so [101, "102"] gives {101L, 102L}.
				JSONArray array = jsonObj.getJSONArray("vid");
				long[] vid = new long[array.length()];
				for (int i = 0; i < array.length(); i++) {
					vid[i] = Long.parseLong(array.get(i).toString());
				}
				videoInfo.setVid(vid);
			}
			
			if (jsonObj.has("upvideos")) {
				JSONArray array = jsonObj.getJSONArray("upvideos");
				int[] upvideos = new int[array.length()];
				for (int i = 0; i < array.length(); i++) {
					upvideos[i] = Integer.parseInt(array.get(i).toString());
				}
				videoInfo.setUpvideos(upvideos);
			}
			
			if (jsonObj.has("url")) {
				videoInfo.setVideoUrl(jsonObj.getString("url"));
			}
			
		}
		return videoInfo;
	}

	/**
	 * 获取热词列表
	 * @param aResposeStr
	 * @return
	 */
	public static SearchHotKey getHotWordList(String aResposeStr){
		// Null input gives an empty SearchHotKey, and a JSON error gives null. hotKey is read as
		// text and parsed as an object to take its name. hotList has no presence check, so a
		// response without it throws and yields null.
		SearchHotKey searchHotKey = new SearchHotKey();
		if(aResposeStr!=null){
			try {
				searchHotKey = new SearchHotKey();
				JSONObject okObject = new JSONObject(aResposeStr);
				String hotKeyStr = null;
				if(okObject.has("hotKey")){
					hotKeyStr = okObject.getString("hotKey");
					JSONObject hotKeyObj = new JSONObject(hotKeyStr);
					searchHotKey.setHotKey(hotKeyObj.getString("name"));
				}
				
				String hotList = okObject.getString("hotList");
				JSONArray hotArray = new JSONArray(hotList);
				ArrayList<String> hotKeyArr = new ArrayList<String>();
				// Each hotList entry must be an object with a name key. The names keep the
				// server's order.
				for (int i = 0; i < hotArray.length(); i++) {
					JSONObject propertyObj = hotArray.getJSONObject(i);
					String name = propertyObj.getString("name");
					hotKeyArr.add(name);
				}	
				searchHotKey.setHotNameArrayList(hotKeyArr);
				
			} catch (JSONException e) {
				searchHotKey = null;
				e.printStackTrace();
			}
		}
		return searchHotKey;
	}
	
	/**
	 * 新版本 获取热词列表
	 * @param aResposeStr
	 * @return
	 */
	public static SearchHotKey getHotWordListForOpenAPI(String aResposeStr) {

		// Accepts only a status that reads as the text "200". Any other status, or a missing data
		// or hotList key, returns an empty SearchHotKey. Only a JSON error returns null. Each hot
		// entry contributes its tv_name.
		SearchHotKey searchHotKey = new SearchHotKey();
		if (aResposeStr != null) {
			try {

				JSONObject jsonObject = new JSONObject(aResposeStr);
				if (jsonObject.has("status")) {
					String statusStr = jsonObject.getString("status");
					if (statusStr != null && "200".equals(statusStr)) {
						if (jsonObject.has("data")) {
							String dataStr = jsonObject.getString("data");
							JSONObject dataObject = new JSONObject(dataStr);
							if (dataObject.has("hotList")) {
								JSONArray jsonArray = dataObject.getJSONArray("hotList");
								ArrayList<String> hotNameArrayList = new ArrayList<String>();
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject hotListObj = jsonArray.getJSONObject(i);
									String hotName = hotListObj.getString("tv_name");
									hotNameArrayList.add(hotName);
								}
								searchHotKey.setHotNameArrayList(hotNameArrayList);
							}
						}
					}
				}
			}  catch (JSONException e) {
				searchHotKey = null;
				e.printStackTrace();
			}
		}

		return searchHotKey;
	}
	
	public static ArrayList<LiveDetail> getLiveDetailList(String aResposeStr) {
		// Null or blank input, a status other than "200", a missing data or menu key, and an empty
		// menu all return null. Only a non-empty menu produces a list, with one LiveDetail per
		// element in order.
		boolean isValidJsonString = aResposeStr != null && !"".equals(aResposeStr.trim());
		ArrayList<LiveDetail> liveDetailList = null;
		JSONObject jsonObject;
		JSONArray menuJsonArray;
		if(isValidJsonString) {			
			try {
				jsonObject = new JSONObject(aResposeStr);
				if (jsonObject.has("status")) {
					String statusFlag = jsonObject.getString("status");
					if ("200".equals(statusFlag)) {
						if (jsonObject.has("data")) {
							String data = jsonObject.getString("data");
							// data is parsed a second time from its text form, which handles both
							// a nested object and a string holding one. The same variable is
							// reused for the inner object.
							jsonObject = new JSONObject(data);
							if (jsonObject.has("menu")) {
								String menu = jsonObject
										.getString("menu");
								menuJsonArray = new JSONArray(menu);
								if(menuJsonArray.length() > 0) {									
									int libnum = menuJsonArray.length();
									liveDetailList = new ArrayList<LiveDetail>();
									for (int i = 0; i < libnum; ++i) {
										liveDetailList.add(convertToLiveDetail(menuJsonArray
												.getJSONObject(i)));
										}
									}
								}
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					liveDetailList = null;
			}

		}
		
		
		return liveDetailList;
	}  

	public static ArrayList<VideoLive> getLiveList(String aResposeStr) {
		// Returns a list only when the status is "200" and data holds a list key, even if that
		// list is empty. Every other path, including a JSON error, falls through to null.
		boolean isValidJsonString = aResposeStr != null && !"".equals(aResposeStr.trim());
		if (isValidJsonString) {
			ArrayList<VideoLive> liveList = new ArrayList<VideoLive>();
			JSONObject jsonObject;
			JSONArray listJsonArray;
			try {
				jsonObject = new JSONObject(aResposeStr);
				if (jsonObject.has("status")) {
					String statusFlag = jsonObject.getString("status");
					if ("200".equals(statusFlag)) {
						if (jsonObject.has("data")) {
							String data = jsonObject.getString("data");
							jsonObject = new JSONObject(data);
							if (jsonObject.has("list")) {
								String list = jsonObject
										.getString("list");
								listJsonArray = new JSONArray(list);
								int libnum = listJsonArray.length();
								for (int i = 0; i < libnum; ++i) {
									liveList.add(convertToLive(listJsonArray
											.getJSONObject(i)));
								}
								return liveList;
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	public static VideoLive getVideoLive(String aResposeStr) {
		// Returns the entry from data.tvMsg with data.time copied onto it. When data is reached
		// but tvMsg is absent, the result is null. A bad status and a swallowed JSON error also
		// give null.
		boolean isValidJsonString = aResposeStr != null && !"".equals(aResposeStr.trim());
		VideoLive videoLive;
		if (isValidJsonString) {
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(aResposeStr);
				if (jsonObject.has("status")) {	
					String statusFlag = jsonObject.getString("status");
					if ("200".equals(statusFlag)) {						
						if (jsonObject.has("data")) {
							jsonObject = new JSONObject(jsonObject.getString("data"));
							if (jsonObject.has("tvMsg")) {
								videoLive = convertToLive(jsonObject.getJSONObject("tvMsg"));
							} else {
								videoLive = null;
							}
							if (videoLive != null && jsonObject.has("time")) {
								videoLive.setTime(jsonObject.getString("time"));
							}
							
							return videoLive;
						}
					}
				}
			} catch (JSONException e) {
			}
			
		}
		return null;
	}

	public static ArrayList<NewsSortType> getNewsSortList(String aResposeStr) {
		// Accepts three shapes. A top-level array is read directly. An object whose raw text
		// contains "[" is read from its details array. An object without any "[" becomes a
		// one-element list. An object containing "[" but no details key gives an empty list, and a
		// JSON error gives null.
		ArrayList<NewsSortType> newsSortList = null;
		if (aResposeStr == null || aResposeStr.trim().equals("")) {
			LogHelper.error("[VideoFatory|getVideoDetailList]Error:bad parameter!");
		} else {
			newsSortList = new ArrayList<NewsSortType>();
			if (aResposeStr.startsWith("[")) {
				JSONArray jsonArray;
				try {
					jsonArray = new JSONArray(aResposeStr);
					int count = jsonArray.length();
					for (int i = 0; i < count; i++) {
						newsSortList.add(convertToNewsSortType(jsonArray
								.getJSONObject(i)));
					}
				} catch (JSONException e) {
					LogHelper.logException(e);
					newsSortList = null;
				}
			}
			else {
				try {
					if(aResposeStr.contains("[")) {
						JSONObject dataObject = new JSONObject(aResposeStr);
						if(dataObject.has("details")) {
							String jsonData = dataObject.getString("details");
							JSONArray jsonArray = new JSONArray(jsonData);
							int count = jsonArray.length();
							for (int i = 0; i < count; i++) {
								newsSortList.add(convertToNewsSortType(jsonArray
										.getJSONObject(i)));
							}
						}
					} else {
						newsSortList.add(convertToNewsSortType(new JSONObject(aResposeStr)));
					}
					
				} catch (JSONException e) {
					LogHelper.logException(e);
					newsSortList = null;
				}
			}
		}
		return newsSortList;
	}
	
	public static PlayDetail getPlayDetailForAPI(String aResposeStr) {
		// Null or blank input and JSON errors return null. Input not starting with "{", a missing
		// or non-200 status, or a missing data key return an empty PlayDetail, so those cases look
		// like a response with no play fields.
		PlayDetail mPlayDetail = new PlayDetail();
		if(aResposeStr != null && !aResposeStr.trim().equals("")){
			if (aResposeStr.startsWith("{")) {
			    JSONObject jsonObject;
			    try {
					jsonObject = new JSONObject(aResposeStr);
					if (jsonObject.has("status")) {
						int status = jsonObject.getInt("status");
						// status is read with getInt, so both a numeric 200 and the text "200"
						// pass.
						if ((200 == status)) {
							if (jsonObject.has("data")) {
								JSONObject dataObject = new JSONObject(jsonObject.getString("data"));
								if(dataObject.has("fee")) {
									mPlayDetail.setFee(dataObject.getInt("fee"));
								}
								if (dataObject.has("downloadurl")) {
									mPlayDetail.setDownloadurl(dataObject.getString("downloadurl"));
								}
								if (dataObject.has("file_size_mobile")) {
									mPlayDetail.setFile_size_mobile(dataObject.getLong("file_size_mobile"));
								}
								if (dataObject.has("file_size_high")) {
									mPlayDetail.setFile_size_high(dataObject.getLong("file_size_high"));
								}
								if (dataObject.has("free_play_time")) {
									mPlayDetail.setFree_play_time(dataObject.getInt("free_play_time"));
								}
								if (dataObject.has("end_time")) {
									mPlayDetail.setEnd_time(dataObject.getString("end_time"));
								}
								if (dataObject.has("start_time")) {
									mPlayDetail.setStart_time(dataObject.getString("start_time"));						
								}
								if (dataObject.has("url_high")) {
									mPlayDetail.setUrl_high(dataObject.getString("url_high"));
								}
								if (dataObject.has("url_nor_mp4")) {
									mPlayDetail.setUrl_nor_mp4(dataObject.getString("url_nor_mp4"));
								}
								if (dataObject.has("url_high_mp4")) {
									mPlayDetail.setUrl_high_mp4(dataObject.getString("url_high_mp4"));
								}
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					mPlayDetail = null;
				}
			
			}
		} else {
			mPlayDetail = null;
		}
		return mPlayDetail;
	}
	
	public static ArrayList<VideoPodcast> getPodcastList(String aResposeStr) {
		// The first branch is taken whenever the raw text contains "data" anywhere, even inside a
		// value. That branch then requires a data key, and its absence throws and returns null.
		// Otherwise the whole text is read as one podcast and wrapped in a one-element list.
		ArrayList<VideoPodcast> videoPodcastList;
		if (aResposeStr == null || aResposeStr.trim().equals("")) {
			LogHelper.error("[VideoFatory|getVideoDetailList]Error:bad parameter!");
			videoPodcastList = null;
		} else {
			videoPodcastList = new ArrayList<VideoPodcast>();
			try {

				if (aResposeStr.contains("data")) {
					JSONObject jsonObject = new JSONObject(aResposeStr);
					JSONObject dataObject = new JSONObject(jsonObject
							.getString("data"));
					if (dataObject.has("list")) {
						String list = dataObject.getString("list");
						JSONArray listArray = new JSONArray(list);
						for (int i = 0; i < listArray.length(); i++) {
							videoPodcastList.add(convertToPodcast(listArray
									.getJSONObject(i)));
						}
					}
				} else {
					videoPodcastList.add(convertToPodcast(new JSONObject(
							aResposeStr)));
				}
			} catch (JSONException e) {
				LogHelper.logException(e);
				videoPodcastList = null;
			}

		}
		return videoPodcastList;
	}

	public static PushMessage getPushMessage(String aResposeStr) {
		// Input that does not start with "{" returns an empty PushMessage. Messages that fail in
		// convertToPushMessage are skipped rather than failing the batch. A pushInterval that is
		// not an integer makes the whole result null through the Exception handler.
		PushMessage pushMes = null;
		if (aResposeStr == null || aResposeStr.trim().equals("")) {
			LogHelper.error("[VideoFatory|getPushTypeMessagesList]Error:bad parameter!");
		} else {
			pushMes = new PushMessage();
			try {
				if (aResposeStr.startsWith("{")) {
					JSONObject jsonObject = new JSONObject(aResposeStr);
					if (jsonObject.has("data")) {
						String data = jsonObject.getString("data");
						// data is read as text and parsed as an array, so it must hold a JSON
						// array. An object there throws, and the whole result becomes null.
						JSONArray jsonArray = new JSONArray(data);
						List<PushTypeMessage> list = new ArrayList<PushTypeMessage>();
						for (int i = 0; i < jsonArray.length(); i++) {
							PushTypeMessage pushTypeMessage = convertToPushMessage(jsonArray
									.getJSONObject(i));
							if (pushTypeMessage != null) {
								list.add(pushTypeMessage);
							}
						}
						pushMes.setData(list);
					}
					if(jsonObject.has("pushInterval")){
						String pushInterval = jsonObject.getString("pushInterval");
						pushMes.setPushInterval(Integer.parseInt(pushInterval));
					}
				}
			} catch (JSONException e) {
				LogHelper.logException(e);
				pushMes = null;
			} catch (Exception e) {
				LogHelper.logException(e);
				pushMes = null;
			}catch (OutOfMemoryError e) {
				LogHelper.logException(e);
				pushMes = null;
			}
		}
		return pushMes;
	}

	/**
	 * 根据apiUrl解析专辑搜索结果
	 * 
	 * @param aResposeStr
	 * @return
	 */
	public static SearchResult getSearchVideoLisForAPI(String aResposeStr) {
		// Parses the newer search API. status must be 200, data.videos go through
		// convertToVideoForIndex, and data.cids become name and cid pairs. Input not starting with
		// "{" or a non-200 status returns an empty SearchResult with no lists assigned. A JSON
		// error returns null.
		SearchResult searchResult = null;
		if (aResposeStr != null && !aResposeStr.trim().equals("")) {
			searchResult = new SearchResult();
			ArrayList<Video> arrayList = new ArrayList<Video>();
			ArrayList<SearchResultObj> searchObjs = new ArrayList<SearchResultObj>();
			if (aResposeStr.startsWith("{")) {
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(aResposeStr);
					if (jsonObject.has("status")) {
						int status = jsonObject.getInt("status");
						if ((200 == status)) {
							if (jsonObject.has("data")) {
								JSONObject dataObject = new JSONObject(jsonObject.getString("data"));
								if(dataObject.has("count")) {
									searchResult.count = dataObject.getInt("count");
								}
								if (dataObject.has("videos")) {
									JSONArray jsonArray = dataObject.getJSONArray("videos");
									for (int i = 0; i < jsonArray.length(); i++) {
										// A video element that fails with JSONException inside
										// convertToVideoForIndex discards the entire result, not
										// just that element.
										arrayList.add(convertToVideoForIndex(jsonArray.getJSONObject(i)));
									}
									searchResult.videoList = arrayList;
								}
								if (dataObject.has("cids")) {
									JSONArray categoryIds = dataObject.getJSONArray("cids");
									for (int i=0; i<categoryIds.length(); i++) {
										JSONObject jsonObj = categoryIds.getJSONObject(i);
										SearchResultObj resultObj = new SearchResultObj();
										if (jsonObj.has("name")) {
											resultObj.setmResultName(jsonObj.getString("name"));
										}
										
										if (jsonObj.has("cid")) {
											resultObj.setmCid(jsonObj.getString("cid"));
										}
										searchObjs.add(resultObj);
									}
									searchResult.mSearchResults = searchObjs;
								}
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					searchResult = null;
				}
			}  
		}
		return searchResult;
	}

	/**
	 * 获取搜索的视频列表
	 * 
	 * @return
	 */
	public static SearchResult getSearchVideoList(String aResposeStr) {
		// Parses the older search response: v is the search word, details are the videos, c is the
		// total, and p and n are the page fields. c_detail holds per-channel counts under c1, c2,
		// c16, c6, c7, c8, c9 and c21, each copied into its own field. An absent key leaves its
		// field untouched.
		SearchResult searchResult = null;
		if (aResposeStr != null && !aResposeStr.trim().equals("")) {
			searchResult = new SearchResult();
			try {
				JSONObject jsonObject = new JSONObject(aResposeStr);
				if (jsonObject.has("v")) {
					searchResult.searchWord = jsonObject.getString("v");
				}
				if (jsonObject.has("details")) {
					ArrayList<Video> arrayList = new ArrayList<Video>();
					String details = jsonObject.getString("details");
					JSONArray jsonArray = new JSONArray(details);
					for (int i = 0; i < jsonArray.length(); i++) {
						arrayList.add(convertToVideo(jsonArray.getJSONObject(i)));
					}
					searchResult.videoList = arrayList;
				}
				if (jsonObject.has("c")) {
					searchResult.total = jsonObject.getInt("c");
				}
				if(jsonObject.has("c_detail")) {
					JSONObject channelCount = new JSONObject(jsonObject.getString("c_detail"));
					if(channelCount.has("c1")) {
						searchResult.mFilmCount = channelCount.getInt("c1");
					}
					if(channelCount.has("c2")) {
						searchResult.mTvCount = channelCount.getInt("c2");
					}
					if(channelCount.has("c16")) {
						searchResult.mDonghua = channelCount.getInt("c16");
					}
					if(channelCount.has("c6")) {
						searchResult.mYuangchuang = channelCount.getInt("c6");
					}
					if(channelCount.has("c7")) {
						searchResult.mZongyi = channelCount.getInt("c7");
					}
					if(channelCount.has("c8")) {
						searchResult.mJilupian = channelCount.getInt("c8");
					}
					if(channelCount.has("c9")) {
						searchResult.mNew = channelCount.getInt("c9");
					}
					if(channelCount.has("c21")) {
						searchResult.mJiaojupian = channelCount.getInt("c21");
					}
				}
				if (jsonObject.has("p")) {
					searchResult.pageNum = jsonObject.getInt("p");
				}
				if (jsonObject.has("n")) {
					searchResult.n = jsonObject.getInt("n");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				searchResult = null;
			} catch (Exception e) {
				e.printStackTrace();
				searchResult = null;
			}catch (OutOfMemoryError e) {
				e.printStackTrace();
				searchResult = null;
			}
		}
		return searchResult;
	}

	/**
	 *	节目订阅首页订阅服务接口
	 */
	public static SubscribeInfo getSubscribeInfo(String aResposeStr) {
		// If the raw text contains "data" anywhere, the data object is converted, and any failure,
		// including a missing data key, returns null. Otherwise an empty SubscribeInfo is
		// returned.
		SubscribeInfo subInfo = null;
		if (aResposeStr == null || aResposeStr.trim().equals("")) {
			LogHelper.error("[VideoFatory|getSubscribeInfo]Error:bad parameter!");
		} else {
			subInfo = new SubscribeInfo();
			try {
				if (aResposeStr.contains("data")) {
					JSONObject okObject = new JSONObject(aResposeStr);
					String data = okObject.getString("data");
					JSONObject subInfObj = new JSONObject(data);
					subInfo = convertToSubscribeInfo(subInfObj);
				}
			} catch (Exception e) {
				LogHelper.logException(e);
				subInfo = null;
			}
		}
		return subInfo;
	}

	/**
	 * 获取消费过的节目频道
	 * @param jsonData
	 * @return
	 */
	public static UserChannelConsumptionCount getUserChannelConsumptionCount(String jsonData){
		// Requires the text to start with "{" with no leading whitespace, otherwise it logs and
		// returns null. status, count and pushInterval are copied when present, and any exception
		// makes the whole result null.
		UserChannelConsumptionCount userConsumptionCount = null;
		if(jsonData == null || jsonData.trim().equals("")) {
			LogHelper.error("[VideoFatory|getUserChannelConsumptionCount]Error:bad parameter!");
		}else {
			userConsumptionCount = new UserChannelConsumptionCount();
			try{
				if(!jsonData.startsWith("{")){
					LogHelper.error("[VideoFatory|getUserConsumptionCount]Error:jsonData not startsWith '{' !");
					userConsumptionCount = null;
				}else{
					JSONObject okObject = new JSONObject(jsonData);
					if(okObject.has("status")){
						int status = okObject.getInt("status");
						userConsumptionCount.setStatus(status);
					}
					
					if(okObject.has("count")){
						int count = okObject.getInt("count");
						userConsumptionCount.setCount(count);
					}
					
					if(okObject.has("pushInterval")){
						int pushInterval = okObject.getInt("pushInterval");
						userConsumptionCount.setPushInterval(pushInterval);
					}
					
					if (okObject.has("data")) {
						String str = okObject.getString("data");

						JSONArray array = new JSONArray(str);
						UserSelectSubscribeChannel[] data = new UserSelectSubscribeChannel[array.length()];
						for (int i = 0; i < data.length; i++) {
							// Each element is serialised to text and handed to
							// parseUserSelectSubscribeChannel, which parses it again. A null from
							// that parser stays as a null slot in the array.
							data[i] = parseUserSelectSubscribeChannel(array.getJSONObject(i).toString());
						}
						userConsumptionCount.setData(data);
					}
				}
			}catch(Exception e){
				LogHelper.logException(e);
				userConsumptionCount = null;
			}
		}
		return userConsumptionCount;
	}
	
	/**
	 * 获取消费过的节目
	 * @param jsonData
	 * @return
	 */
	public static UserConsumptionCount getUserConsumptionCount(String jsonData){
		// Handles the envelope like getUserChannelConsumptionCount, but data elements become
		// SubscribeVideoInfo through convertToPushContent. Slots for failing elements hold null.
		UserConsumptionCount userConsumptionCount = null;
		if(jsonData == null || jsonData.trim().equals("")) {
			LogHelper.error("[VideoFatory|getUserConsumptionCount]Error:bad parameter!");
		}else {
			userConsumptionCount = new UserConsumptionCount();
			try{
				if(!jsonData.startsWith("{")){
					LogHelper.error("[VideoFatory|getUserConsumptionCount]Error:jsonData not startsWith '{' !");
					userConsumptionCount = null;
				}else{
					JSONObject okObject = new JSONObject(jsonData);
					if(okObject.has("status")){
						int status = okObject.getInt("status");
						userConsumptionCount.setStatus(status);
					}
					
					if(okObject.has("count")){
						int count = okObject.getInt("count");
						userConsumptionCount.setCount(count);
					}
					
					if(okObject.has("pushInterval")){
						int pushInterval = okObject.getInt("pushInterval");
						userConsumptionCount.setPushInterval(pushInterval);
					}
					
					if (okObject.has("data")) {
						String str = okObject.getString("data");

						JSONArray array = new JSONArray(str);
						SubscribeVideoInfo[] data = new SubscribeVideoInfo[array.length()];
						for (int i = 0; i < data.length; i++) {
							data[i] = convertToPushContent(array.getJSONObject(i));
						}
						userConsumptionCount.setData(data);
					}
				}
			}catch(Exception e){
				LogHelper.logException(e);
				userConsumptionCount = null;
			}
		}
		return userConsumptionCount;
	}

	/**
	 * 获取版本信息
	 * 
	 * @param aResposeStr
	 * @return
	 */
	public static Version getVersion(String aResposeStr) {
		// Copies the update flags, tip, version string, download URL and uid. A JSON error on any
		// of these discards the Version and returns null.
		Version version = null;
		if (aResposeStr == null || aResposeStr.trim().equals("")) {
			LogHelper.error("[VideoFatory|getVersion]Error:bad parameter!");
		} else {
			try {
				version = new Version();
				JSONObject okObject = new JSONObject(aResposeStr);
				if (okObject.has("upflag")) {
					version.mUpdateFlag = okObject.getInt("upflag");
				}

				if (okObject.has("tip")) {
					version.mUpdateTip = okObject.getString("tip");
				}

				if (okObject.has("sver")) {
					version.mVersionNum = okObject.getString("sver");
				}

				if (okObject.has("url")) {
					version.mDownloadUrl = okObject.getString("url");
				}

				if (okObject.has("onflag")) {
					version.mOnFlag = okObject.getInt("onflag");
				}

				if (okObject.has("uid")) {
					version.mUID = okObject.getString("uid");
				}

				// nativeIp is guarded on its own. An unreadable value there is only logged, and
				// the rest of the Version is kept.
				if (okObject.has("nativeIp")) {
					try{
						version.mNativeIp = okObject.getInt("nativeIp");
					}catch(Exception e){
						LogHelper.logException(e);
					}
				}
			} catch (JSONException e) {
				LogHelper.logException(e);
				version = null;
			}
		}
		return version;
	}

	/**
	 * Wraps convertToVideo for a whole response string. Parse errors give null, and convertToVideo
	 * can also return null itself when videoId is unreadable.
	 */
	public static Video getVideo(String aResposeStr) {
		Video video = null;
		try {
			video = convertToVideo(new JSONObject(aResposeStr));
		} catch (JSONException e) {
			LogHelper.logException(e);
			video = null;
		}
		return video;
	}

	/**
	 * Wraps convertToVideoDetail. A JSON error anywhere in the object returns null rather than a
	 * partly filled detail.
	 */
	public static VideoDetail getVideoDetail(String aResposeStr) {
		VideoDetail videoDetail = null;
		try {
			videoDetail = convertToVideoDetail(new JSONObject(aResposeStr));
		} catch (JSONException e) {
			LogHelper.logException(e);
			videoDetail = null;
		}
		return videoDetail;
	}
	/**
	 * 
	 * getVideoDetailList
	 * 根据json字符串 解析成视频的VideoDetail
	 * @param aResposeStr
	 * @return
	 */
	public static ArrayList<VideoDetail> getVideoDetailList(String aResposeStr) {
		// Dispatches on the same three shapes as getNewsSortList: a top-level array, an object
		// containing "[" with its items in details, or one bare object. Any element with a
		// mistyped field throws and turns the whole list into null.
		ArrayList<VideoDetail> videoDetailList;
		if (aResposeStr == null || aResposeStr.trim().equals("")) {
			LogHelper.error("[VideoFatory|getVideoDetailList]Error:bad parameter!");
			videoDetailList = null;
		} else {
			videoDetailList = new ArrayList<VideoDetail>();
			if (aResposeStr.startsWith("[")) {
				try {
					JSONArray jsonArray = new JSONArray(aResposeStr);
					for (int i = 0; i < jsonArray.length(); i++) {
						videoDetailList.add(convertToVideoDetail(jsonArray
								.getJSONObject(i)));
					}
				} catch (JSONException e) {
					LogHelper.logException(e);
					videoDetailList = null;
				}
			} else {
				try {
					if (aResposeStr.contains("[")) {
						JSONObject jsonObject = new JSONObject(aResposeStr);
						if (jsonObject.has("details")) {
							String details = jsonObject.getString("details");
							JSONArray jsonArray = new JSONArray(details);
							for (int i = 0; i < jsonArray.length(); i++) {
								videoDetailList
										.add(convertToVideoDetail(jsonArray
												.getJSONObject(i)));
							}
						}
					} else {
						videoDetailList
								.add(convertToVideoDetail(new JSONObject(
										aResposeStr)));
					}
				} catch (JSONException e) {
					LogHelper.logException(e);
					videoDetailList = null;
				}
			}
		}

		return videoDetailList;
	}
	public static AlbumInfo getVideoDetailListForAPI(String aResposeStr) {
		// Parses the newer album episode list. With status 200, data.count is stored as text and
		// each video's map object goes through convertToVideoDetailForAPI, while videos without a
		// map are skipped. A JSON error is only printed, so the partly filled AlbumInfo is
		// returned rather than null.
		AlbumInfo albumInfo = null;
		if (aResposeStr == null || aResposeStr.trim().equals("")) {
			LogHelper.error("[VideoFatory|getVideoDetailList]Error:bad parameter!");
		} else {
			albumInfo = new AlbumInfo();
			ArrayList<VideoDetail> detailList = new ArrayList<VideoDetail>();
			try {
				if (aResposeStr.startsWith("{")) {
					JSONObject jsonObject = new JSONObject(aResposeStr);
					if(jsonObject.has("status")) {
						int status = jsonObject.getInt("status");
						if ((200 == status)) {
							if (jsonObject.has("data")) {
								JSONObject dataObject = new JSONObject(jsonObject.getString("data"));
								if (dataObject.has("count")) {
									albumInfo.setCount(dataObject.getString("count"));
								}
								if (dataObject.has("videos")) {
									JSONArray jsonArray = dataObject.getJSONArray("videos");
									for (int i=0; i<jsonArray.length(); i++) {
										JSONObject jsonObj = jsonArray.getJSONObject(i);
										if(jsonObj.has("map")) {
											detailList.add(convertToVideoDetailForAPI(jsonObj.getJSONObject("map")));
										}
									}
									// setvDetails runs only after every element has parsed. If the
									// loop throws, the AlbumInfo keeps no detail list at all.
									albumInfo.setvDetails(detailList);
								}
							} 
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return albumInfo;
	}

	/**
	 * 根据json字符串 解析成Video
	 * 
	 * @param aResposeStr
	 * @return
	 * 
	 */
	public static ArrayList<Video> getVideoList(String aResposeStr) {
		// An object needs both c and r, and the videos are taken from r; an object lacking either
		// gives an empty list. Any other text is read as a top-level array. Entries come from
		// convertToVideo, so a video with an unreadable videoId appears as a null entry.
		ArrayList<Video> videoList;
		if (aResposeStr == null || aResposeStr.trim().equals("")) {
			LogHelper.error("[VideoFatory]Error:bad parameter!");
			videoList = null;
		} else {
			videoList = new ArrayList<Video>();
			try {
				if (aResposeStr.startsWith("{")) {
					JSONObject jsonObject = new JSONObject(aResposeStr);
					if (jsonObject.has("c") && jsonObject.has("r") ) {
						
						JSONArray jsonArray = new JSONArray(jsonObject.getString("r"));
						for (int i = 0; i < jsonArray.length(); i++) {
							videoList.add(convertToVideo(jsonArray.getJSONObject(i)));
						}
					}
				} else {
					JSONArray jsonArray = new JSONArray(aResposeStr);
					for (int i = 0; i < jsonArray.length(); i++) {
						videoList.add(convertToVideo(jsonArray.getJSONObject(i)));
					}
				}
			} catch (JSONException e) {
				LogHelper.logException(e);
				videoList = null;
			} catch (Exception e) {
				LogHelper.logException(e);
				videoList = null;
			}catch (OutOfMemoryError e) {
				LogHelper.logException(e);
				videoList = null;
			}

		}
		return videoList;
	}

	/**
	 * 用于首页 解析json字符串为视频
	 * @param aResposeStr
	 * @return
	 */
	public static ArrayList<Video> getVideoListForIndex(String aResposeStr) {
		// Builds the home-page list in two passes. In the status-200 object form, every video goes
		// into videoAllList. When the player check reports unavailable, videos with a non-empty
		// mobile URL also go into videoList. Afterwards the full list is returned if the player is
		// available, otherwise videoList is topped up from videoAllList.
		ArrayList<Video> videoList = null;
		if (aResposeStr == null || "".equals(aResposeStr.trim())) {
			LogHelper.error("[VideoFatory]Error:bad parameter!");
		} 
		else {
			videoList = new ArrayList<Video>();
			ArrayList<Video> videoAllList = new ArrayList<Video>();
			// The player check runs once, before parsing, so the selection during parsing and the
			// top-up afterwards agree on it.
			boolean sohuPlayerAvailable = PlayerUtil.isSohuPlayerAvailable();
			try {
				if (aResposeStr.startsWith("{")) {
					JSONObject jsonObject = new JSONObject(aResposeStr);
					if(jsonObject.has("status")) {
						int status = jsonObject.getInt("status");
						if ((200 == status)) {
							if (jsonObject.has("data")) {
								JSONObject dataObject = new JSONObject(jsonObject.getString("data"));
								if (dataObject.has("videos")) {
									JSONArray jsonArray = dataObject.getJSONArray("videos");
									for (int i = 0; i < jsonArray.length(); i++) {
										Video video = convertToVideoForIndex(jsonArray.getJSONObject(i));
										if (!sohuPlayerAvailable && video.getMobileUrl()!=null && !"".equals(video.getMobileUrl())) {
											videoList.add(video);
										}
										videoAllList.add(video);
									}
								}
							} 
						}
					}
				} 
				else {
					// Nothing is pre-selected in the top-level array form. With the player
					// unavailable, the result is simply the first five videos in order.
					JSONArray jsonArray = new JSONArray(aResposeStr);
					for (int i = 0; i < jsonArray.length(); i++) {
						videoAllList.add(convertToVideoForIndex(jsonArray.getJSONObject(i)));
					}
				}
			}
			catch (JSONException e) {
				LogHelper.logException(e);
				// On any failure videoAllList becomes null. With the player available the method
				// then returns null. With it unavailable, it returns whatever playable videos were
				// collected before the failure.
				videoAllList = null;
			}
			catch (Exception e) {
				LogHelper.logException(e);
				videoAllList = null;
			}
			catch (OutOfMemoryError e) {
				LogHelper.logException(e);
				videoAllList = null;
			}
			
			if (!sohuPlayerAvailable) {
				//若搜狐安全拨播器不可用,不可播放的视频以可播放的视频代替..
				for (int i=0;videoAllList != null && i<videoAllList.size();i++) {
					// The cap only limits topping up. If five or more playable videos were already
					// found, the loop stops at once and all of them are kept. Eight videos with
					// playable ones at positions 2, 5 and 7 start as [v2, v5, v7]. The loop then
					// adds v0 and v1 and stops at five.
					if (videoList.size()>=5) {
						break;
					}
					// contains uses Video.equals, so a playable video already selected is not
					// added a second time.
					if (!videoList.contains(videoAllList.get(i))) {
						videoList.add(videoAllList.get(i));
					}
				}
				
			}
			else {
				videoList = videoAllList;
			}
		}

		return videoList;
	}

	public static VideoPodcast getVideoPodcast(String aResposeStr) {
		// Text without "data" anywhere returns an empty VideoPodcast. Otherwise data is converted,
		// and any exception, including a missing data key, returns null without logging.
		VideoPodcast mVideoPodcast = null;
		if (aResposeStr == null || aResposeStr.trim().equals("")) {
			LogHelper.error("[VideoFatory|getVideoPodcast]Error:bad parameter!");
		} else {
			mVideoPodcast = new VideoPodcast();
			try {

				if (aResposeStr.contains("data")) {
					JSONObject okObject = new JSONObject(aResposeStr);
					String data = okObject.getString("data");
					JSONObject videoPodcastObj = new JSONObject(data);
					mVideoPodcast = convertToPodcast(videoPodcastObj);
				}
			} catch (Exception e) {
				mVideoPodcast = null;
			}
		}
		return mVideoPodcast;
	}

	public static VipInfo getVipInfo(String aResposeStr) {
		// Null input gives an empty VipInfo, not null, and only a JSON error returns null. retcode
		// and mobile_type are stored as text.
		VipInfo vipInfo = new VipInfo();
		if (aResposeStr != null) {
			try {
				JSONObject jsonObject = new JSONObject(aResposeStr);
				if (jsonObject.has("retcode")) {
					String mRetCodeStr = jsonObject.getString("retcode");
					vipInfo.setmRetCode(mRetCodeStr);
				}
				if (jsonObject.has("mobile_type")) {
					String mMobileTypeStr = jsonObject.getString("mobile_type");
					vipInfo.setmMobileType(mMobileTypeStr);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
				vipInfo = null;
			}
		}
		return vipInfo;
	}

	private static boolean isCompleteUrl(String url) {
		boolean flag=(!(url==null || "".equals(url) || "".equals(url.trim()) || url.toLowerCase().split(",http").length>1));
		return flag;
	}
	
	/**
	 * Returns true when the text from the first "{" onward parses as an object, which accepts
	 * leading text such as "x={...}". Otherwise it tries the whole text as an object and then as
	 * an array, and returns false only when both fail. Null or blank input is false without any
	 * parsing.
	 */
	public static boolean isValidateJsonString(String jsonData) {
		boolean isValid = jsonData != null && !"".equals(jsonData.trim());

		if (isValid) {
			try {
				int prefixIndex = jsonData.indexOf("{");
				if (prefixIndex != -1) {
					String realData = jsonData.substring(prefixIndex);
					new JSONObject(realData);
					return true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			try {
				new JSONObject(jsonData);
			} catch (JSONException e) {
				e.printStackTrace();
				try {
					new JSONArray(jsonData);
				} catch (JSONException e1) {
					e1.printStackTrace();
					isValid = false;
				}

			}
		}
		return isValid;
	}

	/**
	 * Returns a one-entry map from status to statusText, so {"status":0,"statusText":"ok"} gives
	 * {0="ok"}. A missing status uses key 0, and a missing statusText maps to null. Blank input
	 * returns null, but a JSON error returns the empty map created before parsing.
	 */
	public static HashMap<Integer, String> isTalkSuccess(String aResposeStr) {
		HashMap<Integer, String> retCodeMap = null;
		if (aResposeStr != null && !"".equals(aResposeStr.trim())) {
			try {
				retCodeMap = new HashMap<Integer, String>();
				JSONObject okObject = new JSONObject(aResposeStr);
				int status = 0;
				String statusText = null;
				if (okObject.has("status")) {
					status = okObject.getInt("status");
				}

				if (okObject.has("statusText")) {
					statusText = okObject.getString("statusText");
				}

				retCodeMap.put(status, statusText);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return retCodeMap;
	}

	/**
	 * Uses Gson rather than org.json to bind the text to OpenAPIResponse, and is true only when
	 * its status is 200. Null or empty input makes fromJson return null, which counts as status 0.
	 * Malformed JSON is caught as JsonSyntaxException and gives false.
	 */
	public static boolean isValidOpenAPIData(String aResposeStr) {
		boolean isValid = false;
		
		try {
			Type type = new TypeToken<OpenAPIResponse>() {
			}.getType();
			OpenAPIResponse response = new Gson().fromJson(aResposeStr,type);
			int status = response == null ? 0 : response.getStatus();
			isValid = status == 200;
		} catch (JsonSyntaxException e) {
			
		}

		return isValid;
	}
	
	//订阅
	public static AddSubscribeResult parseAddSubscribeResult(String jsonData) {
		// Blank input returns null. Otherwise status and id are copied onto a new result, and any
		// error, including a status that is not an int, returns null.
		AddSubscribeResult result = null;
		if(jsonData == null || jsonData.trim().equals("")) {
			return null;
		} 
		
		result = new AddSubscribeResult();		
		try {
			JSONObject jo = new JSONObject(jsonData);
			if (jo.has("status")) {
				result.setStatus(jo.getInt("status"));
			}
			
			if (jo.has("id")) {
				result.setId(jo.getString("id"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}catch (OutOfMemoryError e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}
	
	/**
	 * Requires a status key equal to 200 and a data key, returning null with a log entry for each
	 * failed check. Each element of data.cateCodes becomes a Channel with its id, display name,
	 * API URL and cid. It also gets one Sort per element of its sort array, added in server order.
	 */
	public static ArrayList<Channel> parseChannelList(String jsonData) {
		ArrayList<Channel> channelList = null;
		if (jsonData != null && !"".equals(jsonData.trim())) {
			channelList = new ArrayList<Channel>();
			try {
				JSONObject jsonObject = new JSONObject(jsonData);
				if (!jsonObject.has("status")) {
					LogHelper.error("[JsonDataFactory|parseChannelList]Error : invalid data from server!");
					channelList = null;
					return channelList;
				}

				int status = jsonObject.getInt("status");
				if (status != 200) {
					LogHelper.error("[JsonDataFactory|parseChannelList]Error : invalid response code from server!");
					channelList = null;
					return channelList;
				}

				if (!jsonObject.has("data")) {
					LogHelper.error("[JsonDataFactory|parseChannelList]Error : invalid data from server!");
					channelList = null;
					return channelList;
				}
				JSONObject dataObject = new JSONObject(jsonObject.getString("data"));
				if(dataObject.has("cateCodes")) {
					JSONArray cateCodeArray = dataObject.getJSONArray("cateCodes");
					for(int i=0; i<cateCodeArray.length(); i++) {
						Channel channel = new Channel();
						JSONObject cateCodeObject = cateCodeArray.getJSONObject(i);
						if (cateCodeObject.has("cateCode")) {
							channel.setChannelId(cateCodeObject.getInt("cateCode"));
						}
						if (cateCodeObject.has("name")) {
							channel.setDisplayName(cateCodeObject.getString("name"));
						}
						if (cateCodeObject.has("cate_api")) {
							channel.setApiUrl(cateCodeObject.getString("cate_api"));
						}
						if (cateCodeObject.has("cid")) {
							channel.setOldChannelId(cateCodeObject.getInt("cid"));
						}
						
						//解析子类型
						if(cateCodeObject.has("sort")) {
							JSONArray sortJsonArray = cateCodeObject.getJSONArray("sort");
							for(int j=0; j<sortJsonArray.length(); j++) {
								JSONObject sortObject = sortJsonArray.getJSONObject(j);
								Channel.Sort sort = new Channel.Sort();
								if(sortObject.has("id")) {
									sort.mSortId = sortObject.getInt("id");
								}
								if (sortObject.has("name")) {
									sort.mDisplayName = sortObject.getString("name");
								}
								channel.addSort(sort);
							}
						}
						channelList.add(channel);
					}
				}
			} catch (JSONException e) {
				LogHelper.logException(e);
				channelList = null;
			} catch (Exception e) {
				LogHelper.logException(e);
				channelList = null;
			}catch (OutOfMemoryError e) {
				LogHelper.logException(e);
				channelList = null;
			}
		} else {
			channelList = null;
			LogHelper.error("[JsonDataFactory|parseChannelTopicList]Error : jsonData is null!");
		}
		
		return channelList;
	}
	
	/**
	 * 编辑精选专栏使用的接口
	 * @param jsonData
	 * @return
	 */
	public static ChannelTopicList parseChannelTopicList(String jsonData) {
		// Applies the same status-200 and data checks as parseChannelList. count and video_url are
		// stored on the list itself, and each columns element becomes a ChannelTopic. A topic's
		// own video_url is kept apart from the list-level one.
		ChannelTopicList result = null;
		if (jsonData != null && !"".equals(jsonData.trim())) {
			result = new ChannelTopicList();
			try {
				JSONObject jsonObject = new JSONObject(jsonData);
				if (!jsonObject.has("status")) {
					LogHelper.error("[JsonDataFactory|parseChannelTopicList]Error : invalid data from server!");
					result = null;
					return result;
				}

				int status = jsonObject.getInt("status");
				if (status != 200) {
					LogHelper.error("[JsonDataFactory|parseChannelTopicList]Error : invalid response code from server!");
					result = null;
					return result;
				}

				if (!jsonObject.has("data")) {
					LogHelper.error("[JsonDataFactory|parseChannelTopicList]Error : invalid data from server!");
					result = null;
					return result;
				}
				JSONObject dataObject = new JSONObject(jsonObject.getString("data"));
				
				if(dataObject.has("count")) {
					result.count = dataObject.getInt("count");
				}
				
				if(dataObject.has("video_url")) {
					result.video_url = dataObject.getString("video_url");
				}
				
				if(dataObject.has("columns")) {
					JSONArray columnsArray = dataObject.getJSONArray("columns");
					for(int i=0; i<columnsArray.length(); i++) {
						JSONObject topicObject = columnsArray.getJSONObject(i);
						ChannelTopic topic = new ChannelTopic();
						if(topicObject.has("name")) {
							topic.name = topicObject.getString("name");
						}
						if(topicObject.has("columnId")) {
							topic.columnId = topicObject.getInt("columnId");
						}
						if(topicObject.has("columnType")) {
							topic.columnType = topicObject.getInt("columnType");
						}
						if(topicObject.has("layout")) {
							topic.layout = topicObject.getInt("layout");
						}
						if(topicObject.has("jumpCateCode")) {
							topic.jumpCateCode = topicObject.getInt("jumpCateCode");
						}
						if(topicObject.has("video_url")){
							topic.video_url = topicObject.getString("video_url");
						}
						result.addTopic(topic);
					}
				}
				
			} catch (JSONException e) {
				LogHelper.logException(e);
				result = null;
			} catch (Exception e) {
				LogHelper.logException(e);
				result = null;
			}catch (OutOfMemoryError e) {
				LogHelper.logException(e);
				result = null;
			}
		} else {
			result = null;
			LogHelper.error("[JsonDataFactory|parseChannelTopicList]Error : jsonData is null!");
		}
		
		return result;
	}


	/**
	 * 解析评论内容
	 */
	private static Comments parseComments(JSONObject obj) {
		// Builds one comment and swallows every exception, so a failure returns the partly filled
		// Comments rather than null. A non-numeric replyid keeps nickname, content and createTime
		// but loses smallphoto, which is read after it.
		Comments cm = new Comments();
		try {
			if (obj.has("nickname")) {
				cm.nickname = obj.getString("nickname");
			}
			if (obj.has("content")) {
				String content = obj.getString("content");
				if(content != null) {
					// &amp; is decoded first. &lt; and &gt; become numeric references, then every
					// decimal reference of 2 to 4 digits is turned into its character. For
					// example, "&lt;b&gt;" becomes "&#60;b&#62;" and then "<b>". Because &amp;
					// goes first, "&amp;lt;" also ends up as "<".
					if (content.contains("&amp;")) {
						content = content.replaceAll("&amp;", "&");
					}
					if (content.contains("&lt;")) {
						content = content.replaceAll("&lt;","&#" + (int) '<' + ';');
					}
					if (content.contains("&gt;")) {
						content = content.replaceAll("&gt;","&#" + (int) '>' + ';');
					}
					// 将数字字符引用还原为字符
					Pattern p = Pattern.compile("&#\\d{2,4};");
					Matcher m = p.matcher(content);
					// The matcher keeps scanning the text as it was before the loop, while each
					// replace rewrites every copy of the match in content. A later duplicate match
					// then finds nothing to replace, so "&#65;&#65;" already becomes "AA" on the
					// first match.
					while (m.find()) {
						String match = m.group();
						// The digits are read in base 10 and cast to char. Four digits cap the
						// value at 9999, which always fits in a char, so "&#62;" becomes ">".
						content = content.replace(match,
								"" + (char) Integer.parseInt(match.replace("&#", "").replace(";", ""), 10));
					}
				}
				// The decoded text goes through NewlineCollapser.collapseNewlines before it is
				// stored. An absent content key leaves cm.content unset.
				cm.content = NewlineCollapser.collapseNewlines(content);
			}
			if (obj.has("createTime")) {
				cm.createTime = obj.getString("createTime");
			}
			if(obj.has("replyid")) {
				cm.replyId = obj.getInt("replyid");
			}
			if(obj.has("smallphoto")) {
				cm.smallphoto = obj.getString("smallphoto");
			}
		} catch (Exception e) {
		}
		
		
		return cm;
	}
	
	/**
	 * 解析电影评论
	 */
	private static FilmCritic parseFilmCritic(JSONObject obj) {
		// Unlike parseComments, any exception here discards the critic and returns null.
		// parseFilmCriticList adds that null to its list.
		FilmCritic filmCritic = new FilmCritic();
		try {
			if (obj.has("nickName")) {
				filmCritic.nickName = obj.getString("nickName");
			}
			if (obj.has("content")) {
				filmCritic.content = obj.getString("content");
			}
			if (obj.has("timeFrom")) {
				filmCritic.timeFrom = obj.getString("timeFrom");
			}
			if(obj.has("userPic")) {
				filmCritic.userPic = obj.getString("userPic");
			}
		} catch (Exception e) {
			filmCritic = null;
			e.printStackTrace();
		}	
		return filmCritic;
	}
	
	/**
	 *  解析评论总数
	 */
	public static CommentsCount parseCommentsCount(JSONObject obj) {
		// Null input returns a CommentsCount with its default values. An exception is printed and
		// keeps the fields read before it.
		CommentsCount count = new CommentsCount();
		if(obj != null){
			try {
				if (obj.has("sid")) {
					count.sid = obj.getLong("sid");
				}
				if (obj.has("commentCount")) {
					count.commentCount = obj.getLong("commentCount");
				}
				if (obj.has("playCount")) {
					count.playCount = obj.getLong("playCount");
				}
				if (obj.has("score")) {
					count.score = obj.getDouble("score");
					// Rounding keeps one decimal: 7.46 becomes Math.round(74.6) = 75, then 75 /
					// 10.0 = 7.5. tv_score below is rounded the same way.
					count.score = Math.round(count.score * 10) / 10.0;
				}
				if (obj.has("tv_score")) {
			    	count.tv_score = obj.getDouble("tv_score");
			    	count.tv_score = Math.round(count.tv_score * 10) / 10.0;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return  count;
	}
	
	/**
	 * Parses a status-200 envelope whose data.videos array holds one count object per video. data
	 * and videos are trimmed before being parsed again. Blank input or a non-200 status gives an
	 * empty list, and an error gives null.
	 */
	public static ArrayList<CommentsCount> parseCommentsCountList(String jsonData) {
		ArrayList<CommentsCount> countList = new ArrayList<CommentsCount>();
		if(jsonData != null && !jsonData.trim().equals("")) {
			try {
				JSONObject jsonObject = new JSONObject(jsonData);
				if (jsonObject.has("status")) {
					int status = jsonObject.getInt("status");
					if ((200 == status)) {		
						if (jsonObject.has("data")) {	
							JSONObject dataObject = new JSONObject(jsonObject.getString("data").trim());
							
							if (dataObject.has("videos")) {
								String videosStr = dataObject.getString("videos").trim();
								JSONArray videosArray = new JSONArray(videosStr);
								for (int i=0; i<videosArray.length(); i++) {
									countList.add(parseCommentsCount(videosArray.getJSONObject(i)));
								}
							}
						}
					}
				}
			} catch (Exception e) {
				countList = null;
				e.printStackTrace();
			}
		}
			
		return countList;
	}
	
	/**
	 *  解析评论或总数
	 */
	public static long parseCommentsField(String jsonData, String field) {
		// Reads one numeric field from the data object of a comment response, which uses status 1
		// for success, not 200. Any missing piece or error gives 0, so a real zero and a failure
		// look the same.
		long mTotalCommentsNum = 0;
		if(jsonData != null && !jsonData.trim().equals("")) {
			
			try {
				JSONObject jsonObject = new JSONObject(jsonData);
				if (jsonObject.has("status")) {
					int status = jsonObject.getInt("status");
					if ((1 == status)) {		
						if (jsonObject.has("data")) {	
							JSONObject dataObject = new JSONObject(jsonObject.getString("data").trim());
							
							if (dataObject.has(field)) {
								mTotalCommentsNum = dataObject.getLong(field);
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
			
		return mTotalCommentsNum;
		
	}
	
	/**
	 *  解析评论列表
	 */
	public static ArrayList<Comments> parseCommentsList(String jsonData) {
		// Status must be 1, and each data.list element becomes a Comments through parseComments.
		// Blank input or another status gives an empty list. An error while reading the envelope
		// gives null.
		ArrayList<Comments> commentList = new ArrayList<Comments>();
		if(jsonData != null && !jsonData.trim().equals("")) {
			
			try {
				JSONObject jsonObject = new JSONObject(jsonData);
				if (jsonObject.has("status")) {
					int status = jsonObject.getInt("status");
					if ((1 == status)) {		
						if (jsonObject.has("data")) {	
							JSONObject dataObject = new JSONObject(jsonObject.getString("data").trim());
							if (dataObject.has("list")) {
								String listStr = dataObject.getString("list").trim();
								JSONArray listArray = new JSONArray(listStr);
								for (int i=0; i<listArray.length(); i++) 
								{
									commentList.add(parseComments(listArray.getJSONObject(i)));
								}
							}
						}
					}
				}
			} catch (Exception e) {
				commentList = null;
				e.printStackTrace();
			}
		}
		return commentList; 
	}
	
	
	/**
	 *  解析电影评报列表
	 */
	public static ArrayList<FilmCritic> parseFilmCriticList(String jsonData) {
		// Uses the same status-1 envelope as parseCommentsList, but an error returns a fresh empty
		// list instead of null. Entries can still be null when parseFilmCritic fails.
		ArrayList<FilmCritic> filmCriticList = new ArrayList<FilmCritic>();
		if(jsonData != null && !jsonData.trim().equals("")) {
			
			try {
				JSONObject jsonObject = new JSONObject(jsonData);
				if (jsonObject.has("status")) {
					int status = jsonObject.getInt("status");
					if ((1 == status)) {		
						if (jsonObject.has("data")) {	
							JSONObject dataObject = new JSONObject(jsonObject.getString("data").trim());
							if (dataObject.has("list")) {
								String listStr = dataObject.getString("list").trim();
								JSONArray listArray = new JSONArray(listStr);
								for (int i=0; i<listArray.length(); i++) 
								{
									filmCriticList.add(parseFilmCritic(listArray.getJSONObject(i)));
								}
							}
						}
					}
				}
			} catch (Exception e) {
				filmCriticList = new ArrayList<FilmCritic>();
				e.printStackTrace();
			}
		}
		return filmCriticList; 
	}
	
	
	
	/**
	 * 删除订阅
	 */
	public static DeleteSubscribeResult parseDeleteSubscribeResult(String jsonData){
		// Returns null for blank input, for text without a status key, or when the text does not
		// parse. If status exists but cannot be read as an int, the exception is swallowed after
		// the result was created, so a result with the default status is returned.
		DeleteSubscribeResult result = null;
		if(jsonData == null || jsonData.trim().equals("")) {
			return null;
		}
		
		try {
			JSONObject jo = new JSONObject(jsonData);
			if (jo.has("status")) {
				result = new DeleteSubscribeResult();
				result.setStatus(jo.getInt("status"));
			}
		} catch (JSONException e) {
		} catch (Exception e) {
		}catch (OutOfMemoryError e) {
		}
		
		return result;
	}

	/**
	 * Copies retcode, passport and endTime onto a LoginHttpResult and attaches a user parsed from
	 * the same top-level object. Malformed JSON returns null.
	 */
	public static LoginHttpResult parseLenovoHttpResult(String jsonData) {
		LoginHttpResult mLoginHttpResult = new LoginHttpResult();
		
		try {
			JSONObject jsonObject = new JSONObject(jsonData);
			if (jsonObject.has("retcode")) {
				mLoginHttpResult.setmLenovoS880Status(jsonObject.getString("retcode"));
			}
			
			if (jsonObject.has("passport")) {
				mLoginHttpResult.setmPassport(jsonObject.getString("passport"));
			}
			
			if (jsonObject.has("endTime")) {
				mLoginHttpResult.setmEndTime(jsonObject.getString("endTime"));					
			}

			SohuUser mSohuUser = parseSohuUser(jsonObject);
			mLoginHttpResult.setUser(mSohuUser);
		} catch (OutOfMemoryError e) {
			LogHelper.logException(e);
            mLoginHttpResult = null;
		} catch (JSONException e) {
			LogHelper.logException(e);
			mLoginHttpResult = null;
		}
		return mLoginHttpResult;
		
	}
	
	
	/**
	 * status is kept as text. The user fields are read from the same top-level object as the
	 * status. If they fail, only the user is null and the result itself survives.
	 */
	public static LoginHttpResult parseLoginHttpResult(String jsonData) {
		LoginHttpResult mLoginHttpResult = new LoginHttpResult();
		try {
			JSONObject jsonObject = new JSONObject(jsonData);
			
			if (jsonObject.has("status")) {
				mLoginHttpResult.setLoginStatus(jsonObject.getString("status"));
			}
			
			SohuUser mSohuUser = parseSohuUser(jsonObject);
			mLoginHttpResult.setUser(mSohuUser);
		} catch (OutOfMemoryError e) {
			LogHelper.logException(e);
			mLoginHttpResult = null;
		} catch (JSONException e) {
			LogHelper.logException(e);
			mLoginHttpResult = null;
		}
		return mLoginHttpResult;
	}
	
	/**
	 * Parses one element's text again and copies its four fields. Any error returns null so that
	 * parsePeriodSubscribeChannelList can skip the element.
	 */
	private static PeriodSubscribeChannel parsePeriodSubscribeChannel(String jsonData){
		PeriodSubscribeChannel channel = null;
		if(jsonData == null || jsonData.trim().equals("")) {
			return null;
		}
		
		try {
			channel = new PeriodSubscribeChannel();
			JSONObject jo = new JSONObject(jsonData);
			if (jo.has("channelid")) {
				channel.setChannelid(jo.getInt("channelid"));
			}
			
			if (jo.has("date")) {
				channel.setDate(jo.getString("date"));
			}
			
			if (jo.has("channelPeriodId")) {
				channel.setChannelPeriodId(jo.getInt("channelPeriodId"));
			}
			
			if (jo.has("isread")) {
				channel.setIsread(jo.getInt("isread"));
			}
		} catch (Exception e) {
			channel = null;
			e.printStackTrace();
		} 
		return channel;
	}
	
	/**
	 * Blank input or an envelope error returns null, and a missing data key gives an empty list.
	 * Elements are turned back into text for the single-item parser, and only those that parsed
	 * are kept.
	 */
	public static List<PeriodSubscribeChannel> parsePeriodSubscribeChannelList(String jsonData){
		List<PeriodSubscribeChannel> list = null;
		
		if(jsonData == null || jsonData.trim().equals("")) {
			return null;
		}
		
		list = new ArrayList<PeriodSubscribeChannel>();
		try {
			JSONObject jo = new JSONObject(jsonData);
			if (jo.has("data")) {
				String data = jo.getString("data");
				JSONArray array = new JSONArray(data);
				for(int i = 0; i < array.length(); i ++) {
					PeriodSubscribeChannel channel = parsePeriodSubscribeChannel(array.getJSONObject(i).toString());
					if(channel != null) {
						list.add(channel);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			list = null;
		} 
		
		return list;
	}
	
	/**
	 * Null input, or any Exception or Error, returns null. Each numeric field must be non-blank as
	 * text, is then read as a number and is stored back as a string, so "vid":123 becomes "123".
	 */
	private static PlayHistory parsePlayHistory(JSONObject JsonObj) {
		PlayHistory mPlayHistory = new PlayHistory();
		if (JsonObj != null) {
			try {
				if (JsonObj.has("title")) {		//标题
					mPlayHistory.setTitle(JsonObj.getString("title"));
				}
				if (JsonObj.has("vid") && JsonObj.getString("vid").trim().length()>0) { 	//视频id
					mPlayHistory.setPlayId(String.valueOf(JsonObj.getLong("vid")));
				} 
				if (JsonObj.has("nextVid") && JsonObj.getString("nextVid").trim().length()>0) { 	//next视频id
					mPlayHistory.setNextPlayId(String.valueOf(JsonObj.getLong("nextVid")));
				} 
				if (JsonObj.has("sid") && JsonObj.getString("sid").trim().length()>0) {		//subjectId
					mPlayHistory.setSubjectId(String.valueOf(JsonObj.getLong("sid")));
				}
				if (JsonObj.has("cid") && JsonObj.getString("cid").trim().length()>0) {		//cid
					mPlayHistory.setCategoryId(String.valueOf(JsonObj.getInt("cid")));
				}
				if (JsonObj.has("client") && JsonObj.getString("client").trim().length()>0) {	//client
					mPlayHistory.setClientType(String.valueOf(JsonObj.getInt("client")));	
				} 
				
				if (JsonObj.has("t") && JsonObj.getString("t").trim().length()>0) {	//播放到的时间
					mPlayHistory.setPlayedTime(String.valueOf(JsonObj.getInt("t")));	
				} 
				
				// The picture path takes the first non-blank value among tvBigPic, tvHorSmallPic,
				// tvSmallPic and pic.
				if (JsonObj.has("tvBigPic") && JsonObj.getString("tvBigPic").trim().length()>0) {	//pic
					mPlayHistory.setPicPath(JsonObj.getString("tvBigPic"));	
				} else if (JsonObj.has("tvHorSmallPic") && JsonObj.getString("tvHorSmallPic").trim().length()>0) {	//pic
					mPlayHistory.setPicPath(JsonObj.getString("tvHorSmallPic"));	
				} else if (JsonObj.has("tvSmallPic") && JsonObj.getString("tvSmallPic").trim().length()>0) {	//pic
					mPlayHistory.setPicPath(JsonObj.getString("tvSmallPic"));	
				} else if (JsonObj.has("pic") && JsonObj.getString("pic").trim().length()>0) {	//pic
					mPlayHistory.setPicPath(JsonObj.getString("pic"));	
				}
				
				if (JsonObj.has("channel") && JsonObj.getString("channel").trim().length()>0) {	//channel(集数)
					mPlayHistory.setPlayOrder(String.valueOf(JsonObj.getInt("channel")));	
				} 
				
				if (JsonObj.has("tvIsFee") && JsonObj.getString("tvIsFee").trim().length()>0) {	//tvIsFee(付费状态)
					// tvIsFee is parsed from its text with Integer.parseInt. "1" and 1 both work,
					// but "1.0" throws and drops the whole record.
					mPlayHistory.setTvIsFee(Integer.parseInt(JsonObj.getString("tvIsFee")));
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				mPlayHistory = null;
			} catch (Error e) {
				e.printStackTrace();
				mPlayHistory = null;
			}
		} else {
			mPlayHistory = null;
		}
		return mPlayHistory;
	}
	
	/**
	 * Blank input returns an empty list, not null. Status must be 1, and records come from videos.
	 * Records that fail parsePlayHistory are added as null entries, and an error in the envelope
	 * returns null.
	 */
	public static List<PlayHistory> parsePlayHistoryList(String jsonData){
		List<PlayHistory> list = new ArrayList<PlayHistory>();
		
		if(jsonData == null || jsonData.trim().equals("")) {
			return list;
		}
		
		try {
			JSONObject jableObj = new JSONObject(jsonData);
			
			if (jableObj.has("status")) {
				if (jableObj.getInt("status") == 1) { //status=1
					if (jableObj.has("videos")) {
						String videoData = jableObj.getString("videos");

						JSONArray jsonarray = new JSONArray(videoData);

						for (int i = 0; i < jsonarray.length(); i++) {
							PlayHistory mPlayHistory = parsePlayHistory(jsonarray.getJSONObject(i));					

							list.add(mPlayHistory);
						}
					}  
				}
			}
				
		} catch (Exception e) {
			e.printStackTrace();
			list = null;
		} catch (Error e) {
			e.printStackTrace();
			list = null;
		}
		
		return list;
	}
	
	/**
	 * Handles results like parseDeleteSubscribeResult. It gives null for blank text, for text
	 * without a status key, or when the text does not parse. A status that is not an int still
	 * leaves a result with the default status.
	 */
	public static QueryPlayListSubscribeResult parseQueryPlayListSubscribeResult(String jsonData){
		QueryPlayListSubscribeResult result = null;
		if(jsonData == null || jsonData.trim().equals("")) {
			return null;
		}
		
		try {
			JSONObject jo = new JSONObject(jsonData);
			if (jo.has("status")) {
				result = new QueryPlayListSubscribeResult();
				result.setStatus(jo.getInt("status"));
			}
		} catch (JSONException e) {
		} catch (Exception e) {
		}catch (OutOfMemoryError e) {
		}
		
		return result;
	}
	
	/**
	 * Keeps status as text. Malformed JSON returns null, and a missing status returns a result
	 * with no status set.
	 */
	public static RegistHttpResult parseRegistHttpResult(String jsonData){
		RegistHttpResult registHttpResult = new RegistHttpResult();
		try {

			JSONObject jsonObject = new JSONObject(jsonData);
			if (jsonObject.has("status")) {
				registHttpResult.setStatus(jsonObject.getString("status"));
			}

		} catch (OutOfMemoryError e) {
			LogHelper.logException(e);
			registHttpResult = null;
		} catch (JSONException e) {
			LogHelper.logException(e);
			registHttpResult = null;
		}
		return registHttpResult;
	}
	
	/**
	 * Builds the tab list for search results. First comes an all-results entry with channel id -1
	 * from c. Then comes one entry per c_detail key in the order c1, c2, c16, c6, c7, c8, c9, c21,
	 * each taking the key's number as its channel id. Only counts above zero produce entries, so
	 * c=30, c1=10, c2=0, c7=20 gives (-1, 30), (1, 10), (7, 20).
	 */
	public static List<SearchResultObj> parseSearchResultObjList(String jsonData) {
		List<SearchResultObj> list = null;
		
		if(jsonData == null || jsonData.trim().equals("")) {
			return null;
		}
		
		list = new ArrayList<SearchResultObj>();
		
		try {

			JSONObject jsonObject = new JSONObject(jsonData);

			if (jsonObject.has("c")) {
				int c1 = jsonObject.getInt("c");
				if (c1>0) {
					SearchResultObj searchResultObj = new SearchResultObj();
					searchResultObj.setmChannelId(-1);
					searchResultObj.setmResultName("全部");
					searchResultObj.setmResultsize(c1);
					list.add(searchResultObj);
				}
			}
			
			if (jsonObject.has("c_detail")) {
				String c_detailAll = jsonObject.getString("c_detail");
				JSONObject c_details = new JSONObject(c_detailAll);
				if (c_details.has("c1")) {
					int c1 = c_details.getInt("c1");
					if (c1>0) {
						SearchResultObj searchResultObj = new SearchResultObj();
						searchResultObj.setmChannelId(1);
						searchResultObj.setmResultName("电影");
						searchResultObj.setmResultsize(c1);
						list.add(searchResultObj);
					}
				}
				if (c_details.has("c2")) {
					int c2 = c_details.getInt("c2");
					if (c2>0) {
						SearchResultObj searchResultObj = new SearchResultObj();
						searchResultObj.setmChannelId(2);
						searchResultObj.setmResultName("电视剧");
						searchResultObj.setmResultsize(c2);
						list.add(searchResultObj);
					}
				}
				if (c_details.has("c16")) {
					int c16 = c_details.getInt("c16");
					if (c16>0) {
						SearchResultObj searchResultObj = new SearchResultObj();
						searchResultObj.setmChannelId(16);
						searchResultObj.setmResultName("动漫");
						searchResultObj.setmResultsize(c16);
						list.add(searchResultObj);
					}
				}
				if (c_details.has("c6")) {
					int c6 = c_details.getInt("c6");
					if (c6>0) {
						SearchResultObj searchResultObj = new SearchResultObj();
						searchResultObj.setmChannelId(6);
						searchResultObj.setmResultName("原创");
						searchResultObj.setmResultsize(c6);
						list.add(searchResultObj);
					}
				}
				if (c_details.has("c7")) {
					int c7 = c_details.getInt("c7");
					if (c7>0) {
						SearchResultObj searchResultObj = new SearchResultObj();
						searchResultObj.setmChannelId(7);
						searchResultObj.setmResultName("综艺");
						searchResultObj.setmResultsize(c7);
						list.add(searchResultObj);
					}
				}
				if (c_details.has("c8")) {
					int c8 = c_details.getInt("c8");
					if (c8>0) {
						SearchResultObj searchResultObj = new SearchResultObj();
						searchResultObj.setmChannelId(8);
						searchResultObj.setmResultName("纪录片");
						searchResultObj.setmResultsize(c8);
						list.add(searchResultObj);
					}
				}
				if (c_details.has("c9")) {
					int c9 = c_details.getInt("c9");
					if (c9>0) {
						SearchResultObj searchResultObj = new SearchResultObj();
						searchResultObj.setmChannelId(9);
						searchResultObj.setmResultName("新闻");
						searchResultObj.setmResultsize(c9);
						list.add(searchResultObj);
					}
				}
				if (c_details.has("c21")) {
					int c21 = c_details.getInt("c21");
					if (c21>0) {
						SearchResultObj searchResultObj = new SearchResultObj();
						searchResultObj.setmChannelId(21);
						searchResultObj.setmResultName("教育片");
						searchResultObj.setmResultsize(c21);
						list.add(searchResultObj);
					}
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			list = null;
		} catch (Exception e) {
			e.printStackTrace();
			list = null;
		}catch (OutOfMemoryError e) {
			e.printStackTrace();
			list = null;
		}
		
		return list;
	}
	
	/**
	 * Single-item parser for parseSelectSubscribeChannels. Blank text gives null, and any
	 * exception also gives null so the caller leaves the element out.
	 */
	private static SelectSubscribeChannel parseSelectSubscribeChannel(String jsonData){
		SelectSubscribeChannel channel = null;
		if(jsonData == null || jsonData.trim().equals("")) {
			return null;
		}
		
		try {
			channel = new SelectSubscribeChannel();
			JSONObject jo = new JSONObject(jsonData);
			if (jo.has("channelid")) {
				channel.setChannelid(jo.getInt("channelid"));
			}
			
			if (jo.has("name")) {
				channel.setName(jo.getString("name"));
			}
			
			if (jo.has("desc")) {
				channel.setDesc(jo.getString("desc"));
			}
			
			if (jo.has("smallPic")) {
				channel.setSmallPic(jo.getString("smallPic"));
			}
			
			if (jo.has("bigPic")) {
				channel.setBigPic(jo.getString("bigPic"));
			}
			
			if (jo.has("isSubs")) {
				channel.setIsSubs(jo.getInt("isSubs"));
			}
			
			if (jo.has("isDefaultSubs")) {
				channel.setIsDefaultSubs(jo.getInt("isDefaultSubs"));
			}
			
			if (jo.has("subsId")) {
				channel.setSubsId(jo.getInt("subsId"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			channel = null;
		} 
		
		return channel;
	}
	
	/**
	 * Handles the list like parsePeriodSubscribeChannelList. It gives null for blank input or an
	 * envelope error and an empty list when data is missing, and it leaves out failed elements.
	 */
	public static List<SelectSubscribeChannel> parseSelectSubscribeChannels(String jsonData){
		List<SelectSubscribeChannel> list = null;
		
		if(jsonData == null || jsonData.trim().equals("")) {
			return null;
		}
		
		list = new ArrayList<SelectSubscribeChannel>();
		try {
			JSONObject jo = new JSONObject(jsonData);
			if (jo.has("data")) {
				String data = jo.getString("data");
				JSONArray array = new JSONArray(data);
				for(int i = 0; i < array.length(); i ++) {
					SelectSubscribeChannel channel = parseSelectSubscribeChannel(array.getJSONObject(i).toString());
					if(channel != null) {
						list.add(channel);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			list = null;
		} 
		
		return list;
	}
	
	/**
	 * Parses the text and delegates to the JSONObject overload, so the user object created first
	 * is replaced on every path. Malformed JSON returns null.
	 */
	public static SohuUser parseSohuUser(String jsonData) {
		SohuUser mSohuUser = new SohuUser();
		try {
			JSONObject jsonObject = new JSONObject(jsonData);
			mSohuUser = parseSohuUser(jsonObject);
		} catch (OutOfMemoryError e) {
			LogHelper.logException(e);
            mSohuUser = null;
		} catch (JSONException e) {
			LogHelper.logException(e);
			mSohuUser = null;
		}
		return mSohuUser;
	}
	
	
	/**
	 * Copies the profile fields as text. A JSONException on any of them discards the user and
	 * returns null.
	 */
	private static SohuUser parseSohuUser(JSONObject jsonObject) {
		SohuUser mSohuUser = new SohuUser();
		try {
			
			if (jsonObject.has("level")) {
				mSohuUser.setLevel(jsonObject.getString("level"));
			}
			
			if (jsonObject.has("score")) {
				mSohuUser.setScore(jsonObject.getString("score"));
			}
			
			if (jsonObject.has("sex")) {
				mSohuUser.setSex(jsonObject.getString("sex"));
			}
			
			if (jsonObject.has("birthday")) {
				mSohuUser.setBirthday(jsonObject.getString("birthday"));					
			}
			
			if (jsonObject.has("mobile")) {
				mSohuUser.setMobile(jsonObject.getString("mobile"));
			}
			
			if (jsonObject.has("mail")) {
				mSohuUser.setMail(jsonObject.getString("mail"));					
			}
			
			if (jsonObject.has("id")) {
				mSohuUser.setId(jsonObject.getString("id"));
			}
			
			if (jsonObject.has("smallPhoto")) {
				mSohuUser.setSmallPhoto(jsonObject.getString("smallPhoto"));
			}

			if (jsonObject.has("nickName")) {
				mSohuUser.setNickName(jsonObject.getString("nickName"));					
			}
			
			if (jsonObject.has("passport")) {
				mSohuUser.setPassport(jsonObject.getString("passport"));
			}
			
			if (jsonObject.has("feeStatus")) {
				mSohuUser.setfeeStatus(jsonObject.getString("feeStatus"));
			}
		} catch (OutOfMemoryError e) {
			LogHelper.logException(e);
            mSohuUser = null;
		} catch (JSONException e) {
			LogHelper.logException(e);
			mSohuUser = null;
		}
		return mSohuUser;
	}
	
	/**
	 * 获取专辑列表
	 * @param jsonData
	 * @return
	 */
	public static ArrayList<Topic> parseTopicList(String jsonData) {
		// Accepts either a status-200 object with the topics under data.topics or a top-level
		// array. A non-200 status or missing keys give an empty list. Any failure, including
		// NumberFormatException from a topic's apiVersion, gives null.
		ArrayList<Topic> topicList = null;
		if(jsonData != null && !jsonData.trim().equals("")) {
			topicList = new ArrayList<Topic>();
			try {
				if (jsonData.startsWith("{")) {
					JSONObject jsonObject = new JSONObject(jsonData);
					if (jsonObject.has("status")) {
						int status = jsonObject.getInt("status");
						if(200 == status) {
							if (jsonObject.has("data")) {
								JSONObject dataObject = new JSONObject(jsonObject.getString("data"));
								if (dataObject.has("topics")) {
									JSONArray jsonArray = dataObject.getJSONArray("topics");
									for (int i = 0; i < jsonArray.length(); i++) {
										topicList.add(converToTopic(jsonArray.getJSONObject(i)));
									}
								}
							} 
						}
					}
				} else {
					JSONArray jsonArray = new JSONArray(jsonData);
					for (int i = 0; i < jsonArray.length(); i++) {
						topicList.add(converToTopic(jsonArray.getJSONObject(i)));
					}
				}
			} catch (JSONException e) {
				LogHelper.logException(e);
				topicList = null;
			} catch (Exception e) {
				LogHelper.logException(e);
				topicList = null;
			}catch (OutOfMemoryError e) {
				LogHelper.logException(e);
				topicList = null;
			}

		}
		return topicList;
	}
	
	/**
	 * Single-item parser that reads subsId as text, while parseSelectSubscribeChannel reads it as
	 * an int. Blank text or any exception returns null.
	 */
	private static UserSelectSubscribeChannel parseUserSelectSubscribeChannel(String jsonData){
		UserSelectSubscribeChannel channel = null;
		if(jsonData == null || jsonData.trim().equals("")) {
			return null;
		}
			
		try {
			channel = new UserSelectSubscribeChannel();
			JSONObject jo = new JSONObject(jsonData);
			if (jo.has("channelid")) {
				channel.setChannelid(jo.getInt("channelid"));
			}
			
			if (jo.has("subsId")) {
				channel.setSubsId(jo.getString("subsId"));
			}
			
			if (jo.has("name")) {
				channel.setName(jo.getString("name"));
			}
			
			if (jo.has("desc")) {
				channel.setDesc(jo.getString("desc"));
			}
			
			if (jo.has("smallPic")) {
				channel.setSmallPic(jo.getString("smallPic"));
			}
			
			if (jo.has("bigPic")) {
				channel.setBigPic(jo.getString("bigPic"));
			}
			
			if (jo.has("isread")) {
				channel.setIsread(jo.getInt("isread"));
			}
			
			if (jo.has("channelPeriodId")) {
				channel.setChannelPeriodId(jo.getInt("channelPeriodId"));
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			channel = null;
		} 
		
		return channel;
	}

	/**
	 * Handles the list like parseSelectSubscribeChannels. It gives null for blank input or an
	 * envelope error, an empty list when data is missing, and skips elements that fail.
	 */
	public static List<UserSelectSubscribeChannel> parseUserSelectSubscribeChannels(String jsonData){
		List<UserSelectSubscribeChannel> list = null;
		
		if(jsonData == null || jsonData.trim().equals("")) {
			return null;
		}
		
		list = new ArrayList<UserSelectSubscribeChannel>();
		try {
			JSONObject jo = new JSONObject(jsonData);
			if (jo.has("data")) {
				String data = jo.getString("data");
				JSONArray array = new JSONArray(data);
				for(int i = 0; i < array.length(); i ++) {
					UserSelectSubscribeChannel channel = parseUserSelectSubscribeChannel(array.getJSONObject(i).toString());
					if(channel != null) {
						list.add(channel);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			list = null;
		} 
		
		return list;
	}
	
	/**
	 * Blank input or an error returns null. Text without isRegist returns a result holding the
	 * default value.
	 */
	public static UserSubscribeIsRegist parseUserSubscribeIsRegist(String jsonData){
		UserSubscribeIsRegist result = null;
		if(jsonData == null || jsonData.trim().equals("")) {
			return null;
		}
		
		try {
			result = new UserSubscribeIsRegist();
			JSONObject jo = new JSONObject(jsonData);
			if (jo.has("isRegist")) {
				result.setIsRegist(jo.getInt("isRegist"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		} 
		
		return result;
	}
	
	/**
	 * Copies news video fields in a fixed order and silently swallows every Exception and Error. A
	 * failing field leaves all later fields unset, and the partly filled object is still returned.
	 * A null argument therefore yields an empty NewsVideo.
	 */
	public static NewsVideo toNewsVideo(JSONObject aJsonObject) {
		NewsVideo object = new NewsVideo();
		try {
			if (aJsonObject.has("smallPic")) {
            	object.set_smallPic(aJsonObject.getString("smallPic"));
            }
            if (aJsonObject.has("bigPic")) {
            	object.set_bigPic(aJsonObject.getString("bigPic"));
            }
            if (aJsonObject.has("timeLength")) {
            	object.set_timeLength(aJsonObject.getInt("timeLength"));
            }
            if (aJsonObject.has("flvUrl")) {
            	object.set_flvUrl(aJsonObject.getString("flvUrl"));
            }
            if (aJsonObject.has("videoTitle")) {
            	object.set_videoTitle(aJsonObject.getString("videoTitle"));
            }
            if (aJsonObject.has("keyword")) {
            	object.set_keyword(aJsonObject.getString("keyword"));
            }
            if (aJsonObject.has("videoOrder")) {
            	object.set_videoOrder(aJsonObject.getInt("videoOrder"));
            }

            if (aJsonObject.has("playNum")) {
            	object.set_playNum(aJsonObject.getInt("playNum"));
            }

            if (aJsonObject.has("cmsId")) {
            	object.set_cmsId(aJsonObject.getString("cmsId"));
            }
            
            if (aJsonObject.has("upTime")) {
            	object.set_upTime(aJsonObject.getString("upTime"));
            }
            
            if (aJsonObject.has("kindId")) {
            	object.set_kindId(aJsonObject.getLong("kindId"));
            }
            if (aJsonObject.has("id")) {
            	object.set_id(aJsonObject.getLong("id"));
            }
            if (aJsonObject.has("topicId")) {
            	object.set_topicId(aJsonObject.getLong("topicId"));
            }
            if (aJsonObject.has("kindName")) {
            	object.set_kindName(aJsonObject.getString("kindName"));
            }
            if (aJsonObject.has("mp4Url")) {
            	object.set_mp4Url(aJsonObject.getString("mp4Url"));
            }
            
            if (aJsonObject.has("media")) {
            	object.set_media(aJsonObject.getString("media"));
            }
            
            if(aJsonObject.has("des")) {
            	object.setDes(aJsonObject.getString("des"));
            }
            
            if(aJsonObject.has("tvnewsId")) {
            	object.set_tvnewsId(aJsonObject.getLong("tvnewsId"));
            }
            
            if(aJsonObject.has("videoId")) {
            	object.set_videoId(aJsonObject.getLong("videoId"));
            }
		} catch (Exception e) {
		} catch (Error e) {
		}
		
		
		
		return object;
	}
	
	/**
	 * Stores the keyword as the suggestion's tv name. A null argument fails inside the try, is
	 * printed, and yields an empty SuggestWd.
	 */
	public static SuggestWd toSuggestWd(JSONObject aJsonObject) {
		SuggestWd object = new SuggestWd();
		
		try {
			if(aJsonObject.has("keyword")) {
				object.setTvName(aJsonObject.getString("keyword"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
		}
			
		return object;
	}
}
