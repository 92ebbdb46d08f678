/*
 * Wraps playback-related server requests: each static method builds a URL (or signed POST
 * parameters), hands it to the shared DataProvider instance with an anonymous DataListener, and
 * turns the reply into a PlayerDataHolder for the caller's PlayerDataListener. Results arrive only
 * through the listener callback, since every method returns void. A null holder, null payload or
 * unusable reply becomes onDataReady(null), while onNoData is passed on unchanged. The exception
 * is getRealUrl, which falls back to the caller's own URL in both cases.
 */
package com.sohu.app.play;

import com.sohu.app.DataProvider;
import com.sohu.app.DataProvider.DataHolder;
import com.sohu.app.DataProvider.DataListener;
import com.sohu.app.constants.UIConstants;
import com.sohu.app.constants.url.URLFactory;
import com.sohu.app.entity.Video;
import com.sohu.app.entity.VideoDetail;
import com.sohu.common.log.LogHelper;
import com.sohu.sohutvapp.plugin.MD5;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 获取各种播放相关数据业务逻辑类
 */
public class PlayerDataProvider {

    /**
     * 通过fkey接口获取状态和防盗链key
     * @param mPassport mPassport
     * @param type type
     * @param mPID pid
     * @param mVID vid
     * @param listener listener
     */
    public static void getFkey(final String mPassport, final int type, final long mPID, final long mVID, final PlayerDataListener listener){
        // The int type and both ids are turned into strings, and URLFactory builds the GET request
        // URL for the fkey interface from them.
        String url = URLFactory.getGetFKeyUrl(mPassport, String.valueOf(type), String.valueOf(mPID), String.valueOf(mVID));

        DataProvider.getInstance().getData(url, new DataListener(){
            @Override
            public void onDataReady(DataHolder dataHolder) {
                // A null holder or null payload is reported as onDataReady(null), not onNoData, so
                // listeners must handle a null holder as well as the onNoData callback.
                if (dataHolder != null && dataHolder.mData != null) {
                    PlayerDataHolder playerDataHolder = new PlayerDataHolder();
                    try
                    {
                        // The payload is cast to String and parsed as a JSON object.
                        JSONObject jsonObject = new JSONObject((String) dataHolder.mData);
                        // Both fields are optional: a missing key leaves that field of the holder
                        // at whatever the no-argument constructor set.
                        if (jsonObject.has("state"))
                        {
                            playerDataHolder.setState(jsonObject.getInt("state"));
                        }

                        if (jsonObject.has("antileechkey"))
                        {
                            playerDataHolder.setFkey(jsonObject.getString("antileechkey"));
                        }
                    }
                    catch (JSONException e)
                    {
                        // A parse error is only logged. The holder is still delivered below with
                        // whichever fields were set before the failure, for example a state but no
                        // fkey.
                        LogHelper.logException(e);
                    }
                    listener.onDataReady(playerDataHolder);
                } else {
                    listener.onDataReady(null);
                }
            }

            @Override
            public void onNoData(int state) {
                listener.onNoData(state);
            }
        },0,false);
    }

