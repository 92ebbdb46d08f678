/*
 * A popup control panel laid over a video player activity: it inflates the control layout, wires
 * its buttons, seek bars and series list to listener objects that each hold this window, and
 * relays play, seek, volume, definition, series and DLNA actions. show() starts progress
 * refreshing through the handler and queues a delayed fade-out message, and hide() stops the
 * refreshing and dismisses the window. A thread started in the constructor and the handlers share
 * volatile fields such as currentPosition, duration, isUpdateProgressBar and isDestroy. Callers
 * must set the player, anchor view, controller info and extension interface before show(),
 * loadSeries() or any progress update, because those methods dereference them without null checks.
 */
package com.sohu.sohuvideo.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sohu.app.DataProvider;
import com.sohu.app.appHelper.manufacturerHelper.AppRecommendHelper;
import com.sohu.app.entity.SohuUser;
import com.sohu.app.play.PlayData;
import com.sohu.app.play.PlayDataUtil;
import com.sohu.app.play.entity.DefinitionType;
import com.sohu.app.play.entity.IMediaControllerInfo;
import com.sohu.app.widgetHelper.ToastTools;
import com.sohu.common.log.LogHelper;
import com.sohu.common.play.MediaControl;
import com.sohu.common.play.MediaPlayerControl;
import com.sohu.common.util.DurationFormatter;
import com.sohu.sohuvideo.DLNAControlActivity;
import com.sohu.sohuvideo.adapter.PlayLiveSeriesAdapter;
import com.sohu.sohuvideo.adapter.PlaySeriesAdapter;
import com.sohu.sohuvideo.customview.OnVolumeChangeListener;
import com.sohu.sohuvideo.customview.VerticalSeekBar;
import com.sohu.sohuvideo.dlna.adapter.DeviceAdapter;
import com.sohu.sohuvideo.dlna.avtransport.DlnaControlPoint;
import com.sohu.sohuvideo.dlna.callback.DeviceListener;
import com.sohu.sohuvideo.dlna.callback.DlnaController;
import com.sohu.tvpay1602.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MediaControl so a player can drive it through show, hide, setAnchorView and
 * setMediaPlayer, while the package-private fields are read and written by the separate listener,
 * handler and runnable classes that receive this instance.
 */
public class PlayerControlPopupWindow extends PopupWindow implements MediaControl {

	private static final String TAG = "PlayerControlPopupWindow";

	Activity playActivity; // 播放页面
	private View contentView; // 播放页面 View
	private View anchorView; // 播放PopupWindow展现所基于的Parent View

	private LinearLayout linearlaySelectDefinition;// 选择清晰度面板
	private Button currentDefinitionRb; // 当前的清晰度按钮，点击显示清晰度选择面板
	TextView currentTimeTv; // 当前播放时间文本
	private TextView durationTv; // 总时间文本
	private TextView titleTv; // 标题文本
	SeekBar progressBar; // 播放进度条 SeekBar
	// 父视图尺寸
	private int screenWidth;
	private int screenHeight;
	private int parentHeight;
	// busi object and entity info
	volatile MediaPlayerControl player; // 播放器
	volatile IMediaControllerInfo mediaControllerInfo; // 当前播放对象
	PlayData playData; // 播放资料，播发对象有可能更换，但此对象代表的是剧的状态，不会改变
	SohuUser sohuUser;

	AudioManager audioManager; // 声音混频管理器
	VerticalSeekBar volumeSb; // 声音调节SeekBar
	Button volumeBtn; // 静音按钮
	/**
	 * Volume to restore when unmuting with no remembered level, set in findViews to 30 percent of
	 * the stream maximum.
	 */
	int defautLastVolumeProgress; // 默认恢复声音
	int lastVolumeProgress; // 记录静音前的声音大小
	private Button backStepBtn; // 快退
	Button fullScreenBtn; // 全屏
	private Button goStepBtn; // 快进

	boolean fullScreen; // 全屏标志
	/**
	 * Cleared by hide() and by pausing, set again by show(int); the progress thread and handler
	 * read it across threads, hence volatile.
	 */
	volatile boolean isUpdateProgressBar = true; // 是否更新时间进度条标志
	private Button playBtn; // 播放暂停按钮
	private Button playPreviousBtn; // 上一集按钮
	private Button playNextBtn; // 下一集按钮
	private Button seriesBtn; // 选集选项
	private Button dlnaBtn;// DLNA选项
	LinearLayout seriesLl; // 剧集列表区域
	ListView seriesLv; // 剧集 ListView
	private LinearLayout definitionLl;	// 清晰面板区域
	private LinearLayout layout_time;	// 播放时间区域
	private TextView vipTv;	// VIP提示文本
	private RelativeLayout relalayVideoHeadEnd;	// 片头片尾标注区域
	private RelativeLayout relalayPlayprevious;	// 上一集按钮区域
	private RelativeLayout relalayPlayNext;	// 下一集按钮区域
	private RelativeLayout relalayFullScreen;	// 全屏按钮区域

