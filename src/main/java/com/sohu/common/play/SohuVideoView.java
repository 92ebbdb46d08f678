/*
 * Wraps one VideoPlayer at a time, created by PlayerFactory for mPlayerType, in a SurfaceView and
 * exposes it to a MediaControl through MediaPlayerControl. A video opens only once both a path
 * from initialize and a surface holder exist, and each open releases the previous player first.
 * mCurrentState is what the player has reached, and mTargetState is what callers last asked for.
 * Handler objects built in the instance initializer receive player events and write these
 * package-private fields. Seeks go out one at a time, with later requests parked, and measuring
 * picks the logical video size, the screen size or full screen.
 */
package com.sohu.common.play;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.common.log.LogHelper;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 自定义VideoView，增加内容：
 *   1、对横、竖屏全屏播放的处理；
 *   2、对视频尺寸变化的处理。
 */
public class SohuVideoView extends SurfaceView 
                              implements MediaPlayerControl {

    /**
     * State codes. PreparedHandler, CompletionHandler and ErrorHandler write these as bare
     * literals (2, 3, 5, -1), so renumbering here must be matched there. isInPlaybackState accepts
     * only PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PREPARING = 1;

    /**
     * openVideo needs this for the music pause broadcast and for PlayerFactory.
     */
    private Context mContext;
    /**
     * Null means no controller. Every use here checks for null first, except
     * toggleMediaControlsVisiblity.
     */
    MediaControl mSohuMediaController;
    boolean mCanPause;
    private boolean mCanSeekBack;
    private boolean mCanSeekForward;
    /**
     * Reset to 0 by openVideo for each new player, so a reopened video does not report the old
     * player's buffering.
     */
    int mCurrentBufferPercentage;
    /**
     * For example, start() called before preparation finishes leaves mCurrentState at PREPARING
     * while mTargetState is already PLAYING.
     */
    int mCurrentState;
    private int mDuration;
    /**
     * Pending seek positions, with -1 meaning none. mSeekWhenPrepared is applied by
     * PreparedHandler. mSeekWhenSeekComplete keeps only the most recent request made while
     * mIsInSeeking is set.
     */
    int mSeekWhenPrepared;
    /**
     * seekTo sets this when it sends a seek to the player. While it is true, further requests only
     * overwrite mSeekWhenSeekComplete, so it has to be cleared when the player reports the seek
     * done.
     */
    boolean mIsInSeeking;
    int mSeekWhenSeekComplete;
    /**
     * Set by initialize. openVideo does nothing while it is null.
     */
    private String mPath;
    int mTargetState;
    /**
     * Both are zeroed by initVideoView. onMeasure uses them as its last fallback, and
     * displayBuffer uses them to size the frame bitmap.
     */
    int mVideoHeight;
    int mVideoWidth;
    LoadingListener mLoadingListener;
    private OnStartListener mOnStartListener;
    /**
     * While true, pause() leaves the player running but still sets the target to PAUSED.
     */
    boolean isSohuOnBuffering;
    private boolean fullScreen;
    /**
     * Stored with width as the larger side and 0 until setScreenWidthAndHeight is called. A zero
     * makes onMeasure and setFullScreen skip every screen-size path.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * The size onMeasure last chose before any full-screen override. setFullScreen(false) copies
     * it back into the layout params.
     */
    private int suitWidth;
    private int suitHeight;
    /**
     * Logical display size used first by onMeasure. setScreenWidthAndHeight seeds it with the
     * screen size, and changeLogicVideoSize fits it to the video.
     */
    int logicVideoWidth;
    int logicVideoHeight;
    /**
     * Start offset for the next prepare, used once and then cleared by openVideo.
     */
    private int sec = 0;
    private boolean sreenOff = false;
    boolean isStartPause = false;
    /**
     * Null until a surface is available. openVideo will not open without it and hands it to the
     * player through setDisplay.
     */
    SurfaceHolder mSurfaceHolder = null;
    /**
     * Null before openVideo and after release or stopPlayback. Methods here check it directly or
     * through isInPlaybackState before calling into it.
     */
    VideoPlayer mPlayer = null;
    /** 0: 系统播放器，1: 自定义播放器（见 PlayerFactory） */
    int mPlayerType;
    private boolean isLive;
    /** 自定义播放器解码出的一帧（RGB565）及其绘制区域 */
    byte[] buffer;
    int byteNum;
    Rect rectLogic;
    /**
     * Reused from frame to frame and created again only when it is missing or recycled.
     */
    Bitmap bitmap;
    static boolean mPauseFromUser;

    /**
     * 根据视频的宽高和屏幕的宽高计算逻辑显示区域的宽高，
     * 逻辑宽高发生变化时返回true
     */
    final boolean changeLogicVideoSize(final int p_videoWidth,
                                       final int p_videoHeight) {
        boolean b = false;
        
        LogHelper.infoTagged("0528", this.screenWidth + "*" + this.screenHeight);
        // 视频默认的宽高比
        final double videoRatio = (double)p_videoWidth / p_videoHeight;
        // 屏幕默认的宽高比
        final double screenRatio = (double)this.screenWidth / this.screenHeight;
        
        // Example with an 800x480 screen. A 640x480 video takes the first branch: height stays 480
        // and width is 480*640/480 = 640, already a multiple of 32. A 1280x720 video takes the
        // second branch: width stays 800 and height is 800*720/1280 = 450. If both video
        // dimensions are 0, the equality test below holds and the screen size is kept.
        int width = this.screenWidth;
        int height = this.screenHeight;
        
        // 如果不相等，看该当接近哪一边；如果w*h一致，说明宽高比刚好等于屏幕宽高比
        if (p_videoWidth * height != p_videoHeight * width ) {
            // 如果屏幕比较宽
            if (screenRatio > videoRatio) {
                // 高度变整数值
                height = height / 16 * 16;
                // 计算高度，宽度比例，得出宽度
                width = height * p_videoWidth / p_videoHeight;
                // 非整数，进1取整
                if (width % 32 != 0) {
                    // Rounds up to the next multiple of 32, e.g. 650 becomes 672. The else branch
                    // leaves a multiple of 32 unchanged.
                    width = (width / 32 + 1) * 32;
                }
                else {
                    // 整数，取整
                    width = width / 32 * 32;
                }
            }
            // 如果屏幕比较窄，那么需要屏幕宽变成整数
            else {
                // 如果宽度不是16的倍数，那么需要取整
                if (width % 16 != 0) {
                    // 先按照16的整数倍对
                    width = (width / 16 - 1) * 16;
                } else {
                    // 已是16的倍数
                    width = width / 16 * 16;
                }
                // A screen width that is not a multiple of 16 is taken one step below the lower
                // multiple, e.g. 854 gives (53 - 1) * 16 = 832. The height then follows the video
                // ratio.
                height = width * p_videoHeight / p_videoWidth;
            }
        }
        
        // The comparison is against the previous logical size, which starts as the screen size. So
        // a video with the screen's own ratio returns false, and VideoSizeChangedHandler does not
        // fix the surface size.
        if (width != this.logicVideoWidth || height != this.logicVideoHeight) {
            // onMeasure reads these first on the next layout pass.
            this.logicVideoWidth = width;
            this.logicVideoHeight = height;
            b = true;
        }
        
        return b;
    }
    
    /**
     * openVideo calls this again, so a controller set before the player exists is still bound once
     * the player is created. The anchor is the parent view when there is one, otherwise this view.
     */
    private void attachMediaController() {
        if (this.mSohuMediaController != null) {
            // The controller then drives playback through this view's MediaPlayerControl methods
            // rather than through the player itself.
            this.mSohuMediaController.setMediaPlayer(this);
            View parentView = this.getParent() instanceof View ?
                             (View) this.getParent() : this;
            this.mSohuMediaController.setAnchorView(parentView);
        }
    }

    /**
     * Like the other constructors, this one calls initVideoView, so the surface callback is
     * registered.
     */
    public SohuVideoView(Context ctx) {
        super(ctx);
        // The seek fields start at -1 so that no pending position exists before the first seekTo.
        mCurrentState = STATE_IDLE;
        mTargetState = STATE_IDLE;
        mSurfaceHolder = null;
        mPlayer = null;
        mSeekWhenPrepared = -1;
        mIsInSeeking = false;
        mSeekWhenSeekComplete = -1;
        isSohuOnBuffering = false;
        mContext = ctx;
        initVideoView();
    }

    public SohuVideoView(Context context, AttributeSet attrs) {
        // Delegates to the three-argument constructor first. The assignments and initVideoView
        // below then run a second time on the same instance.
        this(context, attrs, 0);
        mCurrentState = STATE_IDLE;
        mTargetState = STATE_IDLE;
        mSurfaceHolder = null;
        mPlayer = null;
        mSeekWhenPrepared = -1;
        mIsInSeeking = false;
        mSeekWhenSeekComplete = -1;
        isSohuOnBuffering = false;
        mContext = context;
        initVideoView();
    }

    public SohuVideoView(final Context context, 
                            AttributeSet attrs, 
                            int defStyle) {
        super(context, attrs, defStyle);
        mCurrentState = STATE_IDLE;
        mTargetState = STATE_IDLE;
        mSurfaceHolder = null;
        mPlayer = null;
        mSeekWhenPrepared = -1;
        mIsInSeeking = false;
        mSeekWhenSeekComplete = -1;
        isSohuOnBuffering = false;
        mContext = context;
        initVideoView();
    }
    
    /**
     * 构造函数
     * @param context
     * @param pt
     * @param width 屏幕宽
     * @param height 屏幕长
     */
    public SohuVideoView(final Context context, 
                            int pt,
                            int width,
                            int height) {
        super(context);
        mCurrentState = STATE_IDLE;
        mTargetState = STATE_IDLE;
        mSurfaceHolder = null;
        mPlayer = null;
        mSeekWhenPrepared = -1;
        mIsInSeeking = false;
        mSeekWhenSeekComplete = -1;
        isSohuOnBuffering = false;
        mContext = context;
        mPlayerType = pt;
        // Width and height may come in either orientation; the larger one is stored as the screen
        // width.
        setScreenWidthAndHeight(width, height);
        // mPlayerType is assigned before this call, so the surface type chosen inside matches the
        // requested player. The other constructors leave it at 0 and get push buffers.
        initVideoView();
    }
    
    /**
     * The handler fields are created by the instance initializer block at the end of the class.
     * Java runs that block after super(...) and before the constructor body, so mSHCallback is
     * already set here.
     */
    private void initVideoView() {
        mVideoWidth = 0;
        mVideoHeight = 0;
        // This registration is the only route by which surface creation and destruction reach this
        // view.
        getHolder().addCallback(mSHCallback);
        // SYS_PLAYER gets a push-buffer surface, which older Android releases require for
        // MediaPlayer video output. Other players render into a normal surface.
        if (mPlayerType == 0) {
            getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        else {
            getHolder().setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
        }
        // Focus is taken so that onKeyDown receives keys for the controller shortcuts.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        mCurrentState = STATE_IDLE;
        mTargetState = STATE_IDLE;
    }

    /**
     * Methods below check this before querying mPlayer. That keeps calls off a player that is
     * absent, failed or still preparing.
     */
    private boolean isInPlaybackState() {
        return mPlayer != null && // 如果为null的话，就不能播放
               mCurrentState != STATE_ERROR &&    // 如果有错误的话还播放啥
               mCurrentState != STATE_IDLE &&     // 如果刚开始的话，也不能播放啊
               mCurrentState != STATE_PREPARING;  // 如果正在准备，也不能播放啊
    }

    /**
     * 释放当前视频占有的内存资源
     * @param p_needReset 是否需要重置
     */
    final void release(final boolean p_needReset) {
        // Does nothing when no player exists, so the states are left untouched. openVideo passes
        // false so mTargetState survives the reopen and a requested start still happens.
        // surfaceDestroyed passes true.
        if (mPlayer != null) {
            mPlayer.reset();
            mPlayer.release();
            // Clearing the field makes isInPlaybackState false until the next openVideo.
            mPlayer = null;
            LogHelper.infoTagged("0228", "mPlayer.release(),"
                                + "mPlayer = null");
            
            mCurrentState = STATE_IDLE;
            if (p_needReset) {
                mTargetState = STATE_IDLE;
            }
        }
    }

    private void toggleMediaControlsVisiblity() {
        // Expects mSohuMediaController to be set.
        if (this.mSohuMediaController.isShowing()) {
            this.mSohuMediaController.hide();
        } else {
            this.mSohuMediaController.show();
        }
    }

    // implement MediaPlayerControl
    
    public boolean canPause() {
        return mCanPause;
    }

    public boolean canSeekBackward() {
        return mCanSeekBack;
    }

    public boolean canSeekForward() {
        return mCanSeekForward;
    }

    @Override
    public int getBufferPercentage() {
        // Without a player this reports 0; otherwise it reports the last value stored by
        // BufferingUpdateHandler.
        if (mPlayer != null) {
            return mCurrentBufferPercentage;
        } else {
            return 0;
        }
    }

    @Override
    public int getCurrentPosition() {
        // Reports 0 outside playback, including while preparing, instead of asking the player.
        if (isInPlaybackState()) {
            return mPlayer.getCurrentPosition();
        } else {
            return 0;
        }
    }

    @Override
    public int getDuration() {
        // The first positive duration is cached per player. openVideo and any call outside
        // playback reset the cache to -1, and a non-positive answer is queried again next time.
        if (isInPlaybackState()) {
            if (mDuration > 0) {
                return mDuration;
            } else {
                mDuration = mPlayer.getDuration();
                return mDuration;
            }
        } else {
            mDuration = -1;
            return mDuration;
        }
    }

    public boolean getFullScreen() {
        return fullScreen;
    }

    public boolean getIsInSeeking() {
        return mIsInSeeking;
    }

    public boolean getIsStartPause() {
        return isStartPause;
    }
    
    /**
     * The offset is handed to prepare. If the surface does not exist yet, nothing opens until
     * surfaceCreated calls openVideo.
     */
    public void initialize(final String p_videoPath, final int sec) {
        mPath = p_videoPath;
        // Kept in a field because openVideo may run later from the surface callback and read it
        // then.
        this.sec = sec;
        openVideo();
    }

    @Override
    public boolean isPlaying() {
        // The short-circuit keeps mPlayer.isPlaying from being called on a missing, preparing or
        // failed player.
        return isInPlaybackState() 
               && mPlayer.isPlaying();
    }
    
    /**
     * While this flag is set, start() returns at once without recording the target state.
     */
    public void setScreenOff(boolean sreenOff) {
        this.sreenOff = sreenOff;
    }
    
    public void setIsStartPause(boolean isStartPause) {
        this.isStartPause = isStartPause;
        LogHelper.debugTagged("screenoff", "real set isStartPause:"
                              + isStartPause);
    }

    @Override
    public boolean onKeyDown(final int p_keyCode, final KeyEvent p_event) {
        // Despite its name, isKeyToIgnore is true for every key not in this list. The listed keys
        // skip the block below and only reach the show-controller check after it.
        boolean isKeyToIgnore = (p_keyCode == KeyEvent.KEYCODE_BACK
                             || p_keyCode == KeyEvent.KEYCODE_VOLUME_UP
                             || p_keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                             || p_keyCode == KeyEvent.KEYCODE_MENU
                             || p_keyCode == KeyEvent.KEYCODE_CALL
                             || p_keyCode == KeyEvent.KEYCODE_ENDCALL
                             || p_keyCode == KeyEvent.KEYCODE_ENTER
                             || p_keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                             || p_keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                             || p_keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                             || p_keyCode == KeyEvent.KEYCODE_DPAD_UP
                             || p_keyCode == KeyEvent.KEYCODE_DPAD_DOWN) ?
                                    false : true;

        // Returned directly only for the headset and play/pause keys. Every other path returns
        // whatever super.onKeyDown answers.
        boolean flag = true;
        // 如果播放状态可用并且是需要处理的按键，再处理
        if (isInPlaybackState() 
            && isKeyToIgnore 
            && mSohuMediaController != null) {
            // Headset hook and play/pause keys are consumed here and never reach super.onKeyDown.
            if (p_keyCode == KeyEvent.KEYCODE_HEADSETHOOK     // 耳机的按钮
                || p_keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) { // 耳机的播放暂停
                // 如果正在播放，那么点击时暂停，并显示提示模块
                if (mPlayer.isPlaying()) {
                    pause();
                    mSohuMediaController.show();
                }
                // 如果暂停了，那么需要继续播放，并且隐藏控制条模块
                else {
                    start();
                    mSohuMediaController.hide();
                }
                return flag;
            } else if (p_keyCode == KeyEvent.KEYCODE_MEDIA_STOP // 停止播放
                       && mPlayer.isPlaying()) {  // 如果正在播放，那么暂停
                pause();
                // 显示控制面板
                mSohuMediaController.show();
            } else if (mSohuMediaController.isShowing()) { // 如果正在显示
                // Any other unlisted key, or MEDIA_STOP while not playing, toggles the controller
                // here and still continues to super.onKeyDown.
                mSohuMediaController.hide();
            } else { // 如果隐藏了
                mSohuMediaController.show();
            }
        }
        // Navigation and enter keys show the controller but still fall through to super.
        if ((p_keyCode == KeyEvent.KEYCODE_DPAD_CENTER
             || p_keyCode == KeyEvent.KEYCODE_DPAD_RIGHT    // 右
             || p_keyCode == KeyEvent.KEYCODE_DPAD_LEFT     // 左
             || p_keyCode == KeyEvent.KEYCODE_DPAD_DOWN     // 下
             || p_keyCode == KeyEvent.KEYCODE_DPAD_UP       // 上
             || p_keyCode == KeyEvent.KEYCODE_ENTER)  // 回车
             && isInPlaybackState()
             && mSohuMediaController != null) {
            // 显示播放控制模块
            mSohuMediaController.show();
        }
        flag = super.onKeyDown(p_keyCode, p_event);

        return flag;
    }

    @Override
    protected void onMeasure(final int p_width,
                             final int p_height) {
        // Size priority: the logical video size, then the screen size, then the default size from
        // the video dimensions and the parent's spec. suitWidth and suitHeight keep this choice
        // even in full screen, for use by setFullScreen(false).
        int l_width = 0;
        int l_height = 0;
        if (this.logicVideoHeight > 0
            && this.logicVideoWidth > 0) {
            l_height = this.logicVideoHeight;
            l_width = this.logicVideoWidth;
        } else if (screenHeight > 0 
                   && screenWidth > 0) {
            l_height = screenHeight;
            l_width = screenWidth;
        } else {
            // getDefaultSize gives the spec size for AT_MOST and EXACTLY and the video size only
            // for UNSPECIFIED. With no sizes known, the view therefore takes what the parent
            // allows.
            l_width = getDefaultSize(mVideoWidth, p_width);
            l_height = getDefaultSize(mVideoHeight, p_height);
        }
        suitWidth = l_width;
        suitHeight = l_height;
        // Full screen replaces only the measured size, not suitWidth and suitHeight.
        if (this.fullScreen 
            && this.screenHeight > 0
            && this.screenWidth > 0) {
            setMeasuredDimension(screenWidth, screenHeight);
            LogHelper.infoTagged("0519", "setMeasuredDimension:" 
                                + screenWidth + "*"  + screenHeight);
        } else {
            setMeasuredDimension(l_width, l_height);
            LogHelper.infoTagged("0519", "setMeasuredDimension:" 
                                + l_width + "*"  + l_height);
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent p_event) {
        // Toggles the controller on each touch event received. Returning false leaves the event
        // unconsumed, so within one gesture the view gets only the down event.
        if (this.isInPlaybackState() && this.mSohuMediaController != null) {
            if (this.mSohuMediaController.isShowing()) {
                this.mSohuMediaController.hide();
            } else {
                this.mSohuMediaController.show();
            }
        }

        return false;
    }

    /**
     * 触摸轨迹球事件
     */
    @Override
    public boolean onTrackballEvent(final MotionEvent p_event) {
        // Same toggle as onTouchEvent. Returning false leaves the trackball event unconsumed.
        if (this.isInPlaybackState() && this.mSohuMediaController != null) {
            if (mSohuMediaController.isShowing()) {
                mSohuMediaController.hide();
            } else {
                mSohuMediaController.show();
            }
        }

        return false;
    }

    public void openVideo() {
        // Runs only when both a path and a surface exist. Both initialize and surfaceCreated call
        // this, so whichever comes second opens the video.
        if (mPath != null && mSurfaceHolder != null) {
            LogHelper.infoTagged("0306", "openVideo() 162");
            // 看是否有音频正在播放，如果有的话，就暂停
            Intent intent = new Intent("com.android.music.musicservicecommand");
            intent.putExtra("command", "pause");
            // Asks the platform music service to pause so its audio does not play over the video.
            // Nothing waits for a reply.
            this.mContext.sendBroadcast(intent);
            
            // 先保证，视频停止
            release(false);
            // release(false) above keeps mTargetState, so a start() requested before the surface
            // existed is still carried out once the player is prepared.
            try {
                // 根据播放器类型创建播放器
                VideoPlayer player = PlayerFactory.createPlayer(mPlayerType, mContext);
                // Assigned before configuration, so if a later step throws, the error handler
                // receives this partly configured player. If createPlayer itself throws, mPlayer
                // is still null from release(false).
                mPlayer = player;
                // 设置数据源
                mPlayer.setDataSource(mPath);
                // 设置一系列的回调接口
                mPlayer.setOnPreparedListener(mPreparedListener); // 准备好的回调接口
                mPlayer.setOnVideoSizeChangedListener(
                                            mSizeChangedListener); // 视频大小改变的回调
                // Reset so getDuration queries the new player.
                mDuration = -1;
                mPlayer.setOnCompletionListener(mCompletionListener); // 播放完成的回调
                mPlayer.setOnErrorListener(mErrorListener); // 发生错误的回调
                mPlayer.setOnBufferingUpdateListener(
                                        mBufferingUpdateListener); // 缓存更新回调
                mPlayer.setOnSeekCompleteListener(mSeekCompleteListener); // 播放位置跳转完成回调
                
                mPlayer.setOnSohuBufferingListener(
                                        mTempSohuOnBufferingListener); // 一些监听的设置接口
                mPlayer.setOnSohuBufferingOKListener(
                                        mTempSohuOnBufferingOKListener);
                // A new decode handler and render handler are made on every open, unlike the
                // listener fields that the initializer builds once.
                mPlayer.setOnVideoDecodeReadyListener(new DecodeReadyHandler(this));
                mPlayer.setOnRenderFrameListener(new RenderFrameHandler(this));
                mCurrentBufferPercentage = 0;
                // 设置显示的内容
                mPlayer.setDisplay(mSurfaceHolder); 
                // 设置音频流类型
                mPlayer.setAudioStreamType();
                // 设置显示的时候屏幕常亮
                mPlayer.enableScreenOnWhilePlaying();
                // 开始准备
                mPlayer.prepare(sec);
                // The start offset is used only for this prepare. A reopen after the surface is
                // recreated resumes from mSeekWhenPrepared instead.
                sec = 0;
                // Until PreparedHandler sets PREPARED, isInPlaybackState is false, so seekTo only
                // records mSeekWhenPrepared.
                mCurrentState = STATE_PREPARING;
                // 绑定控制器
                attachMediaController();
            } catch (IOException ioexception) {
                // Both states become ERROR, then ErrorHandler stops the player and notifies
                // mOnErrorListener.
                mCurrentState = STATE_ERROR;
                mTargetState = STATE_ERROR;
                mErrorListener.onError(mPlayer, 1, 0);
            } catch (IllegalArgumentException illegalargumentexception) {
                // Same handling as the IOException branch. Any other exception type is not caught
                // and propagates to the caller.
                mCurrentState = STATE_ERROR;
                mTargetState = STATE_ERROR;
                mErrorListener.onError(mPlayer, 1, 0);
            }
        } else {
            // Reached when the path or the holder is still missing. The later of initialize and
            // surface creation opens the video.
            LogHelper.infoTagged("0306", mPath + "openVideo() 159" 
                                 + this.mSurfaceHolder);
        }
    }

    @Override
    public void pause() {
        // Pausing the player is refused when it is not playing or while Sohu buffering is in
        // progress.
        LogHelper.debugTagged("screenoff", "pause()");
        // 当前的状态必须是状态可用，正在播放，并且没有正在缓冲
        if (isInPlaybackState() && 
            mPlayer.isPlaying() && !isSohuOnBuffering) {
            
            mPlayer.pause();
            LogHelper.debugTagged("screenoff", "mPlayer.pause();");
            // The listener hears onPause only when the player was actually paused.
            if (mOnStartListener != null) {
                mOnStartListener.onPause();
            }
            mCurrentState = STATE_PAUSED;
        }
        
        // The target becomes PAUSED even when nothing was paused, so PreparedHandler will not
        // auto-start later.
        mTargetState = STATE_PAUSED;
    }

    @Override
    public void seekTo(int p_position) {
        // Only one seek is issued at a time; while mIsInSeeking is set, each new request
        // overwrites the pending one. Before playback the position waits in mSeekWhenPrepared.
        // Since -1 marks "none", a request for -1 is the same as no request.
        if (isInPlaybackState()) {
            if (!mIsInSeeking) {
                mPlayer.seekTo(p_position);
                mIsInSeeking = true;
            } else {
                mSeekWhenSeekComplete = p_position;
            }
        } else {
            mSeekWhenPrepared = p_position;
        }
    }

    /**
     * 设置全屏显示样式
     */
    public void setFullScreen(boolean fullScreen) {
        // The flag is stored even when nothing is resized, and onMeasure honours it on the next
        // layout. Layout params change only when the view has them. Going full screen needs a
        // known screen size; leaving it needs a size from an earlier onMeasure.
        this.fullScreen = fullScreen;
        
        // 如果设置成全屏播放
        if (fullScreen) {
            // 先保证，屏幕长宽有值
            if (screenHeight > 0 && screenWidth > 0) {
                // 获取布局参数
                ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
                if (layoutParams != null) {
                    // 简单的设置，直接设置成最大就行了
                    layoutParams.height = this.screenHeight;
                    layoutParams.width = this.screenWidth;
                    // setLayoutParams requests a new layout, and onMeasure then applies the
                    // full-screen size.
                    this.setLayoutParams(layoutParams);
                }
            }
        }
        // 如果不是全屏播放，那么使用适合的值
        else {
            if (suitHeight > 0 && suitWidth > 0) {
                // 获取布局参数
                ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
                if (layoutParams != null) {
                    // 设置成适合的长宽
                    layoutParams.height = this.suitHeight;
                    layoutParams.width = this.suitWidth;
                    // The next onMeasure recomputes suitWidth and suitHeight, now without the
                    // full-screen override.
                    this.setLayoutParams(layoutParams);
                }
            }
        }
    }

    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
    }

    /**
     * 把自定义播放器解码出的一帧（buffer）画到逻辑显示区域
     */
    final void displayBuffer() {
        if (bitmap == null || bitmap.isRecycled()) {
            // RGB_565 takes 2 bytes per pixel. The copy below therefore needs buffer to hold at
            // least mVideoWidth*mVideoHeight*2 bytes, e.g. 153600 for 320x240.
            bitmap = Bitmap.createBitmap(mVideoWidth, mVideoHeight, Bitmap.Config.RGB_565);
        }
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(buffer, 0, mVideoWidth * mVideoHeight * 2));
        // A new RenderFrameHandler is built for each frame, and the whole frame is passed as the
        // source rectangle.
        new RenderFrameHandler(this).onRenderFrame(bitmap, new Rect(0, 0, mVideoWidth, mVideoHeight));
    }

    public void setLoadingListener(LoadingListener loadinglistener) {
        mLoadingListener = loadinglistener;
    }

    public void setMediaController(MediaControl mediacontroller) {
        // The old controller is hidden before it is replaced so it does not stay on screen.
        if (mSohuMediaController != null) {
            mSohuMediaController.hide();
        }
        mSohuMediaController = mediacontroller;
        attachMediaController();
    }

    public void setOnBufferingUpdateListener(
                        OnBufferingUpdateListener onbufferingupdatelistener) {
        mOnBufferingUpdateListener = onbufferingupdatelistener;
    }

    public void setOnCompletionListener(
                        OnCompletionListener oncompletionlistener) {
        mOnCompletionListener = oncompletionlistener;
    }

    public void setOnErrorListener(OnErrorListener ls) {
        mOnErrorListener = ls;
    }

    public void setOnPreparedListener(OnPreparedListener onpreparedlistener) {
        mOnPreparedListener = onpreparedlistener;
    }

    public void setOnSeekCompleteListener(
                        OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    public void setOnStartListener(OnStartListener onstartlistener) {
        mOnStartListener = onstartlistener;
    }

    /**
     * 设置显示的长宽值
     */
    public void setScreenWidthAndHeight(int width, int height) {
        // This logs the previous size, before the new values are stored.
        LogHelper.infoTagged("0528", "initVideoView:"
                             + this.screenWidth + "*" + this.screenHeight);
        
        // 如果宽度大于高度
        if (width > height) {
            // For example, (480, 800) is stored as 800x480, so screenWidth always ends up the
            // larger side.
            this.screenWidth = width;
            this.screenHeight = height;
        }
        else {
            this.screenWidth = height;
            this.screenHeight = width;
        }
        
        // Resets the logical size to the full screen so the next changeLogicVideoSize compares
        // against it. A non-positive size leaves the old logical size.
        if (this.screenWidth > 0 
            && this.screenHeight > 0) {
            this.logicVideoWidth = this.screenWidth;
            this.logicVideoHeight = this.screenHeight;
        }
    }

    public void setSohuOnBufferingListener(
                                OnBufferingListener ls) {
        mSohuOnBufferingListener = ls;
    }

    public void setSohuOnBufferingOKListener(
                                OnBufferingOkListener ls) {
        mSohuOnBufferingOKListener = ls;
    }

    @Override
    public void start() {
        if (sreenOff) {
            return;
        }
        // The target is recorded first so that a start() before preparation is carried out by
        // PreparedHandler.
        mTargetState = STATE_PLAYING;
        // Starts only from an accepted state and only when the player is not already playing, so
        // repeated calls do not fire onStart again.
        if (isInPlaybackState() && !mPlayer.isPlaying()) {
            mPlayer.start();
            if (mOnStartListener != null) {
                mOnStartListener.onStart();
            }
            LogHelper.infoTagged("0417", "mPlayer.start");
            mCurrentState = STATE_PLAYING;
        }
        LogHelper.infoTagged("0228", "mTargetState = STATE_PLAYING;");
    }

    /**
     * Same teardown as release(true); does nothing without a player.
     */
    public void stopPlayback() {
        if (mPlayer != null) {
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
            mCurrentState = STATE_IDLE;
            mTargetState = STATE_IDLE;
        }
    }
    
    /**
     * Listeners set from outside through the setters. Like the state fields, they are
     * package-private so the handler classes in this package can reach them.
     */
    OnSeekCompleteListener mOnSeekCompleteListener;
    
    OnBufferingListener mSohuOnBufferingListener;
    
    OnBufferingOkListener mSohuOnBufferingOKListener;
    
    OnPreparedListener mOnPreparedListener;
    
    OnCompletionListener mOnCompletionListener;
    
    OnErrorListener mOnErrorListener;
    
    OnBufferingUpdateListener mOnBufferingUpdateListener;
    
    /**
     * Internal handlers, built once in the instance initializer and registered with every new
     * player by openVideo.
     */
    OnVideoSizeChangedListener mSizeChangedListener;
    
    OnPreparedListener mPreparedListener;
    
    private OnCompletionListener mCompletionListener;
    
    private OnErrorListener mErrorListener;
    
    private OnBufferingUpdateListener mBufferingUpdateListener;
    
    private OnBufferingListener mTempSohuOnBufferingListener;
    
    private OnBufferingOkListener mTempSohuOnBufferingOKListener;
    
    private OnSeekCompleteListener mSeekCompleteListener;
    
    /**
     * Added to the surface holder in initVideoView.
     */
    SurfaceHolder.Callback mSHCallback;
    
    {
        // Each handler holds this view and writes its package-private fields directly.
        mSHCallback = new SurfaceCallback(this);
        
        mSizeChangedListener = new VideoSizeHandler(this);
        
        mPreparedListener = new PreparedHandler(this);
        
        mCompletionListener = new CompletionHandler(this);

        
        mErrorListener = new ErrorHandler(this);
        
        mBufferingUpdateListener = new BufferingUpdateHandler(this);
        
        mTempSohuOnBufferingListener = new BufferingHandler(this);

        mTempSohuOnBufferingOKListener = new BufferingOkHandler(this);
        
        mSeekCompleteListener = new SeekCompleteHandler(this);
    }
}
