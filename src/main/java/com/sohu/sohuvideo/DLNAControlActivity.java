/*
 * Remote-control screen for a DLNA renderer. onCreate reads a PlayData from the launching intent,
 * binds the views and hands clicks, volume drags and progress drags to listener objects built with
 * this activity. onResume takes the controller singleton, sets isRunning and starts worker threads
 * that fetch play state and volume; onPause, onStop and onDestroy clear that flag. The
 * package-visible methods (UI refresh, reset, play-next URL lookup, polling start and stop) are
 * the callbacks those workers and listeners can reach through the activity reference.
 */
package com.sohu.sohuvideo;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sohu.app.DataProvider;
import com.sohu.app.constants.url.URLFactory;
import com.sohu.app.play.PlayData;
import com.sohu.common.log.LogHelper;
import com.sohu.sohuvideo.customview.OnVolumeChangeListener;
import com.sohu.sohuvideo.customview.VerticalSeekBar;
import com.sohu.sohuvideo.dlna.avtransport.DlnaControlPoint;
import com.sohu.sohuvideo.dlna.callback.DlnaController;
import com.sohu.tvpay1602.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * provide ui to control DMR
 */
public class DLNAControlActivity extends SohuActivityRoot {

    /**
     * The volume bar runs from 0 to MAX, set in onCreate.
     */
    private VerticalSeekBar volumeSb = null;
    Button button_play_previous = null;
    Button button_play_back = null;
    Button button_playorpause = null;
    Button button_play_forward = null;
    Button button_play_next = null;
    Button button_mute = null;
    TextView textview_currenttime = null;
    private TextView textview_duration = null;
    private SeekBar seekbar_progress = null;
    private TextView movie_title = null;
    Button button_back = null;

    // 当前播放位置
    int currentPlayTime = 0;
    // 当前音量
    int currentVolume = 0;
    /**
     * Static, so it is shared by every instance; initVolume falls back to it when unmuting while
     * currentVolume is 0.
     */
    static int oldVolume;
    // 当前播放状态
    String currentPlayStatus = "";

    // DLNA状态
    TextView dlna_status = null;
    // 默认播放进度
    private static final int DEFAUT_PROGRESS = 0;
    // 总体时间
    static int movieDur = 0;
    // 轮询线程是否运行
    boolean isRunning = false;
    // 当前播放电影或电视片名
    String movieTitle = "";
    // 当播放数据
    PlayData mPlayData = null;

    // 播放状态与字符串之间的映射
    Map<String, String> mStatusMaps = new HashMap<String, String>();
    /**
     * Used as the maximum of both seek bars, so progress values are percentages.
     */
    private static final int MAX = 100;
    /**
     * Keys of mStatusMaps: the device transport-state strings, each mapped to display text in
     * initPlayStatusMap.
     */
    private static final String DLNA_STATUS_NO_MEDIA_PRESENT = "NO_MEDIA_PRESENT";
    private static final String DLNA_STATUS_STOPPED = "STOPPED";
    private static final String DLNA_STATUS_TRANSITIONING = "TRANSITIONING";
    private static final String DLNA_STATUS_PLAYING = "PLAYING";
    private static final String DLNA_STATUS_PAUSED_PLAYBACK = "PAUSED_PLAYBACK";

    // dlna控制点
    DlnaController dlna;

    // 是否静音
    boolean mute;

    private static final String STOP = "STOPPED";
    /**
     * initPlayControlUI compares currentPlayStatus against this value to choose the play or pause
     * button face.
     */
    private static final String ACTION_PAUSE= "Pause";

    // 静音
    private static final int MSG_MUTE = 8;
    // 暂停
    private static final int MSG_PAUSE = 7;
    // 设备断开连接
    private static final int MSG_DEVICECLOSED = 5;
    // 正在播放
    private static final int MSG_ISPLAYING = 0;
    // 没有播放
    private static final int MSG_NOTPLAYING = 1;
    // 单独控制音量
    private static final int MSG_VOLUME = 2;
    // 控制进度条
    private static final int MSG_CHANGE_POSITION = 3;
    // 单独更新播放UI
    private static final int MSG_UPDATE_PLAY_STATUS = 4;
    // 播放下一个
    private static final int MSG_NEXT = 6;

    // seekbar是否可以拖动
    boolean isSeek = false;

    // 暂停或播放状态
    boolean isPause;

    // dlna控制handler
    final Handler handler = new DlnaHandler(this);