	// video header,end
	private ImageView imgVideoHead; // 片头标志
	private ImageView imgVideoEnd;	// 片尾标志

	// flags
	private int mScreenSize = 1; // 屏幕尺寸标志
	boolean isLoadingSeries = false; // 是否正在加载剧集
	volatile boolean isDestroy = false; // 是否已销毁
	volatile boolean screenOff = false; // 屏幕休眠
	/**
	 * Stays -1 until setNoFeePlayDuration is called; only stored and returned here.
	 */
	int noFeePlayDuration = -1; // 提供给集成方使用
	boolean isLive = false; // 是否是直播
	/**
	 * Page size for series requests, replaced in the constructor by the screen_size resource
	 * value.
	 */
	int mNumPerPage = 10; // 加载剧集一页展示的数据数量
	int MAX_SEARCH_CURRENT_VIDEO_NUM = 30;	// 加载剧集的搜索范围
	boolean isSearching = false;	// 是否正在搜索剧集
	boolean isFirst = false;	// 提供给集成方使用
	boolean isCancelSearch = false; // 是否取消了DLNA搜索

	private BubbleView mBubbleView = null; // 清晰种类切换的提示

	/**
	 * Receives the first page requested by loadSeries; the second listener handles pages appended
	 * afterwards.
	 */
	DataProvider.DataListener seriesDataListener = new PlayerSeriesDataListener(this); //剧集数据监听器
	DataProvider.DataListener appenderiesDataListener = new SeriesAppendListener(this); //剧集加载更多的监听器
	DlnaController dlna;
	List<String> deviceNames; // DLNA设备列表名称

	DeviceAdapter dlnaAdapter; // DLNA DeviceAdapter
	AlertDialog deviceListDialog; // DLNA设备列表对话框
	ProgressDialog progressDialog; // DLNA 搜索进度对话框

	int PLAY_NORMAL_SCREEN_HEIGHT; 
	int PLAY_SCREEN_WIDTH; 

	private static final int SYSTEM_STATUS_BAR_HEIGHT = 48;

	/**
	 * Fraction of screenWidth given to the progress bar and to the head/end marker strip, so both
	 * share the same pixel scale.
	 */
	private static final float PROGRESS_BAR_SCALE = 0.9F;

	/**
	 * Runs on the thread that builds this window and processes MSG_FADE_OUT and
	 * MSG_UPDATE_PROGRESS.
	 */
	Handler handler = new PlayerControlHandler(this);

	/**
	 * 控制面板显示时间
	 */
	private static final int DISPLAY_TIME = 5000; // 5秒

	/**
	 * 进度条最大长度
	 */
	private static final long MAX_SEEKBAR_LENGTH = 1000L;

	/**
	 * 根据sdk版本判断
	 */
	private static final int ANDROID_SDK_3_0 = 11;

	/**
	 * 根据sdk版本判断
	 */
	private static final int ANDROID_SDK_3_1 = 12;

	/**
	 * 没有wifi网络要求更换网络
	 */
	private static final int MSG_NOT_WIFI = 5;

	/**
	 * 进度条消失
	 */
	private static final int MSG_FADE_OUT = 1;

	/**
	 * 更新进度条
	 */
	private static final int MSG_UPDATE_PROGRESS = 2;

	private static final int MSG_FINISH = 5;

	/**
	 * dlan成功
	 */
	private static final int MSG_DLNA_SUCCESS = 0;

	/**
	 * dlan失败
	 */
	private static final int MSG_DLNA_FAIL = 1;

	/**
	 * dlna改变更新
	 */
	private static final int MSG_DLNA_CHANGE_UPDATE = 2;

	/**
	 * dlan清楚设备消息
	 */
	private static final int MSG_DLNA_CLEAR_DEVICES = 3;

	/**
	 * DLNA用户未登录
	 */
	private static final int MSG_DLNA_USER_LOGIN = 4;

	private static final int MSG_BEGIN_BUFFERING = 6;

	private static final int MSG_END_BUFFERING = 7;

	private static final int MSG_COMPLETION = 8;

	private static final int NUM_PER_PAGE_NORMAL = 10;

	private static final int NUM_PER_PAGE_XLARGE = 18;

	public static final int CACHE_STEP_NUMBER = 6;

	/**
	 * 一次快进的时间
	 */
	public final static int STEP_TIME = 31 * 1000;

	OnFlagChangedListener mFullScreenChangeListener;// 全屏监听器与平移控件交互
	IMediaControllerExt mediaControllerExt; // 播放器控制对外交互接口
	ICompleteListener mICompleteListener; // 播放数据对外交互接口

	IPlayerBufferingListener mIPlayerBufferingListener; // 播放buffering对外交互接口

	private OnVolumeChangeListener volumnSeekBarChangeListener = new VolumeSeekListener(this);

	DialogInterface.OnClickListener deviceListListener = new DeviceSelectListener(this);

	/**
	 * Created with the instance and started in the constructor, before any view or player exists.
	 */
	private Thread threadUpdateProgress = new PlayerProgressThread(this);

