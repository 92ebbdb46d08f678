/*
 * Plays one video described by a PlayData extra. It picks a definition tier from the URLs that
 * item carries, builds a fresh player view for that tier and starts it, then handles switching
 * tiers, stepping between episodes, auto-advance on completion, and the statistics and history
 * written on destroy. onCreate reads the extras, registers receivers and calls initPlay. initPlay
 * either goes straight to prepareToPlay or first fetches URLs through fillPlayDataUrlToPlay.
 * prepareToPlay chooses currentDefinitionType, then currentPlayerType, rebuilds the view, resolves
 * currentPlayUrl and wires the controller, in that order. It ends in startPlay, either directly
 * for local files or through resetPlayUrlToPlay's fee handling. Mutable fields such as
 * startPostion, the start/error flags and the timing fields are shared between the playback path
 * and the report methods.
 */
package com.sohu.sohuvideo;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.sohu.app.DataProvider;
import com.sohu.app.appHelper.netHelper.NetworkInfoObservable;
import com.sohu.app.constants.AppConstants;
import com.sohu.app.constants.url.URLFactory;
import com.sohu.app.database.impl.PlayHistoryAccess;
import com.sohu.app.database.impl.SohuUserAccess;
import com.sohu.app.database.impl.VideoDownloadAccess;
import com.sohu.app.entity.PlayHistory;
import com.sohu.app.entity.SohuUser;
import com.sohu.app.net_medium.HttpRequestFactory;
import com.sohu.app.play.PlayData;
import com.sohu.app.play.PlayDataUtil;
import com.sohu.app.play.PlayerDataProvider;
import com.sohu.app.play.PlayerUtil;
import com.sohu.app.play.entity.DefinitionType;
import com.sohu.app.statistics.StatisticsOrUpgrade;
import com.sohu.app.widgetHelper.DialogTools;
import com.sohu.app.widgetHelper.ToastTools;
import com.sohu.common.log.LogHelper;
import com.sohu.common.play.LoadingListener;
import com.sohu.common.play.OnBufferingListener;
import com.sohu.common.play.OnBufferingOkListener;
import com.sohu.common.play.OnCompletionListener;
import com.sohu.common.play.OnErrorListener;
import com.sohu.common.play.OnPreparedListener;
import com.sohu.common.play.SohuVideoView;
import com.sohu.sohuvideo.settings.DefinitionTypeStore;
import com.sohu.sohuvideo.widget.PlayerControlPopupWindow;
import com.sohu.sohuvideo.widget.PopwinVideoLoading;
import com.sohu.sohutvapp.stats.StatsReporter;
import com.sohu.tvpay1602.R;

import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;

/**
 * Implements Observer only to receive network state strings from NetworkInfoObservable in update.
 * onCreate subscribes only for items without a local URL, and onDestroy unsubscribes only if that
 * happened.
 */
public class NewPlayerActivity extends SohuActivityRoot implements Observer {

    private final static String TAG = "NewPlayerActivity";

    /**
     * Extras key under which onCreate expects a PlayData. A missing bundle or a null value shows
     * DIALOG_PLAYDATA_NULL_MSG, and nothing is played.
     */
    public final static String PLAYDATA = "playData";

    /**
     * Extras key for mLiveType. A non-null value routes the end-of-play report in onDestroy to
     * reportLiveInfo instead of reportPlayEndInfo, and reportLiveInfo records nothing when the
     * value is blank.
     */
    public final static String LIVE_TYPE = "liveType";

    RelativeLayout sohuVideoViewParent;
    SohuVideoView sohuVideoView;
    PopwinVideoLoading mPopwinVideoLoading;
    /**
     * Resume position in milliseconds. It is set from the item's start time, from the controller
     * position on a tier change or release, or from the head-skip time. startPlay converts it to
     * seconds for initialize and then resets it to 0.
     */
    int startPostion;
    /**
     * Subtracted from the current time and divided by 1000 to give whole seconds of playback in
     * the play, live and DM reports.
     */
    long startTimeMillis;
    String mLiveType;

    private final static String SEND_TYPE_SUCCESS = "0";
    private final static String SEND_TYPE_FAILE_FOR_WAIT = "1";
    private final static String SEND_TYPE_FAILE_FOR_DIALOG = "2";

    /**
     * Static, so the last value chosen by reportPlayEndInfo is shared by every instance of the
     * activity: "1" if playback never started, "2" if the info-failure dialog was shown, otherwise
     * "0".
     */
    private static String mSentTypeDefault = SEND_TYPE_SUCCESS;

    private final static String PLAY_FAILE = "1";
    private final static String PLAY_SUCCESS = "0";
    private final static String ONLINE_PLAY_MSG_START = "1";
    private final static String ONLINE_PLAY_MSG_END = "2";
    private final static String ONLINE_PLAY_MSG_ERROR = "3";

    /**
     * Dialog ids passed to safeShowDialog; onCreateDialog maps each one to its message and button
     * listener.
     */
    private final static int DIALOG_CHANGE_JI_NEXT = 1;
    private final static int DIALOG_CHANGE_JI_PRE = 2;
    private final static int DIALOG_ERROR = 3;
    private final static int DIALOG_EXIT = 4;
    private final static int DIALOG_NETWORK_MSG = 6;
    private final static int DIALOG_NOSUPPORT_ONLY_HIGHDEFINITION_MSG = 7;
    private final static int DIALOG_ONLYSUPPORT_LOW_DEFINTION_MSG = 8;
    private final static int DIALOG_GETINFOFAIL_MSG = 9;
    private final static int DIALOG_ERROR_NET = 11;
    private final static int DIALOG_ERROR_M3U8 = 12;
    private final static int DIALOG_ERROR_SDCARD = 13;
    private final static int DIALOG_PLAYDATA_NULL_MSG = 14;

    PlayerControlPopupWindow mMediaController;

    private final static int ERROR_TRY_TIME = 5;

    private final static int SOHU_VIDEO_NORMAL_ERROR = 10086;
    private final static int SOHU_VIDEO_PREPARE_ERROR = 10087;
    private final static int SOHU_VIDEO_NETWORK_ERROR = 10088;
    private final static int SOHU_VIDEO_EMPTY_FILE_ERROR = 10089;
    private final static int SOHU_VIDEO_EMPTY_M3U8_ERROR = 10090;

    /**
     * Read by resolveCompletion: when true and the item has no play order but does have a subject
     * and more than one episode, playback restarts from the first episode in display order instead
     * of finishing.
     */
    boolean hasFindCurrentIndexFail;
    /**
     * Stall count, passed as a string in the play reports.
     */
    int caton = 0;

    /**
     * Reported as the total duration argument of reportDMStatistic in onDestroy.
     */
    long videoLength;

    boolean istryplay = false;
    /**
     * Set when resolveCompletion moves to another episode. It makes savePlayHistory store "0" and
     * makes preloadedData2History skip its update.
     */
    boolean resetPlayTime = false;

    /**
     * Passed as the play-time argument in the first-frame and first-stall reports.
     */
    private Long mPlayTime = 0L;
    /**
     * Cleared on every episode or tier change. reportPlayEndInfo uses it to choose between a
     * success and a failure record and to decide whether a duration is reported.
     */
    boolean mIsStartPlay = false;
    boolean mIsFirstCaton = false;

    /**
     * Set when DIALOG_GETINFOFAIL_MSG is built. It turns the end-of-play report into a failure
     * with send type "2".
     */
    private boolean mIsShowPlayErrorDialog = false;

    private boolean hasAddNetworkInfoObserver = false;

    boolean playerPause = false;
    /**
     * When true and no resume position is set, startPlay jumps past the opening using playData's
     * TvStatTime. onCreate starts it as false.
     */
    boolean jumpBoolean = false;
    /**
     * Gate for automatic advance in resolveCompletion; onCreate sets it to true.
     */
    private boolean autoNextBoolean = false;
    int errorsum = 0;
    private AudioManager am;
    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener;

