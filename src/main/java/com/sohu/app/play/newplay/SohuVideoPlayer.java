/*
 * Drives one playback attempt. initPlay rebuilds the video view and converts the play data's start
 * time, then either fetches missing stream addresses over the network or goes straight to
 * prepareToPlay. prepareToPlay picks a definition and its address from the play data's url map
 * through the injected PlayerSelector. It then rebuilds the view for the chosen player type and
 * either plays directly or first fetches a fee key. The selector, listeners and wanted definition
 * come in through setters and should be set before initPlay, since the asynchronous callbacks read
 * them. Failures reach onErrorListner as a PlayError instead of starting playback.
 */
package com.sohu.app.play.newplay;

import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.sohu.app.DataProvider;
import com.sohu.app.constants.url.URLFactory;
import com.sohu.app.openapi.entity.AlbumVideo;
import com.sohu.app.openapi.entity.AlbumVideoListData;
import com.sohu.app.openapi.entity.NewPlayDetail;
import com.sohu.app.openapi.entity.OpenAPIResponse;
import com.sohu.app.play.PlayerDataHolder;
import com.sohu.app.play.PlayerDataListener;
import com.sohu.app.play.PlayerDataProvider;
import com.sohu.common.log.LogHelper;
import com.sohu.common.play.SohuVideoView;
import com.sohu.common.play.newplay.PlayerType;

import java.util.EnumMap;

public class SohuVideoPlayer {
	private static final String TAG = "SohuVideoPlayer";
	/**
	 * Supplies the definition-to-UrlType map and the player type; it must be set before
	 * prepareToPlay runs, because that method dereferences it without a check.
	 */
	private PlayerSelector mPlayerSelector;
	//播放器
	private SohuVideoView mNewSohuVideoView;
	/**
	 * Captured once in the constructor; every view rebuild removes from and adds to this parent,
	 * so a view with no parent makes reInitSohuVideoView report an error.
	 */
	private ViewGroup parentView;
	/**
	 * Portrait-size bounds, passed unchanged to each newly built video view.
	 */
	private int maxWidth;
	private int maxHeight;

	//设置的清晰度
	private NewDefinitionType mSetDefinitionType;
	/**
	 * Rebuilt in prepareToPlay; for each definition available in the current play data, it holds
	 * the UrlType whose address will be used.
	 */
	private EnumMap<NewDefinitionType, UrlType> mUrlTypeMap;

	/**
	 * Null until the first prepareToPlay; it decides which view kind is built and whether
	 * startPlay seeks.
	 */
	private PlayerType currentPlayerType;

	//播放数据类
	NewPlayData mNewPlayData;

	//当前清晰度类
	private UrlType mCurrentUrlType;
	/**
	 * Kept across prepareToPlay calls, so an earlier choice survives when the requested definition
	 * is unavailable but this one still is.
	 */
	private NewDefinitionType currentDefinitionType;
	/**
	 * Address handed to the view; for fee content a fkey query parameter may be appended before
	 * playing.
	 */
	String currentPlayUrl;

	//开始播放的位置，单位毫秒
	private int startPosition;

	//回调
	OnPlayListner onPlayListner;
	OnErrorListner onErrorListner;

	/**
	 *
	 * @param playData
	 * @param videoView
	 * @param w
	 * @param h 竖屏长宽 w宽h高
	 */
	public SohuVideoPlayer(NewPlayData playData, SohuVideoView videoView, int w, int h) {
		mNewPlayData = playData;
		this.mNewSohuVideoView = videoView;
		// The parent is read only here, so the view must already be attached when the player is
		// constructed.
		parentView = (ViewGroup) videoView.getParent();
		this.maxWidth = w;
		this.maxHeight = h;
	}