	private View.OnClickListener contentViewListener = new HidePopupClickListener(this);

	/**
	 * Order matters: the thread starts, the layout is inflated and set as content, findViews
	 * resolves the widgets (using screenWidth, already stored), and only then are the DLNA adapter
	 * and device dialog built, since the dialog needs the adapter.
	 */
	public PlayerControlPopupWindow(Activity playActivity, final int screenWidth, final int screenHeight) {
		super(playActivity);
		this.playActivity = playActivity;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.parentHeight = screenHeight;
		// 开始更新线程
		threadUpdateProgress.start();

		// contentView layout
		LayoutInflater inflater = (LayoutInflater) playActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the popup alone decides its size through update() in
		// show(int).
		contentView = inflater.inflate(R.layout.play_controller, null);
		contentView.setOnClickListener(contentViewListener);
		contentView.setFocusable(true); // 这个很重要，加了才会对popwindow内的事件处理 ，比如返回键
		contentView.setFocusableInTouchMode(true);
		// Touch events reaching the popup first pass through this interceptor before normal
		// dispatch.
		setTouchInterceptor(new PopupTouchListener(this));
		setContentView(contentView);

		// find all views
		findViews();
		// Shared DLNA control point; this window does not create its own.
		dlna = DlnaControlPoint.getInstance();
		deviceNames = new ArrayList<String>();
		dlnaAdapter = new DeviceAdapter(this.playActivity, deviceNames);
		createDeviceListDialog();
		// 设置透明背景，使PopupWindow可响应外部的触摸事件
		try {
			// A failure to load the transparent drawable is swallowed, leaving the popup without a
			// background.
			setBackgroundDrawable(playActivity.getResources().getDrawable(R.drawable.transparent));
		} catch (Exception e) {
		}

		// Posted so the runnable runs after the content view has been attached and measured.
		contentView.post(new ScreenSizeRunnable(this, screenWidth, screenHeight));
		mScreenSize = playActivity.getResources().getInteger(R.integer.screen_size);
		// Resource value 4 selects 18 items per page; 1 and every other value select 10.
		switch (mScreenSize) {
		case 1:
			mNumPerPage = NUM_PER_PAGE_NORMAL;
			break;
		case 4:
			mNumPerPage = NUM_PER_PAGE_XLARGE;
			break;
		default:
			mNumPerPage = NUM_PER_PAGE_NORMAL;
			break;
		}

	}

	/**
	 * Removing pending fade-outs before sending keeps a single timer, so each call restarts the
	 * countdown instead of adding another one.
	 */
	private void addShowTime(int delayMillis) {
		Message msg = handler.obtainMessage(MSG_FADE_OUT);
		handler.removeMessages(MSG_FADE_OUT);
		handler.sendMessageDelayed(msg, delayMillis);
	}

	/**
	 * 将IMediaControllerInfo的数据填入控制面板
	 */
	private void attachControllerInfoToWindow() {
		// Does nothing when no controller info has been set; otherwise refreshes title, series
		// button, DLNA button and the definition panel from it.
		if (null != mediaControllerInfo) {
			// 如果只有一集则选集按钮不可见
			seriesBtn.setVisibility((mediaControllerInfo.getSeriesNum() > 1 ? View.VISIBLE : View.GONE));
			titleTv.setText(mediaControllerInfo.getTitle());
			DefinitionType currentDefinitionType = mediaControllerInfo.getCurrentDefinition();
			// The check is needed because setIsLive replaces the adapter with
			// PlayLiveSeriesAdapter, which gets no category or current-play highlighting here.
			if (seriesLv.getAdapter() instanceof PlaySeriesAdapter) {
				PlaySeriesAdapter seriesAdapter = (PlaySeriesAdapter) seriesLv.getAdapter();
				seriesAdapter.setCategoryId(mediaControllerInfo.getCategoryId());
				seriesAdapter.setCurrentPlayId(mediaControllerInfo.getPlayId());
				seriesAdapter.notifyDataSetChanged();
			}

			// Category ids 9001 and 9002 hide the DLNA button; every other category shows it.
			if (mediaControllerInfo.getCategoryId() == 9001 || mediaControllerInfo.getCategoryId() == 9002) {
				dlnaBtn.setVisibility(View.GONE);
			} else {
				dlnaBtn.setVisibility(View.VISIBLE);
			}
			// VIP videos show the VIP notice and offer no definition choices; otherwise choices
			// exist only when a current definition is known.
			if (mediaControllerInfo.isVipVideo()) {
				vipTv.setVisibility(View.VISIBLE);
				currentDefinitionRb.setVisibility(View.INVISIBLE);
				linearlaySelectDefinition.removeAllViews();
			} else {
				vipTv.setVisibility(View.GONE);
				if (null == currentDefinitionType) {
					currentDefinitionRb.setTag(null);
					currentDefinitionRb.setVisibility(View.INVISIBLE);
					linearlaySelectDefinition.removeAllViews();
				} else {
					currentDefinitionRb.setTag(currentDefinitionType);
					currentDefinitionRb.setText(currentDefinitionType.toString());
					currentDefinitionRb.setVisibility(View.VISIBLE);
					// definition list
					ArrayList<DefinitionType> usableDefinitionTypes = new ArrayList<DefinitionType>(mediaControllerInfo.getUsableDefinitionTypes());
					AppRecommendHelper.removeUnsupportedDefinition(usableDefinitionTypes);

					LayoutInflater inflater = (LayoutInflater) playActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					linearlaySelectDefinition.removeAllViews();
					// Each row button carries its DefinitionType as tag and shares one click
					// listener, which reads the tag to know the chosen definition.
					for (DefinitionType oneDefinitionType : usableDefinitionTypes) {
						LinearLayout lv = (LinearLayout) inflater.inflate(R.layout.definition_item, null);
						Button btn = (Button) lv.findViewById(R.definition_item.button_definition);
						btn.setTag(oneDefinitionType);
						btn.setText(oneDefinitionType.toString());
						btn.setOnClickListener(definitionLvCheckChangeOnClickListener);
						linearlaySelectDefinition.addView(lv);
					}
				}
			}
			// The selection panel always ends collapsed after a refresh, whichever branch ran.
			linearlaySelectDefinition.setVisibility(View.GONE);
			definitionLl.setBackgroundResource(R.drawable.transparent);
		}
	}