    /**
     * Tier preferred in settings. onCreate forces it to LOWDEFINITION when isSohuPlayerAvailable()
     * is false, so initCurrentDefinition only picks tiers that such a device lists.
     */
    private DefinitionType settingDefinitionType;

    /**
     * onDestroy writes play history only while this is true.
     */
    boolean startPlay = false;

    /**
     * While true, startPlay does not show the loading popup.
     */
    boolean isFirstStartPlay = true;

    boolean hasSetFlagFullScreen = false;

    /**
     * Current login user.
     */
    SohuUser user;
    PlayData playData;
    DefinitionType currentDefinitionType;
    /**
     * 0 for LOWDEFINITION and 1 for any other tier. reinitSohuVideoView passes it to the view
     * constructor, and it also gates the explicit seekTo in startPlay and the trial-duration limit
     * in resetPlayUrlToPlay.
     */
    int currentPlayerType;
    String currentPlayUrl;

    /**
     * reportDepthInfo schedules a one-shot PlayStatisticsTask on this timer. Timer tasks run on
     * the timer's own background thread, not the UI thread.
     */
    Timer mTimer = new Timer();

    /**
     * Set in onCreate and again by reportChangeJiOrDefinInfo. reportFirstFrameInfo reports the
     * wait as (startTimeMillis - createTimeMillis) / 1000.
     */
    private long createTimeMillis;
    private long destroyTimeMillis;


    /**
     * Returns the tiers the user can switch to: every available tier except the current one. With
     * available [STANDARD, HIGH] and current HIGH, the controller is offered [STANDARD]. The
     * source list is built fresh on each call, so removing from it changes nothing else.
     */
    final ArrayList<DefinitionType> getChangeDefinitionTypeList() {
        ArrayList<DefinitionType> definitionTypeList = getDefinitionTypeListFromPlayData();
        if (definitionTypeList != null) {
            definitionTypeList.remove(currentDefinitionType);
        }
        return definitionTypeList;
    }

    /**
     * Builds a fresh list in ascending order LOW, STANDARD, HIGH, SUPER, with each tier at most
     * once; ORIGINALDEFINITION is never added. A URL counts only when it is non-null and not blank
     * after trimming. Each of the lower three tiers has a fallback URL checked only when its
     * primary URL is blank: local for LOW, low-live for STANDARD, live for HIGH.
     * initCurrentDefinition relies on index 0 being the lowest tier present.
     */
    private ArrayList<DefinitionType> getDefinitionTypeListFromPlayData() {
        ArrayList<DefinitionType> definitionTypeList = new ArrayList<DefinitionType>();
        boolean hasLocalUrl = false;
        boolean hasMobileUrl = false;
        String mobileUrl = playData.getMobileUrl();
        if (mobileUrl != null && !"".equals(mobileUrl.trim())) {
            hasMobileUrl = true;
        }
        // The mobile URL takes precedence; the local URL is consulted only when it is blank, and
        // either one adds a single LOW entry.
        if (hasMobileUrl) {
            definitionTypeList.add(DefinitionType.LOWDEFINITION);
        } else {
            String localUrl = playData.getLocalUrl();
            if (localUrl != null && !"".equals(localUrl.trim())) {
                hasLocalUrl = true;
            }
            if (hasLocalUrl) {
                definitionTypeList.add(DefinitionType.LOWDEFINITION);
            }
        }

        boolean hasStandardUrl = false;
        boolean hasLowLiveUrl = false;
        String standardUrl = playData.getStandardUrl();
        if (standardUrl != null && !"".equals(standardUrl.trim())) {
            hasStandardUrl = true;
        }
        if (hasStandardUrl) {
            definitionTypeList.add(DefinitionType.STANDARDDEFINITION);
        } else {
            String lowLiveUrl = playData.getLowLiveUrl();
            if (lowLiveUrl != null && !"".equals(lowLiveUrl.trim())) {
                hasLowLiveUrl = true;
            }
            if (hasLowLiveUrl) {
                definitionTypeList.add(DefinitionType.STANDARDDEFINITION);
            }
        }
        boolean hasHighUrl = false;
        boolean hasLiveUrl = false;
        String highUrl = playData.getHighUrl();
        if (highUrl != null && !"".equals(highUrl.trim())) {
            hasHighUrl = true;
        }
        if (hasHighUrl) {
            definitionTypeList.add(DefinitionType.HIGHDEFINITION);
        } else {
            String liveUrl = playData.getLiveUrl();
            if (liveUrl != null && !"".equals(liveUrl.trim())) {
                hasLiveUrl = true;
            }
            if (hasLiveUrl) {
                definitionTypeList.add(DefinitionType.HIGHDEFINITION);
            }
        }
        boolean hasSuperUrl = false;
        String superUrl = playData.getSuperUrl();
        if (superUrl != null && !"".equals(superUrl.trim())) {
            hasSuperUrl = true;
        }
        // The super tier needs a non-blank URL and is left out whenever the partner number is
        // "347", even if the URL exists.
        if (hasSuperUrl && !"347".equals(AppConstants.getInstance().mPartnerNo)) {
            definitionTypeList.add(DefinitionType.SUPERDEFINITION);
        }
        // This rule means the list never offers both LOW and STANDARD. When the Sohu player is
        // available and more than one tier exists, LOW is dropped. Without the player STANDARD is
        // dropped. For example, with mobile, standard and high URLs present, the result is
        // [STANDARD, HIGH] if the player is available and [LOW, HIGH] if it is not. A lone LOW
        // survives either branch, and a lone STANDARD survives when the player is available.
        if (PlayerUtil.isSohuPlayerAvailable() && definitionTypeList.size() > 1) {
            definitionTypeList.remove(DefinitionType.LOWDEFINITION);
        } else if (!PlayerUtil.isSohuPlayerAvailable()) {
            definitionTypeList.remove(DefinitionType.STANDARDDEFINITION);
        }
        return definitionTypeList;
    }

    /**
     * Leaves currentDefinitionType null when no tier is available, which makes prepareToPlay post
     * ShowDialogRunnable instead of playing. For example, with the setting HIGH and an available
     * list of [STANDARD], playback starts in STANDARD.
     */
    private void initCurrentDefinition() {
        ArrayList<DefinitionType> definitionTypeList = getDefinitionTypeListFromPlayData();
        if (definitionTypeList == null || definitionTypeList.size() == 0) {
            currentDefinitionType = null;
        } else {
            if (definitionTypeList.contains(settingDefinitionType)) {
                // 按用户设定值的清晰度播放
                currentDefinitionType = settingDefinitionType;
            } else {
                // 选取最低的清晰度播放
                currentDefinitionType = getDefinitionTypeListFromPlayData().get(0);
            }
        }
    }

    /**
     * For category 9002, the one the view is also switched to live mode for, STANDARD maps to the
     * low-live URL and every other tier to the live URL. Other categories map each tier to its own
     * URL, with LOW preferring a non-blank local URL over the mobile one. A fallback-only tier can
     * therefore resolve to a null URL, and prepareToPlay then shows DIALOG_GETINFOFAIL_MSG.
     */
    private void initCurrentPlayUrl() {
        if (playData.getCategoryId() == 9002) {
            if (currentDefinitionType == DefinitionType.STANDARDDEFINITION) {
                currentPlayUrl = playData.getLowLiveUrl();
            } else {
                currentPlayUrl = playData.getLiveUrl();
            }
        } else {
            if (currentDefinitionType == DefinitionType.LOWDEFINITION) {
                boolean hasLocalUrl = false;
                String localUrl = playData.getLocalUrl();
                if (localUrl != null && !"".equals(localUrl.trim())) {
                    hasLocalUrl = true;
                }
                if (hasLocalUrl) {
                    currentPlayUrl = playData.getLocalUrl();
                } else {
                    currentPlayUrl = playData.getMobileUrl();
                }
            } else if (currentDefinitionType == DefinitionType.SUPERDEFINITION) {
                currentPlayUrl = playData.getSuperUrl();
            } else if (currentDefinitionType == DefinitionType.HIGHDEFINITION) {
                currentPlayUrl = playData.getHighUrl();
            } else if (currentDefinitionType == DefinitionType.STANDARDDEFINITION) {
                currentPlayUrl = playData.getStandardUrl();
            } else if (currentDefinitionType == DefinitionType.ORIGINALDEFINITION) {
                currentPlayUrl = playData.getOriginalUrl();
            }
        }
    }