    // 控件监听器
    View.OnClickListener buttonListener = new ControlClickListener(this);
    // 音量滚动条监听器
    OnVolumeChangeListener volumeChangListener = new VolumeChangeListener(this);
    // 播放进度条监听器
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBarListener(this);
    // 播放位置timer
    Timer positionTimer = null;

    private void finishActivity() {
        this.finish();
    }

    /**
     * 获取播放状态
     */
    final String getCurrentStatus() {
        // Null or empty status shows the NO_MEDIA_PRESENT text. A status outside the five keys
        // returns null from the map.
        if (currentPlayStatus != null && !"".equals(currentPlayStatus)) {
            return mStatusMaps.get(currentPlayStatus);
        } else {
            return mStatusMaps.get(DLNA_STATUS_NO_MEDIA_PRESENT);
        }
    }

    /**
     * 获取视频URL并开始播放电影
     */
    final void getUrlAndPlay() {
        int tempOrder;
        // With order type 1, episodes count from the other end. For example, vcount 20 and
        // playOrder 3 give 20 + 1 - 3 = 18; otherwise playOrder is used unchanged.
        if (mPlayData.getOrderType() == 1) {
            tempOrder = (mPlayData.getVcount()) + 1 - mPlayData.getPlayOrder();
        } else {
            tempOrder = mPlayData.getPlayOrder();
        }

        // The URL carries the subject, the computed order, the category and the order type.
        // DataProvider fetches it and passes the result to AlbumVideoDataListener, which holds
        // this activity.
        String urlAlbumVideoList = URLFactory.getUrlAlbumVideoList(
                String.valueOf(mPlayData.getSubjectId()), tempOrder, 1, "1",
                String.valueOf(mPlayData.getCategoryId()),
                mPlayData.getOrderType());
        LogHelper.debugTagged(getClass().getSimpleName(), "1579:" + urlAlbumVideoList);
        DataProvider.getInstance().getOpenAPIData(urlAlbumVideoList,
                new AlbumVideoDataListener(this),
                new AlbumVideoResponseType(this).getType(), true);
    }

    /**
     * 获取当前音量值
     */
    private void initCurrentVolume() {
        VolumeFetchThread volumeFetchThread = new VolumeFetchThread(this);
        // The volume is read on a separate thread, not on the caller's thread.
        volumeFetchThread.start();
    }

    /**
     * 根据播放状态初始化播放和暂停的UI
     */
    final void initPlayControlUI() {
        // 初始化播放按钮状态
        if (ACTION_PAUSE.equals(currentPlayStatus)) {
            // 暂停
            button_playorpause.setBackgroundResource(R.drawable.play_btn_bg);
            // isPause tracks what the button shows: true means paused, so the button offers play.
            isPause = true;
        } else {
            button_playorpause.setBackgroundResource(R.drawable.pause_btn_bg);
            isPause = false;
        }
        // 初始化播放界面
        initPlayUI();
    }

    /**
     * 初始化播放状态对应map
     */
    private void initPlayStatusMap() {
        mStatusMaps.put(DLNA_STATUS_NO_MEDIA_PRESENT, getResources().getString(
                R.string.dlna_status_NO_MEDIA_PRESENT));
        mStatusMaps.put(DLNA_STATUS_STOPPED, getResources().getString(
                R.string.dlna_status_STOPPED));
        mStatusMaps.put(DLNA_STATUS_TRANSITIONING, getResources().getString(
                R.string.dlna_status_TRANSITIONING));
        mStatusMaps.put(DLNA_STATUS_PLAYING, getResources().getString(
                R.string.dlna_status_PLAYING));
        mStatusMaps.put(DLNA_STATUS_PAUSED_PLAYBACK, getResources().getString(
                R.string.dlna_status_PAUSED_PLAYBACK));
    }