	/**
	 * 已经有了playData只差地址，加载一下
	 */
	private void fillPlayDataUrlToPlay() {
		// Three cases: no vid but an album id and an episode number looks the episode up in the
		// album list; a vid fetches its detail; neither reports an error.
		if (mNewPlayData.getVid() == 0 && mNewPlayData.getSid() != 0 && mNewPlayData.getPlayOrder() != 0) {
			//专辑按照集数列表请求
			//正序特殊处理
			int actPlayOrder = mNewPlayData.getPlayOrder();
			if (mNewPlayData.getOrderType() == 1) {
				// With order type 1 the position is counted from the other end, e.g. 20 episodes
				// and play order 3 give 20 + 1 - 3 = 18.
				actPlayOrder = mNewPlayData.getVcount() + 1 - mNewPlayData.getPlayOrder();
			}
			String urlAlbumVideoList = URLFactory.getUrlAlbumVideoList(String.valueOf(mNewPlayData.getSid()), actPlayOrder, 1, "1", String.valueOf(mNewPlayData.getCid()), mNewPlayData.getOrderType());
			LogHelper.debugTagged(TAG, "52:" + urlAlbumVideoList);
			DataProvider.getInstance().getOpenAPIData(urlAlbumVideoList, new DataProvider.DataListener() {
				@Override
				public void onDataReady(DataProvider.DataHolder data) {
					AlbumVideoListData mParsedObject = (AlbumVideoListData) data.mParsedObject;

					// An empty or unparsed list means the episode cannot be resolved, so playback
					// stops here.
					if (mParsedObject == null || mParsedObject.getVideos() == null || mParsedObject.getVideos().size() == 0) {
						if (onErrorListner != null) {
							onErrorListner.onError(PlayError.ERROR_GET_INFO_FAIL);
						}
						return;
					}
					//设置集数
					mNewPlayData.setVcount(mParsedObject.getCount());
					//清空清晰度地址
					mNewPlayData.clearUrls();

					//填充数据
					AlbumVideo albumVideo = mParsedObject.getVideos().get(0).getMap();
					// Old addresses were cleared just above, so only those of the first returned
					// video remain when the data is filled and played.
					NewPlayDataUtil.fillNewPlayDataFromAlbumVideo(mNewPlayData, albumVideo);
					prepareToPlay();
				}

				@Override
				public void onNoData(int errorCode) {
					if (onErrorListner != null) {
						onErrorListner.onError(PlayError.ERROR_GET_INFO_FAIL);
					}
				}
			}, new TypeToken<OpenAPIResponse<AlbumVideoListData>>() {
			}.getType(), true);
		} else if (mNewPlayData.getVid() != 0) {
			//根据视频请求地址
			String urlPageDetail = URLFactory.getUrlPlayDetail(String.valueOf(mNewPlayData.getVid()), String.valueOf(mNewPlayData
					.getCid()), String.valueOf(mNewPlayData.getSid()), null);
			LogHelper.debugTagged(TAG, "1535:" + urlPageDetail);
			DataProvider.getInstance().getOpenAPIData(urlPageDetail, new DataProvider.DataListener() {
				@Override
				public void onDataReady(DataProvider.DataHolder data) {
					NewPlayDetail newPlayDetail = (NewPlayDetail) data.mParsedObject;
					if (newPlayDetail == null) {
						if (onErrorListner != null) {
							onErrorListner.onError(PlayError.ERROR_GET_INFO_FAIL);
						}
					} else {
						NewPlayDataUtil.fillNewPlayDataFromNewPlayDetail(mNewPlayData, newPlayDetail);

						//如果视频数为0使用专辑请求获取
						if (mNewPlayData.getVcount() == 0) {
							// The detail left the episode count at 0, so a second album list
							// request is made only to read the total count.
							String urlAlbumVideoList = URLFactory.getUrlAlbumVideoList(String.valueOf(mNewPlayData.getSid()), 1, 1,
									"1", String.valueOf(mNewPlayData.getCid()), mNewPlayData.getOrderType());
							LogHelper.debugTagged(TAG, "1560:" + urlAlbumVideoList);
							DataProvider.getInstance().getOpenAPIData(urlAlbumVideoList, new DataProvider.DataListener() {
								@Override
								public void onDataReady(DataProvider.DataHolder data) {
									AlbumVideoListData mParsedObject = (AlbumVideoListData) data.mParsedObject;
									// An unparsed count response still goes on to play, leaving
									// the count at 0.
									if (mParsedObject != null) {
										mNewPlayData.setVcount(mParsedObject.getCount());
									}
									prepareToPlay();
								}

								@Override
								public void onNoData(int errorCode) {
									if (onErrorListner != null) {
										onErrorListner.onError(PlayError.ERROR_GET_INFO_FAIL);
									}
								}
							}, new TypeToken<OpenAPIResponse<AlbumVideoListData>>() {
							}.getType(), true);
						} else {
							prepareToPlay();
						}
					}
				}

				@Override
				public void onNoData(int errorCode) {
					if (onErrorListner != null) {
						onErrorListner.onError(PlayError.ERROR_GET_INFO_FAIL);
					}
				}
			}, new TypeToken<OpenAPIResponse<NewPlayDetail>>() {
			}.getType(), true);
		} else {
			onErrorListner.onError(PlayError.ERROR_GET_INFO_FAIL);
		}
	}