    /**
     * Does nothing when the selected tier is already current. Otherwise it records the current
     * position so the new stream resumes there, then rebuilds and restarts through prepareToPlay.
     * Finally it replaces the controller info and restarts the statistics clock with
     * reportChangeJiOrDefinInfo.
     */
    final void ChangeDefinitonType(DefinitionType selectedDefinitionType) {
        if (currentDefinitionType != selectedDefinitionType) {
            currentDefinitionType = selectedDefinitionType;
            if (mMediaController != null) {
                // 切换清晰度时，把MediaController的缓存进度置为0
                mMediaController.setDuration(0);
            }
            if (mMediaController != null) {
                // Must be read before prepareToPlay, which stops playback and would lose the
                // position.
                startPostion = mMediaController.getCurrentPosition();
            }
            ToastTools.getToast(this, getString(R.string.changing_definition) + currentDefinitionType.toString(), Toast.LENGTH_SHORT).show();
            prepareToPlay();
            mMediaController.setMediaControllerInfo(new PlayerControllerInfo(NewPlayerActivity.this));
            reportChangeJiOrDefinInfo();
        }
    }

    /**
     * Category 9002 goes straight to prepareToPlay with the URLs it already has. Other items fetch
     * their data asynchronously: by episode order through the album list when there is no play id,
     * or by play id through the detail request. The response goes to AlbumDataListener or
     * PlayDetailListener respectively.
     */
    final void fillPlayDataUrlToPlay() {
        LogHelper.debugTagged(TAG, "fillPlayDataUrlToPlay");
        LogHelper.debugTagged(TAG, "CategoryId:" + playData.getCategoryId());
        LogHelper.debugTagged(TAG, "playid:" + playData.getPlayId());
        LogHelper.debugTagged(TAG, "PlayOrder:" + playData.getPlayOrder());
        LogHelper.debugTagged(TAG, "RealPlayOrder:" + playData.getVideoOrder());
        LogHelper.debugTagged(TAG, "getVcount:" + playData.getVcount());
        LogHelper.debugTagged(TAG, "HasPlayUrl:" + playData.isHasPlayUrl());

        if (playData.getCategoryId() == 9002) {
            prepareToPlay();
        } else {
            String url;
            if (playData.getPlayId() == 0) {
                // Converts a back-to-front display order into the list position. For example, with
                // 20 episodes and play order 3, order type 1 requests position 18, while any other
                // order type requests 3.
                int order = playData.getOrderType() == 1
                        ? playData.getVcount() + 1 - playData.getPlayOrder()
                        : playData.getPlayOrder();
                url = URLFactory.getUrlAlbumVideoList(String.valueOf(playData.getSubjectId()), order, 1, "1",
                        String.valueOf(playData.getCategoryId()), playData.getOrderType());

                LogHelper.debugTagged(TAG, "1579:" + url);
                DataProvider.getInstance().getOpenAPIData(url, new AlbumDataListener(this),
                        new AlbumResponseTypeToken(this).getType(), true);
            } else {
                url = URLFactory.getUrlPlayDetail(String.valueOf(playData.getPlayId()), String.valueOf(playData
                        .getCategoryId()), String.valueOf(playData.getSubjectId()), null);
                LogHelper.debugTagged(TAG, "1535:" + url);
                DataProvider.getInstance().getOpenAPIData(url, new PlayDetailListener(this),
                        new NewPlayDetailTypeToken(this).getType(), true);
            }
        }
    }

    /**
     * Both popups are sized for landscape from the shorter and longer screen sides. On a 720x1280
     * screen, for example, the width is 1280 and the height is 720 minus
     * application.getPendingCount(), whichever way the screen dimensions are reported.
     */
    private void findViews() {
        sohuVideoViewParent = (RelativeLayout) findViewById(R.id.sohu_video_view_parent);
        sohuVideoView = (SohuVideoView) findViewById(R.id.sohu_video_view);
        sohuVideoView.setLoadingListener(loadingListener);
        SohuApplication application = (SohuApplication) getApplication();
        int ActualW;
        int ActualH;
        // 长边作宽，短边减去偏移量作高
        if (SohuApplication.screenWidth > SohuApplication.screenHeight) {
            ActualW = SohuApplication.screenWidth;
            ActualH = SohuApplication.screenHeight - application.getPendingCount();
        } else {
            ActualW = SohuApplication.screenHeight;
            ActualH = SohuApplication.screenWidth - application.getPendingCount();
        }
        mPopwinVideoLoading = new PopwinVideoLoading(NewPlayerActivity.this, sohuVideoViewParent, ActualW, ActualH);
        mMediaController = new PlayerControlPopupWindow(NewPlayerActivity.this, ActualW, ActualH);
        mMediaController.setICompleteListener(new NewPlayerCompletionListener(this));
    }

    /**
     * isHasPlayUrl decides whether playData's URLs can be used as they are or must first be
     * fetched; refresh makes the same decision.
     */
    private void initPlay() {

        boolean hasPlayUrl = playData.isHasPlayUrl();
        if (hasPlayUrl) {
            prepareToPlay();
        } else {
            fillPlayDataUrlToPlay();
        }
    }

    /**
     * The player type has to be set before initSohuVideoView, because reinitSohuVideoView passes
     * it to the new view's constructor.
     */
    private void initPlayer() {
        if (currentDefinitionType == DefinitionType.LOWDEFINITION) {
            currentPlayerType = 0;
        } else {
            currentPlayerType = 1;
        }
        initSohuVideoView();
    }

    /**
     * Does nothing once the activity is finishing. reinitSohuVideoView replaces the view with a
     * new instance that has no listeners, so every listener field is reattached here. Those
     * listeners are created once with the activity and reused across rebuilds.
     */
    private void initSohuVideoView() {
        if (!isFinishing()) {
            if (null == sohuVideoView) {
                sohuVideoView = (SohuVideoView) findViewById(R.id.sohu_video_view);
            }
            reinitSohuVideoView();
            if (sohuVideoView != null && !isFinishing()) {
                if (playData != null && playData.getCategoryId() == 9002) {
                    sohuVideoView.setIsLive(true);
                }
                sohuVideoView.setLoadingListener(loadingListener);
                sohuVideoView.setOnPreparedListener(mOnPreparedListener);
                sohuVideoView.setOnErrorListener(mOnErrorListener);
                sohuVideoView.setOnCompletionListener(mOnCompletionListener);
                sohuVideoView.setSohuOnBufferingListener(mSohuOnBufferingListener);
                sohuVideoView.setSohuOnBufferingOKListener(mSohuOnBufferingOKListener);
                sohuVideoView.setMediaController(mMediaController);
                sohuVideoView.setOnStartListener(new PlaybackControlListener(this));
            }
        }
    }

    /**
     * Only on API 8 and above, and only when both the manager and the listener already exist. It
     * passes the same listener instance used in requestAudioRequest, so the framework can match
     * the earlier request.
     */
    private void myAbandonAudioFocus() {
        if (android.os.Build.VERSION.SDK_INT >= 8) {
            if (am != null) {
                if (audioFocusChangeListener != null) {
                    am.abandonAudioFocus(getAudioFocusChangeListener());
                }
            }
        }
    }

    /**
     * Handed to the controller by setPrevNextListenersFormMediaController when a previous episode
     * exists.
     */
    private View.OnClickListener preListener = new PrevClickListener(this);

    private View.OnClickListener nextListener = new NextClickListener(this);

    private LoadingListener loadingListener = new LoadingStateListener(this);

    /**
     * Registered in onResume and unregistered in onPause, so it only receives while the activity
     * is in the foreground.
     */
    private BroadcastReceiver mVolumnReceiver = new VolumeChangeReceiver(this);