	/**
	 * 创建DLan设备列表
	 */
	private void createDeviceListDialog() {

		// Single-choice list over the shared device adapter with the first item preselected;
		// selection and dismissal are handled by separate listener objects.
		AlertDialog.Builder adb = new AlertDialog.Builder(playActivity);
		adb.setTitle(playActivity.getResources().getString(R.string.select_DLNA));
		adb.setSingleChoiceItems(dlnaAdapter, 0, deviceListListener);
		deviceListDialog = adb.create();
		deviceListDialog.setOnDismissListener(new SearchDismissListener(this));
	}

	/**
	 * dlna对话框消失
	 */
	final void onDlnaDeviceSelected() {
		// Skipped while the activity is finishing, so no dialog is touched after its window is
		// going away.
		if (!playActivity.isFinishing())
			deviceListDialog.dismiss();
	}

	/**
	 * dlna 搜索端消失
	 */
	final void disMissDialog() {
		// progressDialog is assigned only in showSearchDeviceDialog, so this must follow a search
		// dialog being shown.
		if (!playActivity.isFinishing())
			progressDialog.dismiss();
	}

	/**
	 * Looks up every widget once and attaches listeners; the fields it sets are used by nearly
	 * every other method.
	 */
	private void findViews() {

		titleTv = (TextView) this.contentView.findViewById(R.play_controller.textview_title);
		linearlaySelectDefinition = (LinearLayout) this.contentView.findViewById(R.play_controller.linearlay_select_definition);

		currentDefinitionRb = (Button) this.contentView.findViewById(R.play_controller.button_current_definition);
		currentDefinitionRb.setOnClickListener(currentDefinitionListener);

		playPreviousBtn = (Button) this.contentView.findViewById(R.play_controller.button_play_previous);
		relalayPlayprevious = (RelativeLayout) this.contentView.findViewById(R.play_controller.relalay_play_previous);
		// Previous and next stay disabled until setPrevNextListeners supplies non-null listeners.
		playPreviousBtn.setEnabled(false);
		relalayPlayprevious.setEnabled(false);
		backStepBtn = (Button) this.contentView.findViewById(R.play_controller.button_play_back);

		playBtn = (Button) this.contentView.findViewById(R.play_controller.button_playorpause);
		playBtn.setOnClickListener(pauseListener);

		goStepBtn = (Button) this.contentView.findViewById(R.play_controller.button_play_forward);
		goStepBtn.setOnClickListener(goStepListener);

		playNextBtn = (Button) this.contentView.findViewById(R.play_controller.button_play_next);
		playNextBtn.setEnabled(false);
		relalayPlayNext = (RelativeLayout) this.contentView.findViewById(R.play_controller.relalay_play_next);
		relalayPlayNext.setEnabled(false);
		backStepBtn = (Button) this.contentView.findViewById(R.play_controller.button_play_back);
		backStepBtn.setOnClickListener(backStepListener);

		volumeBtn = (Button) this.contentView.findViewById(R.play_controller.button_mute);
		volumeBtn.setOnClickListener(volumeBtnListener);

		progressBar = (SeekBar) this.contentView.findViewById(R.play_controller.seekbar_progress);
		RelativeLayout.LayoutParams layoutparams = (android.widget.RelativeLayout.LayoutParams) progressBar.getLayoutParams();
		// For example, a screenWidth of 1280 gives a 1152 pixel bar, truncated to int.
		layoutparams.width = (int) (screenWidth * PROGRESS_BAR_SCALE);
		relalayVideoHeadEnd = (RelativeLayout) this.contentView.findViewById(R.id.relalay_playcontroler_video_head_end);
		android.view.ViewGroup.LayoutParams headEndlayoutParams = relalayVideoHeadEnd.getLayoutParams();
		headEndlayoutParams.width = (int) (screenWidth * PROGRESS_BAR_SCALE);
		imgVideoHead = (ImageView) this.contentView.findViewById(R.id.img_video_head);
		imgVideoEnd = (ImageView) this.contentView.findViewById(R.id.img_video_end);
		// Must match MAX_SEEKBAR_LENGTH, which updateProgressBar uses to map positions onto the
		// bar.
		progressBar.setMax((int) MAX_SEEKBAR_LENGTH);
		progressBar.setOnSeekBarChangeListener(progressSeekBarChangeListener);

		currentTimeTv = (TextView) this.contentView.findViewById(R.play_controller.textview_currenttime);
		durationTv = (TextView) this.contentView.findViewById(R.play_controller.textview_duration);

		volumeSb = (VerticalSeekBar) this.contentView.findViewById(R.play_controller.seekbar_volume);

		audioManager = (AudioManager) playActivity.getSystemService(Context.AUDIO_SERVICE);
		// The volume bar works in raw stream steps; it starts at the current music volume and the
		// mute icon follows whether that volume is zero.
		volumeSb.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		// For example, a maximum of 15 steps gives 4.5, stored as 4.
		defautLastVolumeProgress = (int) (audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.3);
		int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		volumeSb.setProgress(streamVolume);
		if (streamVolume == 0) {
			volumeBtn.setBackgroundResource(R.drawable.ic_mute_btn_normal);
		} else {
			volumeBtn.setBackgroundResource(R.drawable.ic_voice);
		}
		volumeSb.setOnSeekBarChangeListener(volumnSeekBarChangeListener);

		seriesBtn = (Button) this.contentView.findViewById(R.play_controller.button_series);
		seriesBtn.setOnClickListener(seriesBtnListener);

		dlnaBtn = (Button) this.contentView.findViewById(R.play_controller.button_dlna);
		dlnaBtn.setOnClickListener(dlnaBtnListener);

		seriesLv = (ListView) this.contentView.findViewById(R.play_controller.listview_series);
		seriesLv.setOnScrollListener(new SeriesScrollListener(this));
		seriesLv.setAdapter(new PlaySeriesAdapter(playActivity));
		seriesLl = (LinearLayout) this.contentView.findViewById(R.play_controller.layout_series);

		definitionLl = (LinearLayout) this.contentView.findViewById(R.play_controller.layout_definition);

		fullScreenBtn = (Button) this.contentView.findViewById(R.play_controller.button_fullscreen);
		relalayFullScreen = (RelativeLayout) contentView.findViewById(R.play_controller.relalay_fullscreen);
		relalayFullScreen.setOnClickListener(fullScreenListener);

		vipTv = (TextView) this.contentView.findViewById(R.play_controller.textview_vip);

		layout_time = (LinearLayout) this.contentView.findViewById(R.play_controller.layout_time);

	}