	/**
	 * 准备播放，在数据对象就绪后请求
	 */
	final void prepareToPlay() {
		//处理是否有地址
		if (mNewPlayData.getUrlMapSize() == 0) {
			onErrorListner.onError(PlayError.ERROR_GET_INFO_FAIL);
			return;
		}
		//获取清晰度地址转换
		mUrlTypeMap = mPlayerSelector.getUrlTypeMap(mNewPlayData.getUrlmap());
		//设置清晰度
		if (mUrlTypeMap.get(mSetDefinitionType) != null) {
			// The requested definition wins when an address exists for it; EnumMap.get returns
			// null for a null key, so an unset request falls through.
			currentDefinitionType = mSetDefinitionType;
		} else if (mUrlTypeMap.get(currentDefinitionType) == null) {
			// Otherwise the previous definition is kept if it is still present, and only when it
			// is missing does NewPlayerUtil choose one from the map.
			currentDefinitionType = NewPlayerUtil.getCurrentDefinition(mUrlTypeMap);
		}
		// No selectable definition for this player setup is reported as unsupported rather than as
		// a fetch failure.
		if (currentDefinitionType == null) {
			onErrorListner.onError(PlayError.ERROR_NO_SUPPORT_VIDEO);
			return;
		}
		mCurrentUrlType = mUrlTypeMap.get(currentDefinitionType);
		// Two lookups: definition to UrlType, then UrlType to the address string.
		currentPlayUrl = mNewPlayData.getUrlmap().get(mCurrentUrlType);

		// A blank address such as "  " counts as missing.
		if (currentPlayUrl == null || "".equals(currentPlayUrl.trim())) {
			onErrorListner.onError(PlayError.ERROR_GET_INFO_FAIL);
			return;
		}
		//获取播放器类型
		currentPlayerType = mPlayerSelector.getPlayerType(mCurrentUrlType);

		//按播放器类型重新创建视频播放器
		reInitSohuVideoView();

		// Fired after the view rebuild, so listeners have already received the new view through
		// onAfterReInitSohuVideoView.
		if (onPlayListner != null) {
			onPlayListner.onPreparedToPlay();
		}

		// Fee content needs a key fetched asynchronously before the url is final.
		if (mNewPlayData.isFee()) {
			//复杂情况，处理feeKey
			resetPlayUrlToPlay();
		} else {
			//普通情况
			startPlay();
		}
	}

	private void reInitSohuVideoView() {
		if (mNewSohuVideoView != null && parentView!= null ) {
			// The old view is stopped and its layout params and full-screen flag are read before
			// removal, so the replacement takes its place with the same layout and mode.
			mNewSohuVideoView.stopPlayback();
			ViewGroup.LayoutParams layoutParams = mNewSohuVideoView.getLayoutParams();
			parentView.removeView(mNewSohuVideoView);
			boolean fullScreen = mNewSohuVideoView.getFullScreen();
			mNewSohuVideoView = null;
			mNewSohuVideoView = new SohuVideoView(parentView.getContext(),
					currentPlayerType == PlayerType.SYS_PLAYER ? 0 : 1, maxWidth, maxHeight);
			mNewSohuVideoView.setFullScreen(fullScreen);
			mNewSohuVideoView.setLayoutParams(layoutParams);
			parentView.addView(mNewSohuVideoView);
			if (onPlayListner != null) {
				// Callers must take the new view from here, because the instance they passed in
				// has been removed from its parent.
				onPlayListner.onAfterReInitSohuVideoView(mNewSohuVideoView);
			}
		} else {
			if (onErrorListner != null) {
				onErrorListner.onError(PlayError.ERROR_GET_INFO_FAIL);
			}
		}
	}