    /**
     * Encodes the played time for the downloaded-video record: "-1" when playback completed, "0"
     * after an automatic episode change, otherwise whole seconds. For example, 65400 ms becomes
     * "65". Any value of "0", including a position under one second, skips the update entirely.
     */
    private void preloadedData2History() {
        String playTime;

        if (playComplete) {
            playTime = "-1";
        } else if (resetPlayTime) {
            playTime = "0";
        } else {
            int position = mMediaController.getCurrentPosition();
            position = position / 1000;
            playTime = position + "";
        }

        if (!playTime.equals("0")) {
            VideoDownloadAccess.updatePlayedTimeByPlayId(playData.getPlayId() + "",
                    playTime,
                    new VideoAccessUpdateListener(this));
        }
    }

    /**
     * Every (re)start runs through here. It stops the old playback, clears the controller's
     * buffered progress and resolves the tier. It then rebuilds the view for that tier's player
     * type, resolves the URL and wires the controller. Local files start immediately, while
     * everything else passes through the fee check in resetPlayUrlToPlay.
     */
    final void prepareToPlay() {
        if (sohuVideoView != null) {
            sohuVideoView.stopPlayback();
        }
        if (mMediaController != null) {
            // 重置MediaController的缓冲进度
            mMediaController.setDuration(0);
        }

        if (currentDefinitionType == null) {
            initCurrentDefinition();
        }
        if (currentDefinitionType == null) {
            // With no usable tier, ShowDialogRunnable is posted 500 ms later on the main-thread
            // handler rather than played.
            handler.postDelayed(new ShowDialogRunnable(this), 500);
        } else {
            if (currentDefinitionType == DefinitionType.LOWDEFINITION) {
                currentPlayerType = 0;
            } else {
                currentPlayerType = 1;
            }
            // The view is rebuilt before the URL is chosen; both must be done before startPlay,
            // which uses currentPlayUrl and sohuVideoView.
            initSohuVideoView();
            initCurrentPlayUrl();
            if (currentPlayUrl == null) {
                safeShowDialog(DIALOG_GETINFOFAIL_MSG);
            } else {
                // Gives the controller the switchable tier list, which depends on the
                // currentDefinitionType resolved above.
                setMediaControllerListner();
                if (playData.getCategoryId() == 9002) {
                    mMediaController.setIsLive(true);
                }
                String localUrl = playData.getLocalUrl();
                if (localUrl != null && !"".equals(localUrl.trim())) {
                    startPlay();
                } else {
                    resetPlayUrlToPlay();
                }
            }
        }
    }

    /**
     * The query runs asynchronously with NewPlayerUserQueryListener. Until user is assigned,
     * startPlay passes null to the controller and savePlayHistory skips the cloud upload.
     */
    private void queryCurrentLoginUser() {
        SohuUserAccess.queryCurrentLoginUser(new NewPlayerUserQueryListener(this));
    }

    /**
     * Plays the current item again from the start of its preparation (retry dialogs, screen on).
     */
    final void refresh() {
        LogHelper.infoTagged(TAG, "reStartPlay()");
        // The same branch as initPlay: usable URLs are re-prepared, otherwise the item's data is
        // fetched again.
        boolean hasPlayUrl = playData.isHasPlayUrl();
        if (hasPlayUrl) {
            prepareToPlay();
        } else {
            fillPlayDataUrlToPlay();
        }
    }

    /**
     * Automatic retry after a player error.
     */
    final void retryPlay() {
        refresh();
    }

    /**
     * Shows the overlay with the video's title once the video is prepared.
     */
    final void showTitle() {
        if (mMediaController != null) {
            mMediaController.show();
        }
    }

    /**
     * Replaces the view rather than reusing it, so a different player type can take effect. The
     * old view's layout params and its full-screen and start-pause flags are copied to the new
     * one. The new view is built with the application context and the full screen size, then
     * appended to the same parent, which places it after any sibling views.
     */
    private void reinitSohuVideoView() {
        if (null != sohuVideoView) {
            sohuVideoView.stopPlayback();
            ViewGroup.LayoutParams lp = sohuVideoView.getLayoutParams();

            sohuVideoViewParent.removeView(sohuVideoView);

            // Read before the old reference is dropped, because these flags exist only on the old
            // instance.
            boolean fullScreen = sohuVideoView.getFullScreen();
            boolean isStartPause = sohuVideoView.getIsStartPause();
            sohuVideoView = null;
            sohuVideoView = new SohuVideoView(this.getApplicationContext(), currentPlayerType,
                    SohuApplication.screenWidth, SohuApplication.screenHeight);
            sohuVideoView.setFullScreen(fullScreen);
            sohuVideoView.setIsStartPause(isStartPause);
            sohuVideoView.setLayoutParams(lp);
            sohuVideoViewParent.addView(sohuVideoView);
        }
    }

    /**
     * Saves the controller position so that the next startPlay resumes from it, then stops the
     * current playback.
     */
    final void releasePlayerAndResetStartPosition() {
        if (null != mMediaController) {
            startPostion = mMediaController.getCurrentPosition();
        }
        if (null != sohuVideoView) {
            sohuVideoView.stopPlayback();
        }
    }

    //Airui统计
    private void reportAirui() {
        // A new StatisticsOrUpgrade is created for every record; onDestroy calls this once.
        StatisticsOrUpgrade statisticsOrUpgrade = new StatisticsOrUpgrade(getApplicationContext());
        statisticsOrUpgrade.startRecord_comScore();
    }

    /**
     * Registered for screen on/off in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver screenStatusReceiver = new ScreenStateReceiver(this);

    /**
     * Marks the start of a new item or tier. The start flags are cleared and createTimeMillis
     * restarts, so the next first-frame report measures from here. A play record is written with
     * the seconds elapsed since startTimeMillis and the stall count.
     */
    final void reportChangeJiOrDefinInfo() {
        mIsStartPlay = false;
        mIsFirstCaton = false;
        createTimeMillis = System.currentTimeMillis();
        StatisticsOrUpgrade statisticsOrUpgrade = new StatisticsOrUpgrade(getApplicationContext());
        statisticsOrUpgrade.startRecord_play(String.valueOf(playData.getCategoryId()), "0",
                String.valueOf(playData.getPlayId()), String.valueOf(playData.getSubjectId()),
                String.valueOf((System.currentTimeMillis() - startTimeMillis) / 1000), "0", String.valueOf(caton), "0");
    }

    /**
     * Maps the tier label to a code: "原画" to "31", "超清" to "21", "高清" to "1", and any other label
     * to "0". No tier gives "". The source is "2" whenever the local URL is non-null, even if it
     * is blank, and "1" otherwise. The date is formatted as yyyyMMdd in the device's default time
     * zone.
     */
    final void reportDMStatistic(int statValue, String staticTotalDuration, String staticDuration, String bufferNetSpeed) {
        if (null != playData) {
            String videoId = String.valueOf(playData.getPlayId()); // 视频ID
            String c_definition = "";
            if (currentDefinitionType != null) {
                String definitionStr = currentDefinitionType.toString();
                if (definitionStr.equals("原画")) {
                    c_definition = "31";
                } else if (definitionStr.equals("超清")) {
                    c_definition = "21";
                } else if (definitionStr.equals("高清")) {
                    c_definition = "1";
                } else {
                    c_definition = "0";
                }
            }
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
            Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
            String dateStr = formatter.format(curDate);
            String categoryId = String.valueOf(playData.getCategoryId());
            String subjectId = String.valueOf(playData.getSubjectId());

            String staticSource;
            String localUrl = playData.getLocalUrl();
            if (null != localUrl) {
                // 离线播放
                staticSource = "2";
            } else {
                // 在线播放
                staticSource = "1";
            }
            StatsReporter.getInstance(this).reportPlay(statValue, videoId,
                    staticDuration, staticTotalDuration, bufferNetSpeed, c_definition, dateStr, "", "", categoryId,
                    subjectId, "", "", staticSource);
        }
    }

    OnPreparedListener mOnPreparedListener = new PlayPreparedListener(this);

