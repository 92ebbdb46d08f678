/*
 * Drives the album detail screen. onCreate builds the title bar, banner carousel, info, button and
 * recommendation views, then starts the album, price and current-user requests together behind one
 * progress dialog. Task results arrive through mHandler, and data answers arrive through small
 * listener classes that call back into the package-visible fields and methods here. The user
 * lookup leads to checkPermission, whose answer goes to dealwithPermissionResult and then to a
 * play-history read that sets the resume point and the buttons. Pay, login and the payment screen
 * form a loop through onActivityResult, and EventBus updates trigger a fresh history read after
 * playback.
 */
package com.sohu.sohutvapp.activities;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.sohu.app.DataProvider;
import com.sohu.app.constants.url.URLFactory;
import com.sohu.app.database.impl.PlayHistoryAccess;
import com.sohu.app.database.impl.SohuUserAccess;
import com.sohu.app.download.DownloadTask;
import com.sohu.app.openapi.entity.Album;
import com.sohu.app.openapi.entity.AlbumVideo;
import com.sohu.app.openapi.entity.AlbumVideoListData.AlbumVideoWrapper;
import com.sohu.app.play.PlayData;
import com.sohu.app.play.PlayDataUtil;
import com.sohu.app.widgetHelper.DialogTools;
import com.sohu.common.database.EventBus;
import com.sohu.common.log.LogHelper;
import com.sohu.sohutvapp.AppUtils;
import com.sohu.sohutvapp.compose.ComposePlayButtons;
import com.sohu.sohutvapp.compose.ComposeRecommand;
import com.sohu.sohutvapp.compose.ComposeTitleBar;
import com.sohu.sohutvapp.compose.ComposeVideoInfo;
import com.sohu.sohutvapp.compose.GalleryCarousel;
import com.sohu.sohutvapp.compose.PlayButtonListener;
import com.sohu.sohutvapp.compose.PlayButtonType;
import com.sohu.sohutvapp.compose.PlayerClickListener;
import com.sohu.sohutvapp.compose.RecommandApp;
import com.sohu.sohutvapp.compose.RecommandClickListener;
import com.sohu.sohutvapp.order.AlbumVideoPager;
import com.sohu.sohutvapp.order.BannerImages;
import com.sohu.sohutvapp.order.OrderInfoStore;
import com.sohu.sohutvapp.order.PaymentInfo;
import com.sohu.sohutvapp.order.RecommendAppProvider;
import com.sohu.sohutvapp.tasks.CreateOrderTask;
import com.sohu.sohutvapp.tasks.PermissionTask;
import com.sohu.sohutvapp.tasks.VideoPriceTask;
import com.sohu.sohuvideo.LoginActivity;
import com.sohu.sohuvideo.NewPlayerActivity;
import com.sohu.tvpay1602.R;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * The app's first screen: the album's banner, information and price, the buttons that its
 * purchase allows (Play, or Try-play and Pay), and the recommended apps. The album, its video
 * list (page by page), the price and the permission load from the servers; Pay logs in first when
 * nobody is logged in, creates an order and opens its confirmation.
 */