    /**
     * 通过PID和VID校验播放权限并获取防盗链key
     * @param mPassport mPassport
     * @param mPID pid
     * @param mVID vid
     * @param listener listener
     */
    public static void getFkey(final String mPassport, final long mPID, final long mVID, final PlayerDataListener listener){

        // The signature input is passport, pid, vid, channel and the check key joined with no
        // separators. For passport "p", pid 12 and vid 34 it starts "p1234", followed by the
        // channel and the key. The sign sent below is the MD5 of exactly this string, so its parts
        // and their order must agree with the values put into paramMap.
        String key = mPassport + String.valueOf(mPID) +
                String.valueOf(mVID) + UIConstants.CHECK_CHANNEL
                + UIConstants.CHECK_KEY;
        String sign = MD5.MD5Encode(key);

        // The values go as POST parameters rather than in the URL, and channel is the same
        // constant used in the signature.
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("passport", mPassport);
        paramMap.put("pid", String.valueOf(mPID));
        paramMap.put("vid", String.valueOf(mVID));
        paramMap.put("channel", UIConstants.CHECK_CHANNEL);
        paramMap.put("sign", sign);
        String url = "http://store.tv.example/web/checkpermission.do";

        // Unlike the other requests in this class, this one goes through postData with the
        // parameter map.
        DataProvider.getInstance().postData(url, new DataListener(){
            @Override
            public void onDataReady(DataHolder dataHolder) {
                if (dataHolder != null && dataHolder.mData != null) {
                    // The raw reply text is logged under the tag "0504" before and after trimming.
                    LogHelper.infoTagged("0504", dataHolder.mData.toString());
                    String standardJson = dataHolder.mData.toString();

                    // 截取从第一个'{'开始的JSON内容
                    if(standardJson!=null && standardJson.indexOf('{')!=-1){
                        LogHelper.infoObject("",standardJson.indexOf('{'));
                        // Everything before the first '{' is discarded, so a reply of
                        // abc{"state":1} is parsed as {"state":1}.
                        standardJson = standardJson.substring(standardJson.indexOf('{'));
                        LogHelper.infoTagged("0504", standardJson);
                        PlayerDataHolder playerDataHolder = new PlayerDataHolder();
                        try
                        {
                            JSONObject jsonObject = new JSONObject(standardJson);
                            // State and antileechkey are parsed the same way as in the GET
                            // variant, and a parse failure likewise still delivers a partly filled
                            // holder.
                            if (jsonObject.has("state"))
                            {
                                playerDataHolder.setState(jsonObject.getInt("state"));
                            }

                            if (jsonObject.has("antileechkey"))
                            {
                                playerDataHolder.setFkey(jsonObject.getString("antileechkey"));
                            }
                        }
                        catch (JSONException e)
                        {
                            LogHelper.logException(e);
                        }
                        LogHelper.infoTagged("0504", "playerDataHolder.getState()" + playerDataHolder.getState() + " fkey:" + playerDataHolder.getFkey());
                        listener.onDataReady(playerDataHolder);
                    }else{
                        // A reply that contains no '{' is treated as having no usable data.
                        listener.onDataReady(null);
                    }
                } else {
                    listener.onDataReady(null);
                }
            }

            @Override
            public void onNoData(int state) {
                listener.onNoData(state);
            }
        },0,paramMap);
    }

    /**
     * 通过vid获取播放用的Video对象
     * @param vid vid
     * @param listener listener
     */
    public static void getVideo(final long vid, final PlayerDataListener listener){
    	// The vid is passed to URLFactory as its decimal string.
    	String url = URLFactory.getVideoUrl(String.valueOf(vid));
    	
    	DataProvider.getInstance().getData(url, new DataListener(){

			@Override
			public void onDataReady(DataHolder dataHolder) {
				if (dataHolder != null && dataHolder.mData != null) {
					// Here mData is already a Video object rather than JSON text, and the holder
					// wraps it directly.
					PlayerDataHolder playerDataHolder = new PlayerDataHolder((Video)dataHolder.mData);
                    listener.onDataReady(playerDataHolder);
                } else {
                    listener.onDataReady(null);
                }
				
			}

			@Override
			public void onNoData(int state) {
				listener.onNoData(state);
			}
    		
    	},5);
    }
    
    /**
     * 通过vid获取新闻视频对象
     * @param vid vid
     * @param listener listener
     */
    public static void getNewsVideoByVid(final long vid, final PlayerDataListener listener){
    	String url = URLFactory.getVideoNewsByVidUrl(String.valueOf(vid));
    	DataProvider.getInstance().getData(url, new DataListener(){

			@Override
			public void onDataReady(DataHolder dataHolder) {
				if (dataHolder != null && dataHolder.mData != null) {
					// Handled the same way as in getVideo; only the request URL differs.
					PlayerDataHolder playerDataHolder = new PlayerDataHolder((Video)dataHolder.mData);
                    listener.onDataReady(playerDataHolder);
                } else {
                    listener.onDataReady(null);
                }
			}

			@Override
			public void onNoData(int state) {
				listener.onNoData(state);
			}
    		
    	},5);
    }
    
    
    /**
     * 通过vid获取视频详情对象
     * @param vid
     * @param listener
     */
    public static void getVideoDetail(final long vid, final PlayerDataListener listener){
    	String url = URLFactory.getVideoDetailUrl(String.valueOf(vid));
    	DataProvider.getInstance().getData(url, new DataListener(){

			@Override
			public void onDataReady(DataHolder dataHolder) {
				if (dataHolder != null && dataHolder.mData != null) {
					// For this request mData is cast to VideoDetail instead of Video.
					PlayerDataHolder playerDataHolder = new PlayerDataHolder((VideoDetail)dataHolder.mData);
                    listener.onDataReady(playerDataHolder);
                } else {
                    listener.onDataReady(null);
                }
			}

			@Override
			public void onNoData(int state) {
				listener.onNoData(state);
			}
    		
    	},12);
    }
    