    /**
     * A one-shot task fires 15000 ms later on the timer thread; nothing is scheduled if the timer
     * is null.
     */
    private void reportDepthInfo() {
        if (mTimer != null) {
            mTimer.schedule(new PlayStatisticsTask(this), 15 * 1000);
        }
    }

    //首次卡顿时统计
    final void reportFirstCatonInfo() {

        StatisticsOrUpgrade statisticsOrUpgrade = new StatisticsOrUpgrade(getApplicationContext());
        statisticsOrUpgrade.startRecord_play(String.valueOf(playData.getCategoryId()), "0",
                String.valueOf(playData.getPlayId()), String.valueOf(playData.getSubjectId()),
                String.valueOf(mPlayTime), "0", "1", "0");
    }

    //首帧时统计
    final void reportFirstFrameInfo() {

        StatisticsOrUpgrade statisticsOrUpgrade = new StatisticsOrUpgrade(getApplicationContext());
        statisticsOrUpgrade.startRecord_play(String.valueOf(playData.getCategoryId()), "0",
                String.valueOf(playData.getPlayId()), String.valueOf(playData.getSubjectId()),
                String.valueOf(mPlayTime), String.valueOf((startTimeMillis - createTimeMillis) / 1000), "0", "0");
    }

    //直播统计
    final void reportLiveInfo(boolean isInstance, String second) {
        if (mLiveType != null && mLiveType.trim().length() > 0) {
            StatisticsOrUpgrade statisticsOrUpgrade = new StatisticsOrUpgrade(getApplicationContext());
            statisticsOrUpgrade.startRecord_live(isInstance, playData.getLiveChannelId(), second, mLiveType);
        }
    }

    /**
     * These four player listeners are attached to every rebuilt view by initSohuVideoView.
     */
    OnErrorListener mOnErrorListener = new ErrorListener(this);

    OnCompletionListener mOnCompletionListener = new PlayerCompletionListener(this);

    OnBufferingListener mSohuOnBufferingListener = new ProgressListener(this);

    OnBufferingOkListener mSohuOnBufferingOKListener = new BufferingOkListener(this);

    /**
     * Uses the same tier codes and local/online source rule as reportDMStatistic, with the current
     * time in milliseconds as the timestamp.
     */
    private void reportOnLinePlay(String type_local, String type, String errorcode, String errorMsg) {
        if (null != playData) {
            String c_definition = "";
            if (currentDefinitionType != null) {
                String definitionStr = currentDefinitionType.toString();
                if (definitionStr.equals("原画")) {
                    c_definition = "31";
                } else if (definitionStr.equals("超清")) {
                    c_definition = "21";
                } else if (definitionStr.equals("高清")) {
                    c_definition = "1";
                } else {
                    c_definition = "0";
                }
            }
            String staticSource;
            String localUrl = playData.getLocalUrl();
            if (null != localUrl) {
                // 离线播放
                staticSource = "2";
            } else {
                // 在线播放
                staticSource = "1";
            }

            StatisticsOrUpgrade statisticsOrUpgrade = new StatisticsOrUpgrade(getApplicationContext());
            statisticsOrUpgrade.startRecord_OnlinePlay(type_local, String.valueOf(playData.getPlayId()), errorcode,
                    type, errorMsg, c_definition, String.valueOf(System.currentTimeMillis()),
                    String.valueOf(playData.getCategoryId()), staticSource);

        }
    }

    /**
     * Does nothing without playData. Never started: result "1", duration "0", send type "1".
     * Started but the info-failure dialog was shown: result "1", send type "2". Otherwise result
     * "0" and send type "0". For a started item destroyed 125 s after startTimeMillis, the
     * duration is "125".
     */
    private void reportPlayEndInfo() {
        if (null == playData) {
            return;
        }

        destroyTimeMillis = System.currentTimeMillis();
        if (!mIsStartPlay) {
            mSentTypeDefault = SEND_TYPE_FAILE_FOR_WAIT;
        } else if (mIsShowPlayErrorDialog) {
            mSentTypeDefault = SEND_TYPE_FAILE_FOR_DIALOG;
        } else {
            mSentTypeDefault = SEND_TYPE_SUCCESS;
        }

        StatisticsOrUpgrade statisticsOrUpgrade = new StatisticsOrUpgrade(getApplicationContext());
        statisticsOrUpgrade.startRecord_play(String.valueOf(playData.getCategoryId()),
                (mIsStartPlay && !mIsShowPlayErrorDialog) ? "0" : "1",
                String.valueOf(playData.getPlayId()),
                String.valueOf(playData.getSubjectId()),
                (!mIsStartPlay) ? "0" : String.valueOf((destroyTimeMillis - startTimeMillis) / 1000),
                "0",
                String.valueOf(caton),
                mSentTypeDefault);
    }

    //初始化时发生错误的统计
    final void reportPlayErrorInfo() {
        // Always a failure record with send type "2". The duration uses destroyTimeMillis as last
        // set by reportPlayEndInfo when playback had started, and "0" otherwise.
        StatisticsOrUpgrade statisticsOrUpgrade = new StatisticsOrUpgrade(getApplicationContext());
        statisticsOrUpgrade.startRecord_play(String.valueOf(playData.getCategoryId()),
                "1",
                String.valueOf(playData.getPlayId()),
                String.valueOf(playData.getSubjectId()),
                (mIsStartPlay) ? String.valueOf((destroyTimeMillis - startTimeMillis) / 1000) : "0",
                "0",
                String.valueOf(caton),
                "2");
    }

    /**
     * The trial limit is first cleared to -1. Fee items with a passport fetch a key asynchronously
     * through PlayerDataReadyListener and do not start here. Fee items without one play as a
     * trial: for player type 0 the controller limit is NoFeePlayTime minutes times 60000 ms, so 6
     * gives 360000. startPostion is zeroed when it exceeds NoFeePlayTime * 60 - 10.
     */
    private void resetPlayUrlToPlay() {
        mMediaController.setNoFeePlayDuration(-1);
        if (playData.getTvIsFee() == 1) {
            if (playData.getPassport() != null && playData.getPassport().length() > 0) {
                PlayerDataProvider.getFkey(playData.getPassport(), playData.getSubjectId(),
                        playData.getPlayId(), new PlayerDataReadyListener(this));
            } else {//试看
                istryplay = true;
                if (currentPlayerType == 0) {
                    mMediaController.setNoFeePlayDuration(playData.getNoFeePlayTime() * 60 * 1000);
                    if (startPostion > playData.getNoFeePlayTime() * 60 - 10) {
                        startPostion = 0;
                    }
                }
                startPlay();
            }
        } else {
            startPlay();
        }
    }