	/**
	 * Acts only while the player is playing: it shows the preload-not-finished toast, pauses,
	 * stops progress refreshing and sets the play button image from the player's state after the
	 * pause.
	 */
	final void pauseTheMediaPlayer() {
		LogHelper.infoTagged("isplayingfromfrom", "playercontrol 921");
		if (player != null && player.isPlaying()) {
			ToastTools.getToast(playActivity.getApplicationContext(), playActivity.getApplicationContext().getResources().getString(R.string.preload_msg_not_finish)).show();
			// pause the media player
			player.pause();
			// not update progress bar any more
			isUpdateProgressBar = false;

			// change views to pause
			if (contentView != null && player != null && player != null) {
				if (player.isPlaying()) {
					((Button) playBtn).setBackgroundResource(R.drawable.pause_btn_bg);

				} else {
					((Button) playBtn).setBackgroundResource(R.drawable.play_btn_bg);
				}
			}
		}

	}

	/**
	 * 搜索失败或未搜索到设备（setWifiState）
	 */
	final void onDlnaSearchFailed() {
		// The message is taken from dlnaHandler and its what is replaced with MSG_DLNA_FAIL, so
		// dlnaHandler receives a failure message.
		Message msg = dlnaHandler.obtainMessage(MSG_FADE_OUT);
		msg.what = MSG_DLNA_FAIL;
		dlnaHandler.sendMessage(msg);
	}

	final void setWifiState() {
		onDlnaSearchFailed();
	}

	final void showDeviceListDialog() {
		if (!playActivity.isFinishing())
			deviceListDialog.show();
	}

	final void showSearchDeviceDialog() {
		// show dialog to prevent do other operations
		if (!playActivity.isFinishing()) {
			// Indeterminate and cancelable; its dismiss and key listeners decide what happens when
			// the user backs out of the search.
			progressDialog = ProgressDialog.show(playActivity, "", playActivity.getResources().getString(R.string.searchDevice), true, true);
			progressDialog.setOnDismissListener(new SearchProgressDismissListener(this));
			progressDialog.setOnKeyListener(new SearchKeyListener(this));
		}
	}