    /**
     * 根据vid和pg获取视频详情对象
     * @param vid
     * @param pg
     * @param listener
     */
    public static void getVideoDetail(final long vid, final int pg, final PlayerDataListener listener) {
        // Requests page pg of the detail list with a page size of 1, so the single detail is taken
        // from a list reply.
        String url = URLFactory.getDetailListUrl(String.valueOf(vid), pg, 1, "phone");
        DataProvider.getInstance().getData(url, new DataListener() {
            @Override
            public void onDataReady(DataHolder dataHolder) {
                // An empty or missing list gives onDataReady(null). Otherwise only element 0 is
                // used.
                if (dataHolder != null && dataHolder.mVideoDetailList != null && dataHolder.mVideoDetailList.size() > 0) {
                    PlayerDataHolder playerDataHolder = new PlayerDataHolder(dataHolder.mVideoDetailList.get(0));
                    listener.onDataReady(playerDataHolder);
                } else {
                    listener.onDataReady(null);
                }
            }

            @Override
            public void onNoData(int state) {
                listener.onNoData(state);
            }
        }, 2);
    }
    
    /**
     * 根据vid和pg获取视频详情列表
     * @param vid
     * @param pg
     * @param pageSize
     * @param listener
     */
    public static void getVideoDetailList(final long vid, final int pg, final int pageSize, final PlayerDataListener listener){
    	String url = URLFactory.getDetailListUrl(String.valueOf(vid), pg, pageSize, "phone");
    	DataProvider.getInstance().getData(url, new DataListener() {
			
			@Override
			public void onDataReady(DataHolder dataHolder) {
                // Unlike the single-item overload, an empty list is still passed on inside a
                // holder rather than as null.
                if (dataHolder != null && dataHolder.mVideoDetailList != null) {
                    PlayerDataHolder playerDataHolder = new PlayerDataHolder(dataHolder.mVideoDetailList);
                    listener.onDataReady(playerDataHolder);
                } else {
                    listener.onDataReady(null);
                }				
			}
			
			@Override
			public void onNoData(int state) {
				listener.onNoData(state);
			}
		}, 2);
    }
    
    /**
     * 通过url获取实际的播放地址
     * @param url
     * @param listener
     */
    public static void getRealUrl(final String url, final PlayerDataListener listener){
    	// URLFactory builds the request URL from the given url.
    	String realUrl = URLFactory.getRealUrl(url);
    	DataProvider.getInstance().getData(realUrl, new DataListener(){

			@Override
			public void onDataReady(DataHolder dataHolder) {
				if (dataHolder != null && dataHolder.mData != null) {
					// On success the reply string becomes the holder's content.
					PlayerDataHolder playerDataHolder = new PlayerDataHolder((String)dataHolder.mData);
                    listener.onDataReady(playerDataHolder);
                } else {
                	// If the reply is empty, the original url is wrapped as it is, so the caller
                	// still gets a holder.
                	PlayerDataHolder playerDataHolder = new PlayerDataHolder(url);
                	listener.onDataReady(playerDataHolder);
                }
				
			}

			@Override
			public void onNoData(int state) {
            	// onNoData is also turned into onDataReady with the original url, so this method
            	// never reports onNoData to its listener.
            	PlayerDataHolder playerDataHolder = new PlayerDataHolder(url);
            	listener.onDataReady(playerDataHolder);
			}
    		
    	},0);
    }
}