    /**
     * 初始化播放相关UI
     */
    private void initPlayUI() {
        // 初始化下一个
        if (mPlayData.getCategoryId() == 9 || mPlayData.getVcount() <= 1) {
            // 分类为9或者只有一集
            this.button_play_previous.setEnabled(false);
            // Category 9 or a single episode leaves no neighbour to move to, so both buttons are
            // disabled.
            this.button_play_next.setEnabled(false);
        } else {
            // In the first-episode and last-episode branches one button is disabled and the other
            // is enabled.
            if (mPlayData.getPlayOrder() == 1) {
                // 第一集
                this.button_play_previous.setEnabled(false);
                this.button_play_next.setEnabled(true);
            } else if (mPlayData.getPlayOrder() == mPlayData.getVcount()) {
                // 最后一集
                this.button_play_next.setEnabled(false);
                this.button_play_previous.setEnabled(true);
            } else {
                // 中间集
                this.button_play_previous.setEnabled(true);
                this.button_play_next.setEnabled(true);
            }
        }
        movieTitle = mPlayData.getVideoTitle();
        // Titles over 15 characters are cut to their first 15 plus "...". For example, a
        // 20-character title becomes 18 characters.
        if (movieTitle != null && !"".equals(movieTitle)
                && movieTitle.length() > 15) {
            movieTitle = movieTitle.substring(0, 15) + "...";
        }
        movie_title.setText(movieTitle);
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        // 获取播放状态和播放进度，获取当前音量
        PlayMovieThread playMovieThread = new PlayMovieThread(this);
        // The two threads run at the same time, so their results can arrive in either order.
        playMovieThread.start();
        VolumeFetchThread volumeFetchThread = new VolumeFetchThread(this);
        volumeFetchThread.start();
    }

    /**
     * 根据是否静音初始化音量控制部分的UI
     *
     * @param currMute
     *            是否静音
     */
    final void initVolume(boolean currMute) {
        // Muted forces the bar to 0. Unmuted shows currentVolume, or oldVolume when currentVolume
        // is 0.
        if (currMute) {
            // 静音
            volumeSb.setProgress(0);
            button_mute.setBackgroundResource(R.drawable.mute_btn_bg);
        } else {
            // 非静音
            button_mute.setBackgroundResource(R.drawable.ic_voice);
            if (currentVolume == 0) {
                currentVolume = oldVolume;
            }
            volumeSb.setProgress(currentVolume);
        }
    }

    /**
     * 重置播放相关状态和UI
     */
    final void resetUI() {
        // 重置播放状态
        currentPlayStatus = "";
        // 播放时间
        currentPlayTime = 0;
        // 重置播放长度
        movieDur = 0;
        // 播放进度
        seekbar_progress.setProgress(0);
        // Play status was just emptied, so the status line falls back to the NO_MEDIA_PRESENT text
        // and the time reads 0:00:00.
        textview_currenttime.setText(getMovieDuration(0));
        dlna_status.setText("DLNA : " + getCurrentStatus());
    }

    /**
     * 开启播放状态监听线程
     */
    private void startPlayStatusListenerThread() {
        PlayStatusPollThread playStatusPollThread = new PlayStatusPollThread(
                this);
        playStatusPollThread.start();
    }

    /**
     * 开始一个播放线程，去获取播放进度和播放状态
     */
    private void startPlayThread() {
        PlayMovieThread playMovieThread = new PlayMovieThread(this);
        playMovieThread.start();
    }

    /**
     * 获取播放进度，轮询当前播放进度
     */
    final void startPositionListenerThread() {
        // Each call makes a new Timer and schedules the task once with no delay. Any repeat
        // polling must come from PositionPollTask itself.
        positionTimer = new Timer();
        PositionPollTask task = new PositionPollTask(this);
        positionTimer.schedule(task, 0);
    }

    /**
     * 停止进度轮询
     */
    private void stopPositionListenerThread() {
        if (positionTimer != null) {
            // Cancelling ends the Timer's thread and drops pending tasks. The field keeps the
            // cancelled Timer until startPositionListenerThread replaces it.
            positionTimer.cancel();
        }
    }

    /**
     * Called from PlayMovieThread once the video is on the device: the screen then follows the
     * device's state and position.
     */
    final void hideLoading() {
        // State polling and position polling start together, so status text and time both begin
        // tracking the device.
        startPlayStatusListenerThread();
        startPositionListenerThread();
    }

    /**
     * Before another episode is sent, the position polling of the current one ends.
     */
    final void delLastSaveTagInLoop() {
        stopPositionListenerThread();
    }

    /**
     * 播放时间UI更新
     */
    final void updatePlayTimeUI() {
        // 更新播放进度控件
        textview_duration.setText(getMovieDuration(movieDur));
        // Both labels are redrawn on every call; the bar is only moved under the condition below.
        textview_currenttime.setText(getMovieDuration(currentPlayTime));
        // The bar is left alone while the user drags it (isSeek), before any position arrives, or
        // when the duration is unknown.
        if (currentPlayTime > 0 && !isSeek && movieDur > 0) {
            // Each progress step is movieDur / MAX ms. For example, 3,600,000 ms gives steps of
            // 36,000, so 900,000 ms shows 25.
            seekbar_progress.setProgress(currentPlayTime / (movieDur / MAX));
        }
    }