	final void startPlayControlActivity() {

		// Returns without starting anything unless playData exists and has a non-empty mobile URL,
		// since DLNAControlActivity receives playData as a serializable extra.
		if (playData == null || playData.getMobileUrl() == null || "".equals(playData.getMobileUrl())) {
			LogHelper.error("playData is null,");
			return;
		}
		Intent intent = new Intent(playActivity, DLNAControlActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("playData", playData);
		intent.putExtras(bundle);
		playActivity.startActivity(intent);

	}

	/**
	 * Toast消息
	 * 
	 * @param message
	 *            消息体
	 * @param time
	 *            显示时间大小
	 */
	final void showToast(String message, int time) {
		Toast.makeText(playActivity, message, time).show();
	}

	/**
	 * 清晰度列表显示
	 */
	final void toggleDefinitionRbsVisibility() {
		// Opening the panel also gives its container the selection background; closing restores
		// transparency.
		if (linearlaySelectDefinition.getVisibility() == View.GONE) {
			linearlaySelectDefinition.setVisibility(View.VISIBLE);
			definitionLl.setBackgroundResource(R.drawable.bg_definition_select);
		} else {
			linearlaySelectDefinition.setVisibility(View.GONE);
			definitionLl.setBackgroundResource(R.drawable.transparent);

		}
	}

	/**
	 * 更新当前进度条
	 */
	final void updateProgressBar() {
		// Reads the volatile currentPosition and duration set by the setters, so the bar, buffer
		// bar and time labels reflect the last values pushed in.
		LogHelper.infoTagged("0414", "updateProgressBar duration:" + duration);

		if (null != progressBar) {
			// 进度条更新
			if (duration > 0) {
				// Scales milliseconds onto 0..1000: 30 000 of 120 000 gives 250; skipped when
				// duration is not positive.
				long pos = MAX_SEEKBAR_LENGTH * currentPosition / duration;
				LogHelper.infoTagged("norvik", "progressBar pos = " + pos);
				progressBar.setProgress((int) pos);
			}
			// 预缓冲更新
			if (PlayDataUtil.isFromPreloading == false) {
				// Buffer percent 0..100 times 10 fits the 1000 range, for example 45 becomes 450.
				int percent = player.getBufferPercentage();
				progressBar.setSecondaryProgress(percent * 10);// 最大为1000，所以这里就要乘以10
			} else {
				// In preloading mode the buffer bar comes from PlayDataUtil.currentMaxPlayPosition
				// minus 186000, scaled by duration: 306 000 with a 600 000 duration gives 200.
				progressBar.setSecondaryProgress((int) (((float) (PlayDataUtil.currentMaxPlayPosition - 186000)) / duration * 1000f));
				// 保证缓冲进度不小于播放进度
				if (progressBar.getProgress() > progressBar.getSecondaryProgress()) {
					progressBar.setSecondaryProgress(progressBar.getProgress());
				}
			}
		}
		if (null != currentTimeTv) {
			// Labels are formatted from whole seconds, integer division of the millisecond values.
			currentTimeTv.setText(DurationFormatter.formatDuration(currentPosition / 1000));
		}
		if (null != durationTv) {
			durationTv.setText(DurationFormatter.formatDuration(duration / 1000));
		}

	}

	/**
	 * 更新当前声音大小
	 */
	public void changeVolumeSeekBar() {
		// 自动改变声音的seek progress
		if (null != volumeSb) {
			// Copies the current music stream volume onto the bar, for volume changes made outside
			// the bar.
			volumeSb.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		}

	}

	public int getCurrentPosition() {
		return (int) currentPosition;
	}

	public int getNoFeePlayDuration() {
		return noFeePlayDuration;
	}

	@Override
	public void hide() {

		// Does nothing when not showing; otherwise stops refreshing, restores fullscreen window
		// flags, collapses the definition and series panels, dismisses the popup and any
		// definition hint bubble.
		if (!isShowing()) {
			return;
		}
		isUpdateProgressBar = false;
		playActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		playActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

		linearlaySelectDefinition.setVisibility(View.GONE);
		definitionLl.setBackgroundColor(Color.TRANSPARENT);
		seriesLl.setVisibility(View.GONE);

		dismiss();

		if (mBubbleView != null && mBubbleView.isShowing()) {
			mBubbleView.dismiss();
		}
	}

	/**
	 * 片头片尾标志初始化
	 * 
	 * @param videoHead
	 * @param videoEnd
	 */
	public void initVieoHeadEnd(long videoHead, long videoEnd) {
		// Returns early if there is no player or marker views; markers appear only when the
		// player's duration is positive and at least one of the points is positive.
		if (player == null || relalayVideoHeadEnd == null || imgVideoHead == null || imgVideoEnd == null) {
			return;
		}
		int videoDuration = player.getDuration();
		if (videoDuration > 0 && (videoHead > 0 || videoEnd > 0)) {
			relalayVideoHeadEnd.setVisibility(View.VISIBLE);
			if (videoHead > 0) {
				imgVideoHead.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams headParamas = (RelativeLayout.LayoutParams) imgVideoHead
						.getLayoutParams();
				// Left margin is the head point's share of the duration times the bar width: 60
				// 000 of 1 200 000 on a 1152 pixel bar gives 57.
				headParamas.leftMargin = (int) (videoHead * (screenWidth * PROGRESS_BAR_SCALE) / videoDuration);
			} else {
				imgVideoHead.setVisibility(View.GONE);
			}
			// The end marker needs an end point before the duration; its right margin is the
			// remaining share, so 1 140 000 of 1 200 000 on 1152 pixels gives 57.
			if (videoEnd > 0 && videoDuration > videoEnd) {
				imgVideoEnd.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams endParams = (RelativeLayout.LayoutParams) imgVideoEnd.getLayoutParams();
				endParams.rightMargin = (int) ((videoDuration - videoEnd) * (screenWidth * PROGRESS_BAR_SCALE)
						/ videoDuration);
			} else {
				imgVideoEnd.setVisibility(View.GONE);
			}
		} else {
			relalayVideoHeadEnd.setVisibility(View.GONE);
		}
	}

	public boolean isDestroy() {
		return isDestroy;
	}

	/**
	 * 加载剧集-第一次加载
	 */
	public void loadSeries() {
		// Requests page 1 only for non-live playback, when no request is in flight and the series
		// adapter holds no details yet, so repeated calls do not refetch.
		if (!isLive) {
			// 直播隐藏选集，所以不加载剧集列表
			if (!isLoadingSeries && ((PlaySeriesAdapter) seriesLv.getAdapter()).getVideoDetails() == null) {
				String url = mediaControllerExt.getSeriesUrl(1, mNumPerPage);
				LogHelper.debugTagged(TAG, "1154:" + url);
				// Set before the request so a second call during loading is ignored; the data
				// listener is expected to clear it.
				isLoadingSeries = true;
				DataProvider.getInstance().getOpenAPIData(url, seriesDataListener, new AlbumTypeToken(this).getType(), true);
			}
		}
	}

	public void onPause() {
		if (playBtn != null) {
			playBtn.setBackgroundResource(R.drawable.play_btn_bg);
		}
	}

	/**
	 * Pauses only when the limit is reached and playback comes from preloading.
	 */
	public void onReachMaxPlayPosition(boolean isReach) {
		if (isReach && PlayDataUtil.isFromPreloading) {
			pauseTheMediaPlayer();
		}
	}

	public void onStart() {
		if (playBtn != null) {
			playBtn.setBackgroundResource(R.drawable.pause_btn_bg);
		}
	}

	public void refreshVoice() {
		if (audioManager != null && volumeSb != null) {
			int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			volumeSb.setProgress(volume);
			if (volume == 0) {
				volumeBtn.setBackgroundResource(R.drawable.ic_mute_btn_normal);
			} else {
				volumeBtn.setBackgroundResource(R.drawable.ic_voice);
			}
		}
	}

	@Override
	public void setAnchorView(View anchor) {
		this.anchorView = anchor;
	}

	public void setCurrentPosition(int position) {
		currentPosition = position;
	}

	public void setDestroy(boolean isDestroy) {
		this.isDestroy = isDestroy;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setFullScreenChangeListener(OnFlagChangedListener l) {
		this.mFullScreenChangeListener = l;
	}

	/**
	 * 设置IPlayerListener对应的监听器的监听器
	 * 
	 * @param listener
	 */
	public void setICompleteListener(ICompleteListener listener) {
		this.mICompleteListener = listener;
	}

	/**
	 * @param iMediaControllerExt the mediaControllerExt to set
	 */
	public void setIMediaControllerExt(IMediaControllerExt iMediaControllerExt) {
		this.mediaControllerExt = iMediaControllerExt;
	}

	/**
	 * 设置IPlayerBufferingListener对应的监听
	 */
	public void setIPlayerBufferingListener(IPlayerBufferingListener listener) {
		this.mIPlayerBufferingListener = listener;
	}

	/**
	 * Only the true case changes the UI: timing, seeking and episode stepping are hidden and the
	 * series list gets the live adapter; passing false restores nothing.
	 */
	public void setIsLive(boolean isLive) {
		this.isLive = isLive;
		if (this.isLive) {
			progressBar.setVisibility(View.GONE);
			layout_time.setVisibility(View.GONE);
			playPreviousBtn.setVisibility(View.INVISIBLE);
			backStepBtn.setVisibility(View.INVISIBLE);
			goStepBtn.setVisibility(View.INVISIBLE);
			playNextBtn.setVisibility(View.INVISIBLE);
			seriesBtn.setText(R.string.playbill);
			seriesLv.setAdapter(new PlayLiveSeriesAdapter(playActivity));
		}
	}

	/**
	 * Storing new info immediately refreshes the panel on the calling thread.
	 */
	public void setMediaControllerInfo(IMediaControllerInfo mediaControllerInfo) {
		this.mediaControllerInfo = mediaControllerInfo;
		// 填入UI
		this.attachControllerInfoToWindow();
	}

	@Override
	public void setMediaPlayer(MediaPlayerControl player) {
		this.player = player;
	}

	public void setNoFeePlayDuration(int millis) {
		this.noFeePlayDuration = millis;
	}

	public void setPlayInfo(PlayData playData, SohuUser sohuUser) {
		this.playData = playData;
		this.sohuUser = sohuUser;
	}

	/**
	 * 设置显示区域的大小，如果是全屏和正常的尺寸不一样，应该调用此函数重新设置，更新时使用。
	 * 
	 * @param height
	 */
	public void setPlayerControlPopHeight(int height) {
		this.parentHeight = height;

	}

	/**
	 * A null listener disables both the button and its surrounding area, so each direction is
	 * clickable only when a handler exists.
	 */
	public void setPrevNextListeners(View.OnClickListener prev, View.OnClickListener next) {
		playPreviousBtn.setOnClickListener(prev);
		playPreviousBtn.setEnabled((prev != null));
		relalayPlayprevious.setOnClickListener(prev);
		relalayPlayprevious.setEnabled(prev != null);

		playNextBtn.setOnClickListener(next);
		playNextBtn.setEnabled((next != null));
		relalayPlayNext.setOnClickListener(next);
		relalayPlayNext.setEnabled((next != null));
	}

	public void setScreenOff(boolean screenOff) {
		this.screenOff = screenOff;
	}

	/**
	 * 设置剧集选项
	 * 
	 * @param listener
	 */
	public void setSeriesListListener(AdapterView.OnItemClickListener listener) {
		seriesLv.setOnItemClickListener(listener);
	}

	public void setTvEndTime(int millis) {
		this.tvEndTime = millis;
	}

	@Override
	public void show() {

		// A destroyed window never shows; one already showing only restarts the fade-out timer.
		if (isDestroy) {
			return;
		}
		if (isShowing()) {
			Message msg = handler.obtainMessage(MSG_FADE_OUT);
			handler.removeMessages(MSG_FADE_OUT);
			handler.sendMessageDelayed(msg, DISPLAY_TIME);
		}
		else {
			show(DISPLAY_TIME);
		}
	}

	public void show(int timeout) {

		// Clears fullscreen so the status bar returns, shows at the anchor's bottom center and
		// resizes to parentHeight, which setPlayerControlPopHeight may change.
		playActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		LogHelper.debugTagged(TAG, "525getHeight:" + getHeight());
		update(this.getWidth(), parentHeight);
		// 开始更新进度条
		handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
		isUpdateProgressBar = true;
		// 延时隐藏
		Message msg = handler.obtainMessage(MSG_FADE_OUT);
		handler.removeMessages(MSG_FADE_OUT);
		handler.sendMessageDelayed(msg, timeout);
		// 首次显示时提示清晰度切换
		SharedPreferences sp = playActivity.getSharedPreferences("config", Context.MODE_PRIVATE);
		if (!sp.getBoolean("IsDifinationWizardShowed", false) && currentDefinitionRb.getVisibility() == View.VISIBLE) {
			mBubbleView = new BubbleView(playActivity);
			mBubbleView.setText(R.string.wizard_playback_diffinatio);
			mBubbleView.showAsDropDown(currentDefinitionRb, 1, 0);
			sp.edit().putBoolean("IsDifinationWizardShowed", true).commit();
		}
	}

	/**
	 * 播放进度数据
	 */
	volatile long currentPosition;
	volatile long duration;
	/**
	 * Stored by setTvEndTime for use outside this class's shown methods.
	 */
	int tvEndTime;

	private View.OnClickListener pauseListener = new PlayPauseClickListener(this);

	private View.OnClickListener goStepListener = new SeekForwardClickListener(this);

	private View.OnClickListener backStepListener = new SeekBackClickListener(this);

	private SeekBar.OnSeekBarChangeListener progressSeekBarChangeListener = new ProgressSeekListener(this);

	private View.OnClickListener definitionLvCheckChangeOnClickListener = new DefinitionClickListener(this);

	private View.OnClickListener volumeBtnListener = new VolumeMuteClickListener(this);

	private View.OnClickListener currentDefinitionListener = new DefinitionToggleClickListener(this);

	private View.OnClickListener dlnaBtnListener = new DlnaSearchClickListener(this);

	private View.OnClickListener seriesBtnListener = new SeriesToggleListener(this);

	private View.OnClickListener fullScreenListener = new FullScreenClickListener(this);

	/**
	 * Receives device discovery callbacks and forwards results to this window.
	 */
	DeviceListener deviceListener = new DlnaSearchCallback(this);

	/**
	 * Receives the MSG_DLNA_* codes, including the failure sent by onDlnaSearchFailed.
	 */
	Handler dlnaHandler = new DlnaMessageHandler(this);

}