    /**
     * Category 9002 is never saved. The early return keeps only items with no usable local URL and
     * a non-empty title. A logged-in user with a loaded account also gets a cloud record with the
     * position in seconds. The local record uses the same -1/0/seconds encoding as
     * preloadedData2History and a yyyy-MM-dd HH:mm:ss last-watch time.
     */
    private void savePlayHistory(int position) {
        if (playData != null && playData.getCategoryId() != 9002) {
            boolean isPlayOldHistory = false;
            String localUrl = playData.getLocalUrl();

            if (null == localUrl || "".equals(localUrl.trim())) {
                isPlayOldHistory = true;
            }

            // 只记录有标题的在线播放
            if (!isPlayOldHistory || playData.getVideoTitle() == null
                    || "".equals(playData.getVideoTitle())) {
                return;
            }

            if (isLogin() && user != null) {
                try {
                    String url = URLFactory.getSendCloudHistoryUrl(
                            user.getId(), "" + playData.getPlayId(),
                            "" + playData.getSubjectId(), "" + position / 1000);
                    // The request runs on the thread that calls savePlayHistory, which in this
                    // file is onDestroy.
                    HttpRequestFactory.getString(url);
                } catch (NoSuchAlgorithmException e) {
                    LogHelper.logException(e);
                }
            }																		//向服务器发送播放记录

            // A blank item passport becomes "-1", and a loaded user's passport replaces either
            // value.
            String passport = playData.getPassport();
            if (passport == null || "".equals(passport)) {
                passport = "-1";
            }

            if (user != null) {
                passport = user.getPassport();
            }

            PlayHistory playHistory = new PlayHistory();
            boolean hasLocalUrl = false;
            if (playData != null) {
                String localUrl1 = playData.getLocalUrl();
                if (localUrl1 != null && !"".equals(localUrl1.trim())) {
                    hasLocalUrl = true;
                }
            }
            if (hasLocalUrl) {
                // 本地播放
                playHistory.setClientType(101 + "");
                playHistory.setLocalUrl(playData.getLocalUrl());
            } else {
                playHistory.setClientType(100 + "");
            }
            playHistory.setPlayId("" + playData.getPlayId());
            playHistory.setSubjectId("" + playData.getSubjectId());
            playHistory.setPlayOrder("" + playData.getPlayOrder());
            playHistory.setCategoryId("" + playData.getCategoryId());
            playHistory.setTitle(playData.getVideoTitle());

            if (playComplete) {
                playHistory.setPlayedTime("-1");
            } else if (resetPlayTime) {
                playHistory.setPlayedTime("0");
            } else {
                int s = position / 1000;
                playHistory.setPlayedTime("" + s);
            }
            playHistory.setPicPath(playData.getPicPath());
            playHistory.setPassport(passport);
            // 付费标识
            playHistory.setTvIsFee(playData.getTvIsFee());
            Date d = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            playHistory.setLastWatchTime(sdf.format(d));
            playHistory.setRealPlayOrder(playData.getVideoOrder());

            PlayHistoryAccess.addOrUpdate(playHistory, new PlayHistoryUpdateListener(this));
            LogHelper.infoTagged("0418", "save playhistory");
        }
    }

    /**
     * Must run after currentDefinitionType is set, because the switchable tier list is computed
     * from it at this moment.
     */
    private void setMediaControllerListner() {
        ArrayList<DefinitionType> definitionTypeList = getChangeDefinitionTypeList();
        mMediaController.setMediaControllerInfo(new DefinitionListControllerInfo(
                this, definitionTypeList));
        mMediaController.setIMediaControllerExt(new MediaControllerCallback(this));
        mMediaController.setSeriesListListener(new NewPlayerItemClickListener(this));
    }

    /**
     * Clears mIsStartPlay, then gives the controller null listeners to disable a button. Both are
     * disabled when there is no order, no subject or at most one episode. Normal order with play
     * order 1 of 5 enables only next. Order type 1 with play order 1 of 5 enables only previous,
     * because episodes are listed back to front.
     */
    final void setPrevNextListenersFormMediaController() {
        if (mMediaController != null) {
            mIsStartPlay = false;
            boolean setPrevNextListenersNull = (playData
                    .getPlayOrder() == 0
                    || playData.getSubjectId() == 0 || playData
                    .getVcount() <= 1);
            View.OnClickListener prevClickListener = null;
            View.OnClickListener nextClickListener = null;
            if (setPrevNextListenersNull) {
                // 无法点切换选集按钮
            } else {
                if ((playData.getOrderType() != 1 && playData
                        .getPlayOrder() > 1)
                        || (playData.getOrderType() == 1 && playData
                        .getPlayOrder() < playData.getVcount())) {
                    prevClickListener = preListener;
                }
                if ((playData.getOrderType() != 1 && playData
                        .getPlayOrder() < playData.getVcount())
                        || (playData.getOrderType() == 1 && playData
                        .getPlayOrder() > 1)) {
                    nextClickListener = nextListener;
                }
            }
            mMediaController.setPrevNextListeners(prevClickListener,
                    nextClickListener);
        }
    }

    private void setupMonitorHandler() {
        // The timer is kept in a static field of PlayDataUtil and runs MonitorTimerTask
        // immediately and then every 800 ms. onDestroy resets the preloading data when this path
        // was used.
        PlayDataUtil.monitorTimer = new MonitorTimer(this);
        PlayDataUtil.monitorTimer.schedule(new MonitorTimerTask(this), 0, 800);
    }

    //监听耳机插拔
    private BroadcastReceiver mAudioServiceBroadcastReceiver = new HeadsetPlugReceiver(this);