    /**
     * 将电影时长转化为毫秒值
     *
     * @param length
     *            时长
     * @return 毫秒值
     */
    public int convertMovieDurationToM(String length) {
        String[] lengthList = length.split(".");
        if (lengthList.length > 0) {
            length = lengthList[0];
        }
        Calendar calendar = Calendar.getInstance();
        // Parses hours, minutes and seconds, then sums them in milliseconds. For example,
        // "01:02:03" gives 3,600,000 + 120,000 + 3,000 = 3,723,000.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        try {
            calendar.setTime(dateFormat.parse(length));
        } catch (ParseException e) {
            // On a parse failure the calendar keeps the current time, so the result is the current
            // time of day in milliseconds.
            e.printStackTrace();
        }
        return calendar.get(Calendar.HOUR) * 60 * 60 * 1000
                + calendar.get(Calendar.MINUTE) * 60 * 1000
                + calendar.get(Calendar.SECOND) * 1000;
    }

    /**
     * 转化播放时长
     *
     * @param currentDuration
     *            毫秒时长
     * @return 格式化时长
     */
    public String getMovieDuration(int currentDuration) {
        // Sub-second milliseconds are dropped. For example, 3,723,999 ms gives 3723 s, which
        // formats as 1:02:03 with unpadded hours and two-digit minutes and seconds.
        int second = (int) (currentDuration / 1000);
        int movieDuration_HH = second / 3600;
        int movieDuration_mm = (second % 3600) / 60;
        int movieDuration_SS = (second % 3600) % 60;
        return String.format("%d:%02d:%02d", movieDuration_HH,
                movieDuration_mm, movieDuration_SS).toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlna_controller);
        // The launching intent must carry extras with a PlayData under "playData"; otherwise the
        // next line fails on a null reference.
        mPlayData = (PlayData) getIntent().getExtras().get("playData");

        LogHelper.debug("DLNAControlActivity :: onCreate() ==> " + mPlayData.getMobileUrl());
        volumeSb = (VerticalSeekBar) findViewById(R.play_controller.seekbar_volume);
        volumeSb.setVisibility(View.VISIBLE);

        volumeSb.setMax(MAX);
        // The bar starts at 0 until initVolume sets the fetched level.
        volumeSb.setProgress(0);
        volumeSb.setOnSeekBarChangeListener(volumeChangListener);

        button_back = (Button) findViewById(R.play_controller.button_back);
        button_play_previous = (Button) findViewById(R.play_controller.button_play_previous);
        button_play_back = (Button) findViewById(R.play_controller.button_play_back);
        button_playorpause = (Button) findViewById(R.play_controller.button_playorpause);
        button_play_forward = (Button) findViewById(R.play_controller.button_play_forward);
        button_play_next = (Button) findViewById(R.play_controller.button_play_next);
        button_mute = (Button) findViewById(R.play_controller.button_mute);

        // All seven buttons share one listener instance.
        button_play_previous.setOnClickListener(buttonListener);
        button_play_back.setOnClickListener(buttonListener);
        button_playorpause.setOnClickListener(buttonListener);
        button_play_forward.setOnClickListener(buttonListener);
        button_play_next.setOnClickListener(buttonListener);
        button_mute.setOnClickListener(buttonListener);
        button_back.setOnClickListener(buttonListener);

        textview_currenttime = (TextView) findViewById(R.play_controller.textview_currenttime);
        textview_duration = (TextView) findViewById(R.play_controller.textview_duration);
        movie_title = (TextView) findViewById(R.play_controller.movie_title);
        dlna_status = (TextView) findViewById(R.play_controller.dlna_status);
        seekbar_progress = (SeekBar) findViewById(R.play_controller.seekbar_progress);

        seekbar_progress.setMax(MAX);
        seekbar_progress.setProgress(DEFAUT_PROGRESS);
        // The view lookups above must finish first, because initPlayUI, which follows, reads
        // mPlayData, the episode buttons and the title view.
        seekbar_progress.setOnSeekBarChangeListener(onSeekBarChangeListener);

        // 初始化播放界面
        initPlayUI();
        // 初始化状态map
        initPlayStatusMap();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.isRunning = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 停止轮询线程
        isRunning = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The controller is taken before initUI, so it is already set when the worker threads
        // start.
        dlna = DlnaControlPoint.getInstance();
        // The flag is true from resume until pause, stop or destroy clears it.
        this.isRunning = true;
        initUI();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isRunning = false;
    }

}