	private void resetPlayUrlToPlay() {
		// A null or blank passport skips the key request and plays the url unchanged.
		if (mNewPlayData.getPassport() != null && !"".equals(mNewPlayData.getPassport().trim())) {
			PlayerDataProvider.getFkey(mNewPlayData.getPassport(), mNewPlayData.getSid(), mNewPlayData.getVid(), new PlayerDataListener() {
				@Override
				public void onDataReady(PlayerDataHolder data) {
					// State 1 is the only success; on any other result the failure is reported,
					// but playback still starts without a key.
					if (data == null || data.getState() != 1) {
						onPlayListner.onResultGetFeeKey(false);
					} else {
						// The key joins an existing query with & and otherwise starts one with ?,
						// e.g. "a.m3u8" becomes "a.m3u8?fkey=K".
						if (currentPlayUrl.contains("?")) {
							currentPlayUrl = currentPlayUrl + "&fkey=" + data.getFkey();
						} else {
							currentPlayUrl = currentPlayUrl + "?fkey=" + data.getFkey();
						}
					}
					startPlay();
				}

				@Override
				public void onNoData(int errorCode) {
					// A failed key request ends in an error and never reaches startPlay.
					if (onErrorListner != null) {
						onErrorListner.onError(PlayError.ERROR_GET_INFO_FAIL);
					}
				}
			});
		} else {
			onPlayListner.onResultGetFeeKey(false);
			startPlay();
		}
	}

	final void startPlay() {
		// startPosition is kept in milliseconds but initialize receives seconds, e.g. 90000
		// becomes 90; integer division drops any remainder under one second.
		mNewSohuVideoView.initialize(currentPlayUrl, startPosition / 1000);

		// Only the system player gets an extra seekTo, and it is given the millisecond value.
		if (startPosition != 0 && currentPlayerType == PlayerType.SYS_PLAYER) {
			mNewSohuVideoView.seekTo(startPosition);
		}
	}

	/**
	 * 更换初始化视频播放器
	 */
	public void initPlay() {
		if (mNewPlayData == null) {
			onErrorListner.onError(PlayError.ERROR_GET_INFO_FAIL);
			return;
		}
		reInitSohuVideoView();

		// The data's start time is in seconds and is used only when no position was set yet, e.g.
		// 90 becomes 90000 ms.
		if (startPosition == 0 && mNewPlayData.getStartTime() > 0) {
			startPosition = mNewPlayData.getStartTime() * 1000;
		}

		// Data that already carries addresses skips all network requests.
		if (mNewPlayData.getUrlMapSize() == 0) {
			//如果没有地址则进行地址获取
			fillPlayDataUrlToPlay();
		} else {
			prepareToPlay();
		}
	}

	public void setOnErrorListner(OnErrorListner onErrorListner) {
		this.onErrorListner = onErrorListner;
	}

	public void setOnPlayListner(OnPlayListner onPlayListner) {
		this.onPlayListner = onPlayListner;
	}

	public void setPlayerSelector(PlayerSelector playerSelector) {
		this.mPlayerSelector = playerSelector;
	}

	public void setSetDefinitionType(NewDefinitionType setDefinitionType) {
		this.mSetDefinitionType = setDefinitionType;
	}


	public interface OnErrorListner {
		void onError(PlayError error);
	}

	public interface OnPlayListner {
		/**
		 * Within this class it is only ever called with false.
		 */
		void onResultGetFeeKey(boolean getfeekey);

		void onPreparedToPlay();

		/**
		 * Receives each replacement view, including the one built at the start of initPlay.
		 */
		void onAfterReInitSohuVideoView(SohuVideoView mNewSohuVideoView);
	}
}