    /**
     * The loading popup appears only when the activity is not paused and this is not the first
     * start. initialize receives whole seconds; player type 0 outside category 9002 also seeks to
     * the exact milliseconds. For example, 90500 ms starts at 90 and then seeks to 90500. A paused
     * player is initialized but not started.
     */
    final void startPlay() {
        if (!activityPaused && !isFirstStartPlay) {
            if (mPopwinVideoLoading != null) {
                if (mPopwinVideoLoading.getPlayer_logo() != null) {
                    mPopwinVideoLoading.getPlayer_logo().setVisibility(View.VISIBLE);
                }
                mPopwinVideoLoading.show();
            }
        }

        if (!isFinishing() && sohuVideoView != null) {
            mMediaController.setPlayInfo(playData, user);

            if (startPostion == 0 && jumpBoolean) {
                if (playData.getTvStatTime() > 0) {
                    // TvStatTime is in seconds, so 85 becomes a resume position of 85000 ms.
                    startPostion = playData.getTvStatTime() * 1000;
                    ToastTools.getToast(this, getResources().
                            getString(R.string.help_you_jump_video_head)).show();
                }
            }
            int startPositionSecond = 0;
            if (startPostion > 0) {
                startPositionSecond = startPostion / 1000;
            }

            LogHelper.debugTagged(TAG, "currentPlayUrl:" + currentPlayUrl);
            LogHelper.debugTagged(TAG, "playerType:" + currentPlayerType);

            sohuVideoView.initialize(currentPlayUrl, startPositionSecond);

            if (!playerPause) {
                sohuVideoView.start();
            }
            if (startPostion != 0
                    && currentPlayerType == 0
                    && playData.getCategoryId() != 9002) {
                sohuVideoView.seekTo(startPostion);
            }

            // Cleared so that a later restart of the same view does not seek again to an old
            // position.
            startPostion = 0;
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private boolean playComplete = false;

    boolean activityPaused = false;

    /**
     * Volume keys refresh the controller's volume bar and then still fall through to default
     * handling, so the volume still changes. Search key events are consumed and go no further.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
            mMediaController.changeVolumeSeekBar();
        }

        if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void finish() {
        // The view is stopped and dropped before finishing, and later code checks it for null.
        if (sohuVideoView != null) {
            sohuVideoView.stopPlayback();
            sohuVideoView = null;

        }
        super.finish();
    }

    /**
     * Created when the activity is constructed, so posted runnables run on the main thread.
     */
    Handler handler = new Handler();

    /**
     * Created lazily and then reused, so requestAudioRequest and myAbandonAudioFocus pass the same
     * instance.
     */
    public AudioManager.OnAudioFocusChangeListener getAudioFocusChangeListener() {
        if (audioFocusChangeListener == null) {
            audioFocusChangeListener = new AudioFocusListener(NewPlayerActivity.this);
        }
        return audioFocusChangeListener;
    }

    /**
     * Lazily fetches the system audio service from this activity and caches it in am.
     */
    public AudioManager getAudioManager(Context pContext) {
        if (am == null) {
            am = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
        }
        return am;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogHelper.infoTagged(TAG, "onAttachedToWindow");
    }

    /**
     * Both receivers are registered before any early exit, matching the unconditional
     * unregistration in onDestroy. Playback starts only when a PlayData is present and the
     * category/player check passes; every other path ends in a dialog. The login query starts
     * after initPlay, so the first startPlay may run before user is loaded.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogHelper.infoTagged("0529", "onCreate");
        super.onCreate(savedInstanceState);

        // 保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.player);

        createTimeMillis = System.currentTimeMillis();

        // 找到所有控件
        findViews();

        getApplicationContext();
        jumpBoolean = false;
        getApplicationContext();
        autoNextBoolean = true;

        // The preferred tier must be known before initPlay, because initCurrentDefinition reads
        // it.
        settingDefinitionType = DefinitionTypeStore.getDefinitionType(NewPlayerActivity.this);
        if (!PlayerUtil.isSohuPlayerAvailable()) {
            settingDefinitionType = DefinitionType.LOWDEFINITION;
        }

        // 注册接受屏幕状态改变的广播
        IntentFilter screenStatusIF = new IntentFilter();
        screenStatusIF.addAction(Intent.ACTION_SCREEN_ON);
        screenStatusIF.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenStatusReceiver, screenStatusIF);

        //注册接收耳机插拔广播
        IntentFilter audioServiceIF = new IntentFilter();
        audioServiceIF.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(mAudioServiceBroadcastReceiver, audioServiceIF);

        // 接收传递过来的参数。如果失败，则弹出对话框提示
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            safeShowDialog(DIALOG_PLAYDATA_NULL_MSG);
        } else {
            mLiveType = bundle.getString(LIVE_TYPE);
            Object temp = bundle.get(PLAYDATA);
            if (temp != null) {
                playData = (PlayData) temp;
            }

            if (playData == null) {
                safeShowDialog(DIALOG_PLAYDATA_NULL_MSG);
            } else {
                // 这些频道从后向前排列
                if (playData.getCategoryId() == 9
                        || playData.getCategoryId() == 13
                        || playData.getCategoryId() == 25
                        || playData.getCategoryId() == 1300) {
                    playData.setOrderType(1);
                }

                if (playData.getStartTime() > 0) {
                    // The item's start time is in seconds; 120, for example, becomes a resume
                    // position of 120000 ms.
                    startPostion = playData.getStartTime() * 1000;
                }

                // Categories 9001 and 9002 need isSohuPlayerAvailable(); without it only the exit
                // dialog is shown.
                if ((playData.getCategoryId() == 9001
                        || playData.getCategoryId() == 9002)
                        && !PlayerUtil.isSohuPlayerAvailable()) {
                    safeShowDialog(DIALOG_NOSUPPORT_ONLY_HIGHDEFINITION_MSG);
                } else {
                    boolean hasLocalUrl = false;
                    String localUrl = playData.getLocalUrl();
                    if (null != localUrl && !"".equals(localUrl.trim())) {
                        hasLocalUrl = true;
                    }
                    // Only items without a local file watch network changes.
                    if (!hasLocalUrl) {
                        addNetworkInfoObserver(this);
                        hasAddNetworkInfoObserver = true;
                    }

                    LogHelper.debugTagged(TAG, "CategoryId:" + playData.getCategoryId());
                    LogHelper.debugTagged(TAG, "playid:" + playData.getPlayId());
                    LogHelper.debugTagged(TAG, "PlayOrder:" + playData.getPlayOrder());
                    LogHelper.debugTagged(TAG, "RealPlayOrder:" + playData.getVideoOrder());
                    LogHelper.debugTagged(TAG, "HasPlayUrl:" + playData.isHasPlayUrl());

                    initPlay();

                    if (PlayDataUtil.isFromPreloading) {
                        setupMonitorHandler();
                    }

                    queryCurrentLoginUser();
                }
            }
        }
    }

    /**
     * Maps each dialog id to its texts and button listener; unknown ids fall back to the
     * superclass. Most dialogs are non-cancelable, so back cannot dismiss them and one of their
     * buttons must be used. The network, m3u8 and SD card error ids reuse the same retry/exit
     * listener as DIALOG_ERROR.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case DIALOG_CHANGE_JI_NEXT:
                DialogTools.DialogOnClickListener changeNextJiDialogListener = this.changeNextJiDialogListener;

                dialog = DialogTools.dialogCustom(
                        this,
                        getString(R.string.ifchangeji)
                                + getString(R.string.nextji), R.drawable.icon,
                        null, getResources().getString(R.string.yes),
                        null,
                        getResources().getString(R.string.no),
                        changeNextJiDialogListener);

                break;

            case DIALOG_CHANGE_JI_PRE:
                DialogTools.DialogOnClickListener changePreJiDialogListener = this.changePreJiDialogListener;

                dialog = DialogTools.dialogCustom(this, getString(R.string.ifchangeji)
                        + getString(R.string.preji), R.drawable.icon, null,
                        getResources().getString(R.string.yes), null, getResources()
                                .getString(R.string.no),
                        changePreJiDialogListener);

                break;
            case DIALOG_ERROR:
                DialogTools.DialogOnClickListener onErrorDialogListener = this.onErrorDialogListener;
                dialog = DialogTools.getMessageDialog(this, getString(R.string.sorry),
                        getString(R.string.error_try_again),
                        getString(R.string.tryagain), null,
                        getString(R.string.exit),
                        onErrorDialogListener);

                dialog.setCancelable(false);

                break;
            case DIALOG_EXIT:
                DialogTools.DialogOnClickListener exitDialogListener = this.exitDialogListener;
                dialog = DialogTools.dialogCustom(this, getString(R.string.confirm_exit),
                        R.drawable.icon, null, getString(R.string.yes), null,
                        getString(R.string.no), exitDialogListener);
                break;
            case DIALOG_NETWORK_MSG:
                DialogTools.DialogOnClickListener onNetworkListener = this.onNetworkListener;
                dialog = DialogTools.getMessageDialog(this, getString(R.string.check_network),
                        getString(R.string.network_play_error),
                        getString(R.string.settings), null,
                        getString(R.string.exit), onNetworkListener);
                dialog.setCancelable(false);
                break;
            case DIALOG_NOSUPPORT_ONLY_HIGHDEFINITION_MSG:
                DialogTools.DialogOnClickListener onFinishListener2 = this.onFinishListener;
                dialog = DialogTools.getMessageDialog(this, getString(R.string.sorry),
                        getString(R.string.no_support_only_high_definition),
                        getString(R.string.exit), null, null,
                        onFinishListener2);
                dialog.setCancelable(false);
                break;
            case DIALOG_ONLYSUPPORT_LOW_DEFINTION_MSG:
                DialogTools.DialogOnClickListener onDoNoThingListener = this.onDoNoThingListener;
                dialog = DialogTools.getMessageDialog(this, getString(R.string.sorry),
                        getString(R.string.only_support_low_definition),
                        getString(R.string.ok), null, null,
                        onDoNoThingListener);
                dialog.setCancelable(false);
                break;

            case DIALOG_GETINFOFAIL_MSG:
                // Set as the dialog is built, so the flag is already in place when
                // reportPlayEndInfo runs in onDestroy.
                mIsShowPlayErrorDialog = true;
                DialogTools.DialogOnClickListener onGetInfoFailDialogListener = this.onGetInfoFailDialogListener;
                dialog = DialogTools.getMessageDialog(this, getString(R.string.sorry),
                        getString(R.string.getinfofail_try_again),
                        getString(R.string.tryagain), null,
                        getString(R.string.exit),
                        onGetInfoFailDialogListener);
                dialog.setCancelable(false);
                break;
            case DIALOG_ERROR_NET:
                DialogTools.DialogOnClickListener onErrorDialogListener2 = this.onErrorDialogListener;
                dialog = DialogTools.getMessageDialog(this, getString(R.string.sorry),
                        getString(R.string.error_try_again_net), getString(R.string.tryagain), null,
                        getString(R.string.exit), onErrorDialogListener2);
                dialog.setCancelable(false);
                break;
            case DIALOG_ERROR_M3U8:
                DialogTools.DialogOnClickListener onErrorDialogListener3 = this.onErrorDialogListener;
                dialog = DialogTools.getMessageDialog(this, getString(R.string.sorry),
                        getString(R.string.error_try_again_m3u8), getString(R.string.tryagain), null,
                        getString(R.string.exit), onErrorDialogListener3);
                dialog.setCancelable(false);
                break;
            case DIALOG_ERROR_SDCARD:
                DialogTools.DialogOnClickListener onErrorDialogListener4 = this.onErrorDialogListener;
                dialog = DialogTools.getMessageDialog(this, getString(R.string.sorry),
                        getString(R.string.error_try_again_sdcard), getString(R.string.tryagain), null,
                        getString(R.string.exit), onErrorDialogListener4);
                dialog.setCancelable(false);
                break;
            case DIALOG_PLAYDATA_NULL_MSG:
                DialogTools.DialogOnClickListener onFinishListener = this.onFinishListener;
                dialog = DialogTools.getMessageDialog(this, getString(R.string.sorry),
                        getString(R.string.getplayinfofail),
                        getString(R.string.ok), null, null,
                        onFinishListener);
                dialog.setCancelable(false);
                break;
            default:
                dialog = super.onCreateDialog(id);
        }
        return dialog;
    }


    /**
     * These button listeners are created with the activity and referenced by onCreateDialog
     * through local copies.
     */
    private DialogTools.DialogOnClickListener changeNextJiDialogListener = new NextEpisodeDialogListener(this);

    private DialogTools.DialogOnClickListener changePreJiDialogListener = new PreviousEpisodeDialogListener(this);

    private DialogTools.DialogOnClickListener onGetInfoFailDialogListener = new ErrorDialogListener(this);

    private DialogTools.DialogOnClickListener onDoNoThingListener = new SimpleDismissDialogListener(this);


    private DialogTools.DialogOnClickListener onFinishListener = new FinishDialogListener(this);


    private DialogTools.DialogOnClickListener onNetworkListener = new NetworkSettingsDialogListener(this);


    private DialogTools.DialogOnClickListener onErrorDialogListener = new RetryDialogListener(this);

    private DialogTools.DialogOnClickListener exitDialogListener = new ExitDialogListener(this);


    /**
     * Audio focus and the popups are released first. The controller position is read before the
     * controller is marked destroyed and dismissed, and then drives the saved history. End-of-play
     * and DM statistics are written only when a controller exists. preloadedData2History runs
     * afterwards and reads the controller position again.
     */
    @Override
    protected void onDestroy() {
        LogHelper.infoTagged(TAG, "onDestroy");
        myAbandonAudioFocus();

        if (null != mPopwinVideoLoading) {
            mPopwinVideoLoading.setIsDestroy(true);
            if (mPopwinVideoLoading.isShowing()) {
                mPopwinVideoLoading.dismiss();
            }
        }

        if (hasAddNetworkInfoObserver) {
            removeNetworkInfoObserver(this);
        }

        if (null != screenStatusReceiver) {
            unregisterReceiver(screenStatusReceiver);
        }

        if (null != mAudioServiceBroadcastReceiver) {
            unregisterReceiver(mAudioServiceBroadcastReceiver);
        }

        if (null != mMediaController) {
            int position = mMediaController.getCurrentPosition();
            mMediaController.setDestroy(true);
            if (mMediaController.isShowing()) {
                mMediaController.dismiss();
            }

            if (startPlay) {
                savePlayHistory(position);
            }

            //直播与否
            if (mLiveType == null || mLiveType.trim().length() < 0) {
                reportPlayEndInfo();
            } else {
                reportLiveInfo(false, String.valueOf((System.currentTimeMillis() - startTimeMillis) / 1000));
            }

            reportAirui();
            reportDMStatistic(2, String.valueOf(videoLength),
                    String.valueOf((System.currentTimeMillis() - startTimeMillis) / 1000),
                    "");

        }
        preloadedData2History();

        if (PlayDataUtil.isFromPreloading) {
            PlayDataUtil.resetPreLoadingData();
        }

        super.onDestroy();
    }

    /**
     * Back finishes the activity immediately instead of opening DIALOG_EXIT.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Marks the activity as paused so that startPlay hides the loading popup, and unregisters the
     * receiver registered in onResume.
     */
    @Override
    protected void onPause() {
        activityPaused = true;
        LogHelper.infoTagged(TAG, "onPause");

        // 注销broadcast
        if (mVolumnReceiver != null) {
            unregisterReceiver(mVolumnReceiver);
        }
        super.onPause();
    }

    @Override
    protected void onRestart() {
        LogHelper.infoTagged(TAG, "onRestart");
        super.onRestart();
    }

    /**
     * The volume receiver registration and the audio focus request are both repeated on every
     * resume to match what onPause undoes.
     */
    @Override
    protected void onResume() {
        activityPaused = false;

        LogHelper.infoTagged(TAG, "onResume");

        IntentFilter intentFilter = new IntentFilter(
                "android.media.VOLUME_CHANGED_ACTION");

        if (mVolumnReceiver != null) {
            registerReceiver(mVolumnReceiver, intentFilter);
        }

        requestAudioRequest(NewPlayerActivity.this);

        super.onResume();
    }

    @Override
    protected void onStart() {
        LogHelper.infoTagged(TAG, "onStart");
        super.onStart();
    }

    @Override
    protected void onStop() {
        LogHelper.infoTagged(TAG, "onStop");
        super.onStop();
    }

    /**
     * On API 8 and above, requests lasting focus on the music stream with the shared listener.
     */
    public void requestAudioRequest(Context pContext) {
        if (Build.VERSION.SDK_INT >= 8) {
            AudioManager mAudioManager = getAudioManager(pContext);
            mAudioManager.requestAudioFocus(getAudioFocusChangeListener(), AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    /**
     * Advances when another episode exists in the current direction, auto-advance is on and both
     * order and subject are set. Normal order with play order 3 of 10 goes to 4; order type 1 goes
     * to 2. Clearing the play id makes fillPlayDataUrlToPlay fetch the new episode by order.
     * Failing that, a failed index lookup restarts from the first episode in display order;
     * otherwise playComplete is set before finishing so history records "-1".
     */
    public void resolveCompletion() {
        if ((playData.getOrderType() == 1 && playData.getPlayOrder() > 1
                || playData.getOrderType() != 1 && playData.getPlayOrder() < playData.getVcount())
                && autoNextBoolean
                && playData.getPlayOrder() != 0
                && playData.getSubjectId() != 0) {
            reportChangeJiOrDefinInfo();
            int order;
            if (playData.getOrderType() == 1) {
                order = playData.getPlayOrder() - 1;
            } else {
                order = playData.getPlayOrder() + 1;
            }
            playData.setPlayOrder(order);
            // Without clearing it, fillPlayDataUrlToPlay would fetch the old play id's details
            // instead of the new order.
            playData.setPlayId(0);

            if (mMediaController != null) {
                mMediaController.setCurrentPosition(0);
            }
            // Makes the history written for the finished episode store "0" rather than its end
            // position.
            resetPlayTime = true;
            fillPlayDataUrlToPlay();
        } else {
            if (playData.getCategoryId() == 9002) {
                ToastTools.getToast(NewPlayerActivity.this,
                        getString(R.string.live_none_msg), Toast.LENGTH_SHORT).show();
            }

            // 如果是后往前排列，则从后往前播
            if (hasFindCurrentIndexFail && playData.getPlayOrder() == 0
                    && playData.getSubjectId() != 0
                    && playData.getVcount() > 1) {
                if (mMediaController != null) {
                    mMediaController.setPrevNextListeners(null, null);
                }

                reportChangeJiOrDefinInfo();
                int order;
                if (playData.getOrderType() == 1) {
                    // In back-to-front order, the first episode shown is the one numbered vcount.
                    order = playData.getVcount();
                } else {
                    order = 1;
                }
                playData.setPlayOrder(order);
                playData.setPlayId(0);

                if (mMediaController != null) {
                    mMediaController.setCurrentPosition(0);
                }
                resetPlayTime = true;
                fillPlayDataUrlToPlay();
            } else {
                playComplete = true;
                finish();
            }
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        if (!(observable instanceof NetworkInfoObservable) || data == null || isFinishing()) {
            return;
        }

        String netState = (String) data;
        if (netState.equals("None")) {
            ToastTools.getToast(this, getResources().getString(R.string.net_problem)).show();
        } else if (netState.equals("Mobile")) {
            ToastTools.getToast(
                    getApplicationContext(), getString(R.string.network_play_3g_msg),
                    Toast.LENGTH_LONG).show();
        }
    }
}