public class VideoDetailActivity extends BaseActivity implements PlayButtonListener,
		PlayerClickListener, RecommandClickListener, Observer {

	/** The one album (product) that this app sells. */
	static final String ALBUM_ID = "1012539";
	/**
	 * PRODUCT_ID and ORDER_TYPE go only into the create-order request; CHANNEL goes into the
	 * permission, price and order requests alike.
	 */
	private static final String PRODUCT_ID = "1192";
	private static final String CHANNEL = "371";
	private static final String ORDER_TYPE = "1";
	/**
	 * Used only by buildSignedParams for the permission check; the price and order parameters are
	 * built without it.
	 */
	private static final String SIGN_KEY = "YOUR_SIGN_KEY";
	private static final String URL_PERMISSION = "http://store.example/web/permission/check.do";
	private static final String URL_PRICE = "http://store.example/web/product/price.do";
	private static final String URL_CREATE_ORDER = "http://store.example/web/order/create.do";
	/**
	 * Number of videos asked for per page in loadVideoList.
	 */
	private static final int PAGE_SIZE = 20;

	/**
	 * Request codes that onActivityResult tells apart.
	 */
	private static final int REQUEST_CODE_PAY = 2011;
	private static final int REQUEST_CODE_LOGIN = 2012;
	/**
	 * Dialog ids handled by onCreateDialog; the progress dialog id DLG_PGOGRESS comes from
	 * BaseActivity.
	 */
	private static final int DLG_LOAD_RETRY = 9988;
	private static final int DLG_LOAD_FAILED = 9955;
	private static final int DLG_EXIT = 9977;
	private static final int DLG_PAY = 9966;

	/**
	 * Shared state for the screen: Play, getPlayVideo and Pay read the album, the loaded videos
	 * and the episode count from it, and each copes with the album or the list not having arrived
	 * yet.
	 */
	final AlbumVideoPager mVideo = new AlbumVideoPager(ALBUM_ID);
	/**
	 * Page of the last loadVideoList call, stored before the request is sent.
	 */
	int mCurrentPage;
	/**
	 * Sent with the permission, price and order requests.
	 */
	long videoId;
	/**
	 * Empty until the user lookup fills it; dealwithPayAction treats an empty value as not logged
	 * in.
	 */
	String passport = "";
	String productName;
	/**
	 * Resume position in seconds, held as text and read by playStartSeconds.
	 */
	String mPlayContinuousTime;
	/**
	 * Episode order that getPlayVideo looks for among the loaded videos.
	 */
	int playOrder;
	/** The latest permission answer, which the buttons show again after play history is read. */
	PaymentInfo permissionResult;
	/**
	 * Set when Pay had to log in first: once the permission of the logged-in user is known and the
	 * album is not bought, the pay dialog offers to go on.
	 */
	boolean shouldJumb2Paypage;

	ComposePlayButtons playBtnsLayout;
	ComposeRecommand recommandLayout;
	GalleryCarousel<String> galleryLayout;
	ComposeVideoInfo videoInfoLayout;
	private ComposeTitleBar titleBar;

	/**
	 * Receives the results of the permission, price and create-order tasks.
	 */
	final VideoDetailHandler mHandler = new VideoDetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData(this);
		setContentView(R.layout.activity_video_detail);

		titleBar = new ComposeTitleBar(this, findViewById(R.id.title_bar));
		titleBar.setTitle(R.string.app_name);
		titleBar.setTitleButtonListener(this);

		galleryLayout = new GalleryCarousel<String>(this, findViewById(R.id.gallery_layout));
		galleryLayout.setItems(BannerImages.imageUrls);
		galleryLayout.setAutoSlide(true);

		videoInfoLayout = new ComposeVideoInfo(this, findViewById(R.id.album_info_layout));

		playBtnsLayout = new ComposePlayButtons(this, findViewById(R.id.play_buttons_layout));
		playBtnsLayout.setOnPlayerClickListener(this);

		recommandLayout = new ComposeRecommand(this, findViewById(R.id.recommand_layout));
		recommandLayout.setRecommands(RecommendAppProvider.getRecommendApps(this));
		recommandLayout.setOnRecommandClickListener(this);
		// The list is set above, but this section starts out hidden.
		recommandLayout.showHide(false);

		// The player saves play history when it closes: read it again then.
		EventBus.getInstance().addObserver(this);

		// The three requests below run side by side behind one progress dialog; requestAlbumList
		// must come after playBtnsLayout is created, because it updates that layout at once.
		safeShowDialog(DLG_PGOGRESS);
		loadVideoDetail();
		checkPrice();
		requestAlbumList();
	}

	void loadVideoDetail() {
		DataProvider.getInstance().getOpenAPIData(URLFactory.getUrlAlbumInfo(mVideo.getAlbumId()),
				new AlbumDataListener(this), new AlbumResponseType(this).getType(), false);
	}

	void loadVideoList(int page) {
		// Stored first, so it names the page being fetched.
		mCurrentPage = page;
		DataProvider.getInstance().getOpenAPIData(
				URLFactory.getUrlAlbumVideoList(mVideo.getAlbumId(), page, PAGE_SIZE, "", "", 0),
				new AlbumVideoListDataListener(this), new AlbumVideoListResponseType(this).getType(), false);
	}

	/**
	 * Looks up the logged-in user; its answer checks the album's permission for that passport.
	 */
	void requestAlbumList() {
		playBtnsLayout.showLoadingPermission(true);
		SohuUserAccess.queryCurrentLoginUser(new DetailUserQueryListener(this));
	}

	void checkPermission() {
		// Uses the current passport; with nobody logged in the passport is empty and the
		// permission is checked for no user.
		new PermissionTask(mHandler, URL_PERMISSION).execute(
				AppUtils.buildSignedParams(passport, mVideo.getAlbumId(), videoId, CHANNEL, SIGN_KEY));
	}

	void checkPrice() {
		// Needs no user, so it starts at once alongside the album request.
		new VideoPriceTask(mHandler, URL_PRICE).execute(AppUtils.buildPlayParams(mVideo.getAlbumId(), videoId, CHANNEL));
	}

	void dealwithPermissionResult(PaymentInfo permissionResult) {
		// A state of "1" sets the pending flag and also keeps the pay dialog from being offered.
		OrderInfoStore.getInstance().setPending("1".equals(permissionResult.state));
		// Stored before the history read, which hands it to PlayHistoryQueryListener; update()
		// also requires it to be non-null.
		this.permissionResult = permissionResult;
		readPlayHistory();
		if (shouldJumb2Paypage && !"1".equals(permissionResult.state)) {
			// Cleared first, so one login leads to at most one pay dialog.
			shouldJumb2Paypage = false;
			safeShowDialog(DLG_PAY);
		}
	}

	void dealwithPayAction() {
		// Both the login flag and a passport are needed; a set flag with an empty passport also
		// goes to login.
		if (!isLogin() || TextUtils.isEmpty(passport)) {
			// Trace: nobody is logged in, login returns RESULT_OK, requestAlbumList reloads the
			// passport, checkPermission answers, and dealwithPermissionResult shows DLG_PAY when
			// the state is not "1".
			shouldJumb2Paypage = true;
			startActivityForResult(new Intent(getContext(), LoginActivity.class), REQUEST_CODE_LOGIN);
		} else {
			shouldJumb2Paypage = false;
			// The name is empty when the album has not loaded yet.
			productName = mVideo.getAlbum() == null ? "" : mVideo.getAlbum().getTv_name();
			safeShowDialog(DLG_PGOGRESS);
			new CreateOrderTask(mHandler, URL_CREATE_ORDER).execute(AppUtils.buildProductParams(passport,
					mVideo.getAlbumId(), videoId, CHANNEL, ORDER_TYPE, PRODUCT_ID));
		}
	}

	/**
	 * Whether play history holds a resume position (in seconds) above zero.
	 */
	boolean shouldContinuous() {
		return playStartSeconds() > 0;
	}

	private int playStartSeconds() {
		try {
			// Examples: " 125 " gives 125; null, "" and "abc" give 0; "-5" gives -5, so
			// shouldContinuous returns false.
			return TextUtils.isEmpty(mPlayContinuousTime) ? 0 : Integer.parseInt(mPlayContinuousTime.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	@Override
	public void onPlayButtonClick(PlayButtonType type) {
		// Pay needs no loaded video, so it is handled before the checks below.
		if (type == PlayButtonType.PAY) {
			dealwithPayAction();
			return;
		}
		AlbumVideo video = getPlayVideo();
		Album album = mVideo.getAlbum();
		// Both the album and a video must have loaded, or the player is not opened.
		if (video == null || album == null) {
			showToast(R.string.getplayinfofail);
			return;
		}
		PlayData playData = new PlayData(album.getTv_category_id());
		PlayDataUtil.addPlayDataFromAlbumVideo(playData, video);
		playData.setSubjectId(album.getSid());
		playData.setPlayOrder(video.getVideo_order());
		// The album's episode count, as the player's own album answer sets it: the episode list,
		// Previous/Next and the next episode at the end rest on it.
		playData.setVcount(mVideo.getCount());
		// A fee of 5 gives 1; a fee of 0 or below gives 0.
		playData.setTvIsFee(album.getFee() > 0 ? 1 : 0);
		// Try-play goes without the passport, so the player plays the free minutes only.
		if (type == PlayButtonType.PLAY) {
			playData.setPassport(passport);
			// A start time is set only for a positive resume point; otherwise none is set.
			if (shouldContinuous()) {
				playData.setStartTime(playStartSeconds());
			}
			setPreloaded(playData);
		}
		Intent intent = new Intent(this, NewPlayerActivity.class);
		intent.putExtra(NewPlayerActivity.PLAYDATA, playData);
		startActivity(intent);
	}

	/**
	 * A video of the preload list plays its local file, as far as the loaded percentage allows
	 * (the player reads PlayDataUtil.isFromPreloading). The player skips the fee and trial checks
	 * for a local file, so only Play, not Try-play, takes it.
	 */
	private void setPreloaded(PlayData playData) {
		DownloadTask.TaskInfo preloaded = DownloadTask.getInstance().getTask(playData.getPlayId());
		if (preloaded != null) {
			// Only the first download record is used.
			DownloadTask.DownloadRecord record = preloaded.getDownloadList().get(0);
			playData.setLocalUrl(record.getDownloadFileName());
			PlayDataUtil.isFromPreloading = true;
			// Loaded share in percent: 30 of 120 units gives 25, and Math.max keeps a zero file
			// size from dividing by zero.
			PlayDataUtil.preloadingPercent = (int) (record.mDownloadSize * 100 / Math.max(record.mFileSize, 1));
			PlayDataUtil.currentFileTimeLength = (int) preloaded.getVideo().getTimeLength();
			PlayDataUtil.calculateCurrentMaxPlayPosition();
		}
	}

	/**
	 * The episode of the play history (playOrder), else the first loaded video.
	 */
	private AlbumVideo getPlayVideo() {
		List<AlbumVideoWrapper> videos = mVideo.getVideos();
		if (videos == null || videos.isEmpty()) {
			return null;
		}
		// Only pages already loaded are searched, and wrappers without a video are skipped.
		for (AlbumVideoWrapper wrapper : videos) {
			if (wrapper.getMap() != null && wrapper.getMap().getVideo_order() == playOrder) {
				return wrapper.getMap();
			}
		}
		// This fallback may itself be null, which onPlayButtonClick turns into a toast.
		return videos.get(0).getMap();
	}

	@Override
	public void onRightButtonClick(View v) {
		SettingsActivity.launch(this);
	}

	@Override
	public void onLeftButtonClick(View v) {
		// The title bar's left button asks before leaving, as Back does.
		safeShowDialog(DLG_EXIT);
	}

	/**
	 * RecommendAppProvider keeps the package name in description and the APK address in iconUrl:
	 * an installed app opens, any other is downloaded.
	 */
	@Override
	public void onRecommandAppClicked(RecommandApp recommand) {
		if (recommand == null) {
			return;
		}
		try {
			if (AppUtils.isPackageInstalled(this, recommand.description)) {
				Intent intent = getPackageManager().getLaunchIntentForPackage(recommand.description);
				// An installed app that has no launch intent is silently ignored.
				if (intent != null) {
					startActivity(intent);
				}
			} else {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(recommand.iconUrl)));
			}
		} catch (Exception e) {
			LogHelper.logException(e);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (REQUEST_CODE_LOGIN == requestCode) {
			if (RESULT_OK == resultCode) {
				// Looking the user up again refreshes passport and leads on to the permission
				// check.
				requestAlbumList();
			} else {
				// Login was cancelled: the flag is dropped so a later permission answer shows no
				// pay dialog.
				shouldJumb2Paypage = false;
			}
		} else if (REQUEST_CODE_PAY == requestCode && RESULT_OK == resultCode) {
			// After a payment the permission is checked again with the loading state shown, so the
			// buttons reflect the purchase.
			playBtnsLayout.showLoadingPermission(true);
			checkPermission();
		} else {
			// Other request codes, and a payment that ends without RESULT_OK, go to BaseActivity.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Play history was saved (the player closed): once the permission is known, the history is
	 * read again, so Play resumes where the user stopped.
	 */
	@Override
	public void update(Observable observable, Object event) {
		// The event is compared as a string; before the first permission answer nothing is read.
		if ("PlayHistoryAccessUpdate".equals(event) && permissionResult != null && !isFinishing()) {
			readPlayHistory();
		}
	}

	/** Reads the resume point from play history, then shows the buttons of the permission answer. */
	private void readPlayHistory() {
		PlayHistoryAccess.getPlayHistoryBySubjectId(mVideo.getAlbumId(),
				new PlayHistoryQueryListener(this, permissionResult));
	}

	@Override
	protected void onDestroy() {
		// The EventBus singleton would otherwise keep calling update on this destroyed screen.
		EventBus.getInstance().deleteObserver(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			safeShowDialog(DLG_EXIT);
			// Back is consumed, so the screen closes through the exit dialog rather than at once.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
			case DLG_PGOGRESS:
				return getProgressDialog();
			case DLG_LOAD_RETRY:
				return DialogTools.getMessageDialog(this, getString(R.string.tips),
						getString(R.string.getinfofail_try_again), getString(R.string.ok), null,
						getString(R.string.cancel), new VideoDetailLoadDialogListener(this));
			case DLG_LOAD_FAILED:
				// A single OK button, handled by VideoDetailFinishListener; there is no Cancel
				// button.
				return DialogTools.getMessageDialog(this, getString(R.string.tips),
						getString(R.string.netError), getString(R.string.ok), null, null,
						new VideoDetailFinishListener(this));
			case DLG_EXIT:
				return DialogTools.getMessageDialog(this, getString(R.string.exit),
						getString(R.string.exit_content), getString(R.string.ok), null,
						getString(R.string.cancel), new VideoDetailExitDialogListener(this));
			case DLG_PAY:
				return DialogTools.getMessageDialog(this, getString(R.string.tips),
						getString(R.string.detail_not_bought), getString(R.string.ok), null,
						getString(R.string.cancel), new VideoDetailPayDialogListener(this));
			default:
				return super.onCreateDialog(id);
		}
	}
}
