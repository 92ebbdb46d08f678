/*
 * Fetches text data and images over HTTP through one shared instance. Text requests go to
 * HttpRequestFactory with a DataHolder as the request listener. The holder parses the returned
 * string according to a parse-type code, writes good network results into the string cache under
 * the URL's hashCode, and reports to a DataListener through onDataReady or onNoData. getData reads
 * that cache first: a fresh entry answers at once, and an expired one is parsed ahead of time so
 * it can serve as a fallback when the network call fails. Images go through one of three
 * DataLoaders picked by selectDataLoader, and the binders set the decoded bitmap only on views
 * that still carry the requested URL as their tag.
 */
package com.sohu.app;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sohu.app.cache.SohuVideoPhoneCache;
import com.sohu.app.dataloader.DataBinder;
import com.sohu.app.dataloader.DataLoader;
import com.sohu.app.entity.NewsSortType;
import com.sohu.app.entity.SearchHotKey;
import com.sohu.app.entity.Topic;
import com.sohu.app.entity.Video;
import com.sohu.app.entity.VideoDetail;
import com.sohu.app.entity.VideoPodcast;
import com.sohu.app.entity.VipInfo;
import com.sohu.app.net_medium.HttpRequestFactory;
import com.sohu.app.net_medium.RequestListener;
import com.sohu.app.openapi.entity.AlbumInfo;
import com.sohu.app.openapi.entity.OpenAPIResponse;
import com.sohu.app.parser.json.JsonDataFactory;
import com.sohu.common.cache.engine.CacheElement;
import com.sohu.common.log.LogHelper;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DataProvider {

	/**
	 * Parse-type codes are passed as parseWhat and kept in DataHolder.mType; convertJsonToData
	 * uses them to choose the parser and the field that receives the result.
	 */
	public static final int DONOT_PARSE_DATA = 0;

	public static final int PARSE_VIDEO_LIST = 1;

	public static final int PARSE_VIDEO_DETAIL_LIST = 2;

	public static final int PARSE_LOGIN_HTTP_RESULT = 3;

	public static final int PARSE_PLAY_HISTORY_LIST = 4;

	public static final int PARSE_VIDEO = 5;

	public static final int PARSE_REGIST_HTTP_RESULT = 6;

	public static final int PARSE_SEARCH_VIDEO_LIST = 7;

	public static final int PARSE_HOT_WORD_LIST = 8;

	public static final int PARSE_VIP = 9;

	public static final int NEWS_SORAT_TYPE = 10;

	public static final int VIDEO_PODCAST = 11;

	public static final int PARSE_VIDEODETAIL = 12;

	public static final int PARSE_LENOVO_S880 = 13;

	public static final int PARSE_SEARCH_RESULT_OBJ_LIST = 14;

	public static final int PARSE_TOPIC_LIST = 15;

	public static final int PARSE_VIDEO_LIST_INDEX = 16;

	public static final int PARSE_HOT_WORD_LIST_FOR_OPENOPI = 17;

	public static final int DONOT_PARSE_DATA_AND_NOT_CACHE = 18;

	public static final int PARSE_VIDEO_DETAIL_LIST_FOR_OPENAPI = 19;

	public static final int DONOT_PARSE_OPENAPI_DATA = 22;

	public static final int PARSE_CHANNEL_TOPIC_LIST = 23;

	public static final int PARSE_CHANNEL_LIST = 24;

	public static final int DONOT_PARSE_DATA_AND_NOT_VALIDATE = 25;

	/**
	 * The three image loaders share every constructor argument except their name and the third and
	 * fourth values; selectDataLoader decides which one serves a request.
	 */
	private final DataLoader firstpageImageLoader = new DataLoader(
			"RequestImageTask", "firstpage", 100 * 1024, 512, -1L, 1);

	private final DataLoader otherpageImageLoader = new DataLoader(
			"RequestImageTask", "otherpage", -1, 512, -1L, 1);

	private final DataLoader freshDataLoader = new DataLoader(
			"RequestImageTask", "fresh", -1, -1, -1L, 1);

	private static DataProvider mInstance = null;

	/**
	 * Creates the single instance lazily; the second null check inside the lock stops two threads
	 * that both passed the first check from each building one.
	 */
	public static DataProvider getInstance() {
		if (mInstance == null) {
			synchronized (DataProvider.class) {
				if (mInstance == null) {
					mInstance = new DataProvider();
				}
			}
		}
		return mInstance;
	}

	private DataProvider() {
	}

	/**
	 * 获取网络文件的字符串形式 例如：apk安装包
	 */
	public void getAPK(final String url, final DataListener listener,
			int parseWhat) {
		// No cache lookup is done here, but the holder keeps its default canPutCache of true, so a
		// response that parses as valid for parseWhat is still written to the cache.
		HttpRequestFactory.getString(url, new DataHolder(this, url, listener,
				parseWhat));
	}

	public void getData(String url, DataListener listener,
			final int parseWhat) {
		getData(url, listener, parseWhat, true);
	}

	public void getData(String url, DataListener listener,
			final int parseWhat, boolean isUseCache) {
		// A null URL ends the call with no request and no callback to the listener.
		if (url == null)
			return;
		if (isUseCache) {
			// The key is url.hashCode(), the same key saveToCache uses when a network result is
			// stored.
			CacheElement cacheElement = SohuVideoPhoneCache.getStringCache()
					.getCacheElement(url.hashCode());
			DataHolder holder = new DataHolder(this, url, listener, parseWhat);
			if (cacheElement == null || cacheElement.isExpired()) {
				// 缓存已过期时先解析旧数据，再从网络请求
				if (cacheElement != null && cacheElement.isExpired()) {
					// Passing false keeps the stale text out of the cache and calls no listener;
					// it only fills the holder's fields and its valid flag, which onResult falls
					// back on if the network gives null data, a non-zero status or invalid JSON.
					holder.convertJsonToData(cacheElement.getVal().toString(),
							false);
				}

				// With no entry at all nothing was parsed beforehand, so a failed request here
				// ends in onNoData.
				HttpRequestFactory.getString(url, holder);

			} else {
				// A fresh entry is answered from the cache alone; no network request is made.
				holder.onCached(cacheElement.getVal());
			}
		} else {
			// canPutCache is false, and onResult passes that flag as isFromNet, so this response
			// is parsed but never written back to the cache.
			HttpRequestFactory.getString(url, new DataHolder(this, url,
					listener, parseWhat, false));
		}
	}

	public void getVIPInfo(String url, DataListener listener, int parseWhat) {
		// Sends a POST without a body and skips the cache lookup.
		HttpRequestFactory.getString(url, new DataHolder(this, url, listener,
				parseWhat), "POST");
	}

	public void postData(String url, DataListener listener, int parseWhat,
			HashMap<String, String> params) {
		// Pairs are URL-encoded in UTF-8 and joined as key=value with '&' in HashMap iteration
		// order, and the trailing '&' is cut. For example, {a=1, b=2} gives "a=1&b=2" or "b=2&a=1".
		if (params != null && params.size() > 0) {
			StringBuffer buffer = new StringBuffer();
			for (String key : params.keySet()) {
				// A null key or value is sent as the text null, because encodeParam goes through
				// String.valueOf.
				buffer.append(encodeParam(key)).append("=").append(encodeParam(params.get(key)));
				buffer.append("&");
			}
			byte[] data = buffer.substring(0, buffer.length() - 1).getBytes();
			postByteData(url, listener, parseWhat, data);
		} else {
			// A null body makes postByteData return without a request, so an empty or null map
			// gives the listener no callback.
			postByteData(url, listener, parseWhat, null);
		}
	}

	private static String encodeParam(String s) {
		try {
			// Every Java platform supports UTF-8, so the fallback to unencoded text is not
			// expected to run.
			return URLEncoder.encode(String.valueOf(s), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return String.valueOf(s);
		}
	}

	public void postByteData(String url, DataListener listener,
			final int parseWhat, byte[] data) {
		if (url == null || data == null || data.length <= 0)
			return;
		HttpRequestFactory.getString(url, new DataHolder(this, url, listener,
				parseWhat), "POST", data);
	}

	public void getImage(String url, ImageView bindView, int pageNo) {
		// isIdle true means the loader is chosen by page number rather than the fresh loader.
		getImage(url, bindView, pageNo, true);
	}

	public void getImage(final String url, ImageView bindView, int pageNo,
			boolean isIdle) {
		selectDataLoader(pageNo, isIdle).getData(url, bindView,
				new DataBinder() {

					@Override
					@SuppressWarnings("deprecation")
					public void bind(Object bindView, byte[] data,
							int dataCameFrom) {
						// Results that report dataCameFrom as 3 are never bound.
						if (dataCameFrom != 3) {
							ImageView view = (ImageView) bindView;
							// The view's tag must still equal this URL; if the view was given
							// another URL while the load ran, it is left as is.
							if (view != null && view.getTag() != null
									&& view.getTag() instanceof String) {
								if (((String) view.getTag()).equals(url)) {
									Drawable d = new BitmapDrawable(
											new ByteArrayInputStream(data));
									view.setImageDrawable(d);
								}
							}
						}
					}

				});
	}

	public void getImage(final String url,
			final WeakReference<Map<String, SoftReference<Drawable>>> map,
			ImageView bindView, int pageNo) {
		getImage(url, map, bindView, pageNo, true);
	}

	public void getImage(final String url,
			final WeakReference<Map<String, SoftReference<Drawable>>> map,
			ImageView bindView, int pageNo, boolean isIdle) {
		selectDataLoader(pageNo, isIdle).getData(url, bindView,
				new DataBinder() {

					@Override
					@SuppressWarnings("deprecation")
					public void bind(Object bindView, byte[] data,
							int dataCameFrom) {
						if (dataCameFrom != 3) {
							// The drawable is built before the tag check, but it is shown and
							// stored only when the view still expects this URL.
							Drawable d = new BitmapDrawable(
									new ByteArrayInputStream(data));
							ImageView view = (ImageView) bindView;
							if (view != null && view.getTag() != null
									&& view.getTag() instanceof String) {
								if (((String) view.getTag()).equals(url)) {
									view.setImageDrawable(d);
									// The map is held weakly and may already be gone; entries are
									// soft references, so memory pressure can clear the drawables
									// later.
									Map<String, SoftReference<Drawable>> cacheMap = map
											.get();
									if (cacheMap != null)
										cacheMap.put(url,
												new SoftReference<Drawable>(d));
								}
							}
						}
					}
				});
	}

	public void getImageForView(final String url, View bindView,
			final int pageNo) {
		selectDataLoader(pageNo, true).getData(url, bindView,
				new DataBinder() {

					@Override
					@SuppressWarnings("deprecation")
					public void bind(Object bindView, byte[] data,
							int dataCameFrom) {
						// Unlike getImage there is no tag check: every result not marked 3 becomes
						// the view's background.
						if (dataCameFrom != 3) {
							View view = (View) bindView;
							Drawable d = new BitmapDrawable(
									new ByteArrayInputStream(data));
							view.setBackgroundDrawable(d);
						}
					}

				});
	}

	/**
	 * 获取OpenAPI类型的数据
	 */
	public void getOpenAPIData(final String url,
			final DataListener listener, final Type type, boolean isCache) {
		LogHelper.debugTagged("OpenAPIUrl", url);
		// DONOT_PARSE_OPENAPI_DATA leaves the raw response text in mData, and isCache is passed on
		// as getData's isUseCache.
		getData(url, new DataListener() {
			@Override
			public void onDataReady(DataHolder holder) {
				if (holder.mData == null) {
					listener.onNoData(-1);
				} else {
					try {
						// The given type must produce an OpenAPIResponse, because the Gson result
						// is assigned to that type without a check.
						OpenAPIResponse res = new Gson().fromJson(
								(String) holder.mData, type);
						// Status codes reaching the listener are the response's own status when it
						// is not 200, -1 for a missing body or missing data, and -2 for a JSON
						// syntax error.
						if (res.getStatus() != 200) {
							listener.onNoData(res.getStatus());
						} else {
							holder.mParsedObject = res.getData();
							if (holder.mParsedObject == null) {
								listener.onNoData(-1);
							} else {
								listener.onDataReady(holder);
							}
						}
					} catch (JsonSyntaxException e) {
						LogHelper.logException(e);
						listener.onNoData(-2);
					}
				}
			}

			@Override
			public void onNoData(int status) {
				listener.onNoData(status);
			}

		}, DONOT_PARSE_OPENAPI_DATA, isCache);
	}

	/**
	 * The status passed to onNoData comes from the network layer, or is -1 or -2 when
	 * getOpenAPIData produced it.
	 */
	public interface DataListener {
		void onDataReady(DataHolder holder);

		void onNoData(int status);
	}

	/**
	 * Request listener and result holder for one text request; each parse type fills only its own
	 * field, such as mVideoList, mVipInfo, mParsedObject or mData.
	 */
	public static class DataHolder implements RequestListener {
		/**
		 * Set by convertJsonToData when the parse produced a usable result; it gates both the
		 * cache write and the onDataReady/onNoData choice in returnDataFromCache.
		 */
		private boolean isReturnDataFromCache;
		public ArrayList<Video> mVideoList;
		public ArrayList<VideoDetail> mVideoDetailList;
		public AlbumInfo mAlbumInfo;
		public ArrayList<Topic> mTopicList;
		public SearchHotKey mSearchUtils;
		public VipInfo mVipInfo;
		public ArrayList<NewsSortType> newsSortTypeList;
		public ArrayList<VideoPodcast> videoPodcastList;
		public Object mData;
		public int mType;
		public Object mParsedObject;
		private DataListener mListener = null;
		public String mUrl;
		final DataProvider provider;
		/**
		 * When false, onResult never saves the response to the cache.
		 */
		private boolean mCanPutCache = true;

		public DataHolder(DataProvider provider, DataListener listener,
				int type) {
			// mUrl stays null here, so this holder must not parse network data with isFromNet
			// true, because the cache key is mUrl.hashCode().
			this.provider = provider;
			mVideoList = null;
			mVideoDetailList = null;
			mTopicList = null;
			mSearchUtils = null;
			mAlbumInfo = null;
			mListener = null;
			isReturnDataFromCache = false;

			mListener = listener;
			mType = type;
		}

		public DataHolder(DataProvider provider, String url,
				DataListener listener, int type) {
			this.provider = provider;
			mVideoList = null;
			mVideoDetailList = null;
			mTopicList = null;
			mSearchUtils = null;
			mAlbumInfo = null;
			mListener = null;
			isReturnDataFromCache = false;

			mUrl = url;
			mListener = listener;
			mType = type;
		}

		public DataHolder(DataProvider provider, String url,
				DataListener listener, int type, boolean canPutCache) {
			// Same as the URL constructor, but lets the caller turn off cache writes.
			this(provider, url, listener, type);
			mCanPutCache = canPutCache;
		}

		/**
		 * 按mType解析数据
		 * 
		 * @param data
		 * @param isFromNet
		 *            true代表解析通过后将数据写入缓存
		 */
		final void convertJsonToData(Object data, boolean isFromNet) {
			String json = (String) data;
			// Reset first so that a failed network parse replaces a flag left true by an earlier
			// parse of stale cache text.
			isReturnDataFromCache = false;
			// List types count as usable only when non-empty; the other types only need a non-null
			// result, and an unknown mType parses nothing.
			if (mType == PARSE_VIDEO_LIST) {
				mVideoList = JsonDataFactory.getVideoList(json);
				if (mVideoList != null && mVideoList.size() > 0)
					isReturnDataFromCache = true;
			} else if (mType == PARSE_VIDEO_DETAIL_LIST) {
				mVideoDetailList = JsonDataFactory.getVideoDetailList(json);
				if (mVideoDetailList != null && mVideoDetailList.size() > 0)
					isReturnDataFromCache = true;
			} else if (mType == PARSE_LOGIN_HTTP_RESULT) {
				mData = JsonDataFactory.parseLoginHttpResult(json);
				if (mData != null)
					isReturnDataFromCache = true;
			} else if (mType == PARSE_PLAY_HISTORY_LIST) {
				mData = JsonDataFactory.parsePlayHistoryList(json);
				if (mData != null)
					isReturnDataFromCache = true;
			} else if (mType == DONOT_PARSE_DATA) {
				// Raw text counts as usable only if JsonDataFactory accepts it as JSON.
				mData = json;
				if (mData != null
						&& JsonDataFactory
								.isValidateJsonString((String) mData))
					isReturnDataFromCache = true;
			} else if (mType == DONOT_PARSE_DATA_AND_NOT_VALIDATE) {
				mData = json;
				if (mData != null)
					isReturnDataFromCache = true;
			} else if (mType == PARSE_VIDEO) {
				mData = JsonDataFactory.getVideo(json);
				if (mData != null)
					isReturnDataFromCache = true;
			} else if (mType == PARSE_VIDEODETAIL) {
				mData = JsonDataFactory.getVideoDetail(json);
				if (mData != null)
					isReturnDataFromCache = true;
			} else if (mType == PARSE_REGIST_HTTP_RESULT) {
				mData = JsonDataFactory.parseRegistHttpResult(json);
				if (mData != null)
					isReturnDataFromCache = true;
			} else if (mType == PARSE_SEARCH_VIDEO_LIST) {
				mData = JsonDataFactory.getSearchVideoList(json);
				if (mData != null)
					isReturnDataFromCache = true;
			} else if (mType == PARSE_HOT_WORD_LIST) {
				mSearchUtils = JsonDataFactory.getHotWordList(json);
				if (mSearchUtils != null)
					isReturnDataFromCache = true;
			} else if (mType == PARSE_HOT_WORD_LIST_FOR_OPENOPI) {
				mSearchUtils = JsonDataFactory.getHotWordListForOpenAPI(json);
				if (mSearchUtils != null)
					isReturnDataFromCache = true;
			} else if (mType == PARSE_VIP) {
				mVipInfo = JsonDataFactory.getVipInfo(json);
				if (mVipInfo != null)
					isReturnDataFromCache = true;
			} else if (mType == NEWS_SORAT_TYPE) {
				newsSortTypeList = JsonDataFactory.getNewsSortList(json);
				if (newsSortTypeList != null && newsSortTypeList.size() > 0)
					isReturnDataFromCache = true;
			} else if (mType == VIDEO_PODCAST) {
				videoPodcastList = JsonDataFactory.getPodcastList(json);
				if (videoPodcastList != null && videoPodcastList.size() > 0)
					isReturnDataFromCache = true;
			} else if (mType == PARSE_LENOVO_S880) {
				mData = JsonDataFactory.parseLenovoHttpResult(json);
				if (mData != null)
					isReturnDataFromCache = true;
			} else if (mType == PARSE_SEARCH_RESULT_OBJ_LIST) {
				mData = JsonDataFactory.parseSearchResultObjList(json);
				if (mData != null)
					isReturnDataFromCache = true;
			} else if (mType == PARSE_TOPIC_LIST) {
				mTopicList = JsonDataFactory.parseTopicList(json);
				if (mTopicList != null && mTopicList.size() > 0)
					isReturnDataFromCache = true;
			}

			else if (mType == PARSE_VIDEO_LIST_INDEX) {
				mVideoList = JsonDataFactory.getVideoListForIndex(json);
				if (mVideoList != null && mVideoList.size() > 0)
					isReturnDataFromCache = true;
			}

			else if (mType == DONOT_PARSE_DATA_AND_NOT_CACHE) {
				// The flag is never set for this type, so its text is never cached and a fallback
				// through returnDataFromCache reports onNoData.
				mData = json;
				if (mData != null)
					isReturnDataFromCache = false;
			}

			else if (mType == PARSE_VIDEO_DETAIL_LIST_FOR_OPENAPI) {
				mAlbumInfo = JsonDataFactory.getVideoDetailListForAPI(json);
				if (mAlbumInfo != null)
					isReturnDataFromCache = true;
			} else if (mType == PARSE_CHANNEL_TOPIC_LIST) {
				mParsedObject = JsonDataFactory.parseChannelTopicList(json);
				if (mParsedObject != null)
					isReturnDataFromCache = true;
			} else if (mType == PARSE_CHANNEL_LIST) {
				mParsedObject = JsonDataFactory.parseChannelList(json);
				if (mParsedObject != null)
					isReturnDataFromCache = true;
			} else if (mType == DONOT_PARSE_OPENAPI_DATA) {
				mData = json;
				if (mData != null
						&& JsonDataFactory.isValidOpenAPIData((String) mData))
					isReturnDataFromCache = true;
			}

			// 如果数据不是来自缓存，且数据合法性检验通过，则将数据缓存
			if (isFromNet && isReturnDataFromCache) {
				// The original response text is stored, not the parsed objects.
				saveToCache(mUrl.hashCode(), (String) data);
			}
		}

		// 已解析出有效数据则回调onDataReady，否则回调onNoData
		private void returnDataFromCache(int status) {
			// mListener is used without a null check; both callers in onResult check it first.
			if (isReturnDataFromCache)
				mListener.onDataReady(this);
			else
				mListener.onNoData(status);
		}

		private void saveToCache(int key, String val) {
			// Blank or null text is not stored, and an exception thrown by the cache is swallowed
			// so the request still completes.
			if (mCanPutCache && val != null && !val.trim().equals("")) {
				try {
					// 放置缓存，尽量不要让异常影响程序继续执行
					SohuVideoPhoneCache.getStringCache()
							.put(key, val);
				} catch (Exception e) {
				}

			}
		}

		public void onCached(Object data) {
			// Unlike returnDataFromCache, this calls onDataReady even when the cached text did not
			// parse into usable data.
			convertJsonToData((String) data, false);
			if (mListener != null)
				mListener.onDataReady(this);
		}

		@Override
		public void onResult(Object data, int status) {
			// Null data means the request gave no body, so the holder answers with whatever an
			// earlier parse of expired cache text left behind.
			if (data == null) {
				if (mListener != null) {
					LogHelper.debug("[onResult]" + mUrl
							+ " :: return data from cache");
					returnDataFromCache(status);
				}
			} else {
				LogHelper.debug("[onResult]" + mUrl);
				if (mListener != null) {
					// Only status 0 with an accepted body is parsed; any other status falls back
					// to the earlier cached result or onNoData.
					if (status == 0) {
						// 此处对数据合法性进行检验，只对可将其转化为json的数据进行json
						if (mType == DONOT_PARSE_DATA_AND_NOT_VALIDATE) {
							convertJsonToData(data, mCanPutCache);
							mListener.onDataReady(this);
						} else if (JsonDataFactory
								.isValidateJsonString((String) data) == true) {
							// onDataReady runs even when the parse yields nothing usable: for
							// PARSE_VIDEO_LIST, a valid JSON reply that gives an empty list leaves
							// the flag false, so nothing is cached, yet the listener still gets
							// the empty list.
							convertJsonToData(data, mCanPutCache);
							mListener.onDataReady(this);
						} else {
							returnDataFromCache(status);
						}
					} else {
						returnDataFromCache(status);
					}
				}
			}
		}

	}

	/**
	 * Returns the fresh loader when isIdle is false, whatever the page number is; otherwise page 1
	 * uses the first-page loader and any other number, including 0 or negative values, uses the
	 * other-page loader.
	 */
	public DataLoader selectDataLoader(int pageNo, boolean isIdle) {
		if (!isIdle) {
			return freshDataLoader;

		} else {
			if (pageNo == 1) {
				return firstpageImageLoader;
			} else {
				return otherpageImageLoader;
			}
		}

	}
}
