/*
 * Wraps a native SohuMediaPlayer. The constructor configures logging, the temp path and a library
 * root, and the setters store callbacks that PlayerEventHandler invokes when messages reach
 * eventHandler. The playback methods forward to the native player while tracking a playing flag.
 * start2 also builds an AudioTrack when videoWidth, videoHeight and bitsPerSample are all
 * positive, and writeAudio moves decoded audio into it. Keep-screen-on depends on both screenOn
 * and awake, and reset2 discards queued events.
 */
package com.sohu.common.play.media;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.view.SurfaceHolder;

import com.sohu.app.appHelper.manufacturerHelper.InnerInstallHelper;
import com.sohu.app.appHelper.properties.PropertiesHelper;
import com.sohu.app.constants.AppConstants;
import com.sohu.common.log.LogHelper;
import com.sohu.player.SohuMediaPlayer;
import com.sohu.player.SohuMediaPlayerListenter;

import java.io.File;

/**
 * 对 {@link SohuMediaPlayer} 的封装
 * 
 */
public final class SohuPlayerWrapper {

    /**
     * Callbacks read by PlayerEventHandler when a message is handled; a null field means the
     * matching event is dropped.
     */
    BooleanCallback           videoSizeListener;
    SimpleCallback            completionListener;
    SeekCallback              mediaController;
    IntEventCallback          onPreparedListener;
    ReadyCallback             seekCompleteListener;
    EventCallback             renderFrameListener;
    Marker                    markerListener;
    BooleanIntCallback        decodeReadyListener;
    FrameCallback             bufferingListener;
    /**
     * screenOn and awake decide keep-screen-on together: updateSurfaceScreenOn turns it on only
     * when both are true.
     */
    private boolean           screenOn;
    private boolean           awake;
    /**
     * Set only by start2 and pause2, and returned by isPlaying; release2 and reset2 leave it
     * unchanged.
     */
    private boolean           playing          = false;

    /**
     * These start at -1, so start2 skips AudioTrack setup until all three are set positive; start2
     * uses videoWidth as the sample rate and videoHeight to pick mono or stereo.
     */
    int                       videoWidth       = -1;
    int                       videoHeight      = -1;
    int                       bitsPerSample    = -1;
    AudioTrack                audioTrack       = null;
    private final int         encoding         = AudioFormat.ENCODING_PCM_16BIT;// source audio data format
    /**
     * Allocated by start2 at twice the track buffer size; writeAudio fills it from the native
     * audio decoder.
     */
    private byte[]            audioBuffer      = null;

    private PowerManager.WakeLock wakeLock     = null;
    private SohuMediaPlayer   player           = null;
    private int               renderType       = 1;

    Handler                   eventHandler     = new PlayerEventHandler(this);
    private SurfaceHolder     surfaceHolder;
    /**
     * Registered with the native player in the constructor, and only when the player reports
     * support.
     */
    private SohuMediaPlayerListenter playerListener = new PlayerEventBridge(this);

    public SohuPlayerWrapper(Context context) {
        LogHelper.debugTagged("HSohuMediaPlayer", "before new SohuMediaPlayer()");
        player = new SohuMediaPlayer();
        LogHelper.debugTagged("HSohuMediaPlayer", "after new SohuMediaPlayer()");
        boolean IsSupportSohuPlayer = player.getIsSupportSohuPlayer();
        LogHelper.debugTagged("HSohuMediaPlayer", "IsSupportSohuPlayer:" + IsSupportSohuPlayer);
        // With no support reported, the constructor returns here, so no listener, debug flag, temp
        // path or library root is set on the player.
        if (player.getIsSupportSohuPlayer() == false) {
            return;
        }
        String mTempPath = context.getApplicationInfo().dataDir + "/";
        String logStatus = PropertiesHelper.getValueA("/assets/domaincontrol.properties",
                PropertiesHelper.SHOW_PLAYER_LOG);
        // Player logging is on only when the property is exactly "true": null or blank gives
        // false, and " true " passes the blank check but fails equals, so it also gives false.
        boolean isDebug = (logStatus == null || "".equals(logStatus.trim())) ? false : true;
        boolean saveLog = isDebug ? "true".equals(logStatus) : false;
        player.setDebugInfo(saveLog);
        player.setPlayListener(playerListener);
        player.setTempPath(mTempPath);
        LogHelper.debugTagged("HSohuMediaPlayer", "setTempPath:" + mTempPath);
        // Render mode is 2 from SDK 15 upward, else 1; every setPacketRoot call below uses the
        // same rule.
        int renderMode = (Build.VERSION.SDK_INT >= 15) ? 2 : 1;
        LogHelper.debugTagged("HSohuMediaPlayer", "RenderType:" + renderMode);
        // This first call uses the app data directory; the branches below call setPacketRoot
        // again, and a later call may pass another library root.
        player.setPacketRoot(mTempPath, Build.VERSION.SDK_INT, renderMode);

        // ----------------
        // set sohu player lib path
        // ----------------
        String libPath = mTempPath;
        // The library root is chosen in this order: the app data directory when its
        // lib/libsohuplayer_jni.so exists, then the partner's inner install path when the partner
        // number is known and the path is not blank, else /system/.
        boolean isInnerSohuPlayerLibExists = new File(libPath + "/lib/libsohuplayer_jni.so")
                .exists();
        if (isInnerSohuPlayerLibExists) {
            libPath = mTempPath;
            int renderModeForArmeabi = (Build.VERSION.SDK_INT >= 15) ? 2 : 1;
            player.setPacketRoot(libPath, Build.VERSION.SDK_INT, renderModeForArmeabi);
        } else {
            if (InnerInstallHelper.isContainPartnerNo(AppConstants.getInstance().mPartnerNo)) {
                libPath = InnerInstallHelper.getInnerInstallLibPath(AppConstants.getInstance().mPartnerNo);
                boolean isHasLib = (libPath == null || "".equals(libPath.trim())) ? false : true;
                if (isHasLib) {
                    int renderModeForArmeabi = (Build.VERSION.SDK_INT >= 15) ? 2 : 1;
                    player.setPacketRoot(libPath, Build.VERSION.SDK_INT, renderModeForArmeabi);
                } else {
                    libPath = "/system/";
                    int renderModeForArmeabi = (Build.VERSION.SDK_INT >= 15) ? 2 : 1;
                    player.setPacketRoot(libPath, Build.VERSION.SDK_INT, renderModeForArmeabi);
                }
            } else {
                libPath = "/system/";
                int renderModeForArmeabi = (Build.VERSION.SDK_INT >= 15) ? 2 : 1;
                player.setPacketRoot(libPath, Build.VERSION.SDK_INT, renderModeForArmeabi);
            }
        }
        LogHelper.debugTagged("HSohuMediaPlayer", "setPacketRoot:" + mTempPath + "|SDK_INT:" + Build.VERSION.SDK_INT);
    }

    /**
     * Records the awake state, syncs the wake lock to it when one exists and refreshes
     * keep-screen-on; PlayerEventHandler calls this with false after codes 2 and 100.
     */
    void setAwake(boolean awake) {
        LogHelper.debugTagged("HSohuMediaPlayer", "stayAwake(awake):" + awake);
        if (wakeLock != null) {
            // The isHeld checks keep acquire and release paired, so repeating the same value
            // leaves the lock as it is.
            if (awake && !wakeLock.isHeld()) {
                wakeLock.acquire();
            } else if (!awake && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
        this.awake = awake;
        updateSurfaceScreenOn();
    }

    private void updateSurfaceScreenOn() {
        LogHelper.debugTagged("HSohuMediaPlayer", "updateSurfaceScreenOn");
        if (surfaceHolder != null) {
            // Without a holder nothing is applied; setDisplay calls this again once a holder
            // arrives.
            surfaceHolder.setKeepScreenOn(screenOn && awake);
        }
    }

    public final int decodeVideoFrame(byte[] data) {
        return player.VideoDecodingHandler(data);
    }

    public final void start2() {
        LogHelper.debugTagged("HSohuMediaPlayer", "start()");
        setAwake(true);
        LogHelper.debugTagged("HSohuMediaPlayer", "initAudioTrack()");

        // The AudioTrack is rebuilt on each start2 while all three values are positive, releasing
        // the previous one first; otherwise only the native player is started.
        if (videoWidth > 0 && videoHeight > 0 && bitsPerSample > 0) {
            LogHelper.debug("SohuPlayer: " + "initAudioTrack");
            if (audioTrack != null) {
                LogHelper.infoTagged("0229", "400 mAudioTrack.release()");
                audioTrack.release();
            }

            int channelConfig;
            // A videoHeight of 2 or more selects stereo; 1 or less selects mono.
            if (videoHeight >= 2) {
                channelConfig = AudioFormat.CHANNEL_CONFIGURATION_STEREO;
            } else {
                channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
            }

            int audioFromat = 0;
            // A bitsPerSample of 8 maps to 8-bit PCM and 16 or 32 to 16-bit; any other value
            // leaves audioFromat at 0 for getMinBufferSize.
            if (bitsPerSample == 8) {
                audioFromat = AudioFormat.ENCODING_PCM_8BIT;
            } else if (bitsPerSample == 16 || bitsPerSample == 32) {
                audioFromat = AudioFormat.ENCODING_PCM_16BIT;
            }

            int bufferSize = AudioTrack
                    .getMinBufferSize(videoWidth, channelConfig, audioFromat);
            // For 32-bit samples the minimum size doubles; for example, 4096 bytes becomes 8192.
            if (bitsPerSample == 32) {
                bufferSize *= 2;
            }
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, videoWidth,
                    channelConfig, AudioFormat.ENCODING_PCM_16BIT, bufferSize,
                    AudioTrack.MODE_STREAM);
            // The audio buffer is twice the track buffer, so a bufferSize of 8192 gives 16384
            // bytes.
            audioBuffer = new byte[bufferSize * 2];
            audioTrack.play();
        }
        player.play();
        // playing becomes true only after the native play call has returned.
        playing = true;
    }

    /**
     * The native player has no volume of its own; its sound goes out through audioTrack.
     */
    public final void setVolume(int volume) {
        // The gain is volume / 100f, so 50 becomes 0.5 and 100 becomes 1.0; without an AudioTrack
        // the call does nothing.
        if (audioTrack != null) {
            audioTrack.setVolume(volume / 100f);
        }
    }

    public final void prepareAsync2(int sec) {
        LogHelper.debugTagged("HSohuMediaPlayer", "prepareAsync(sec):" + sec);
        player.prepareAsync(sec);
    }

    public final void setDisplay(SurfaceHolder sh) {
        LogHelper.debugTagged("HSohuMediaPlayer", "setDisplay");
        // A null holder is ignored, keeping the previous holder and surface.
        if (sh != null) {
            surfaceHolder = sh;
            player.setDisplay(sh.getSurface());
            updateSurfaceScreenOn();
        }
    }

    /**
     * The listener setters only store a reference; PlayerEventHandler reads the fields at handling
     * time, so a replaced listener receives later messages.
     */
    public final void setOnPreparedListener(IntEventCallback listener) {
        onPreparedListener = listener;
    }

    public final void setOnRenderFrameListener(EventCallback listener) {
        renderFrameListener = listener;
    }

    public final void setOnCompletionListener(SimpleCallback listener) {
        completionListener = listener;
    }

    public final void setOnDecodeReadyListener(BooleanIntCallback listener) {
        this.decodeReadyListener = listener;
    }

    public final void setOnVideoSizeChangedListener(BooleanCallback listener) {
        videoSizeListener = listener;
    }

    public final void setOnBufferingListener(
            FrameCallback listener) {
        bufferingListener = listener;
    }

    public final void setMediaController(SeekCallback controller) {
        mediaController = controller;
    }

    public final void setOnSeekCompleteListener(
            ReadyCallback listener) {
        seekCompleteListener = listener;
    }

    public final void setDataSource(String content_url) {
        player.setContentURL(content_url);
        LogHelper.debugTagged("HSohuMediaPlayer", "setDataSource:" + content_url);
    }

    /**
     * start2 must have created audioTrack and audioBuffer first; the native decoder fills
     * audioBuffer and returns the length that is written to the track.
     */
    protected final void writeAudio() {
        int audioLen = player.AudioDecodingHandler(audioBuffer);
        audioTrack.write(audioBuffer, 0, audioLen);
    }

    public final void seekTo2(int msec) {
        LogHelper.debugTagged("HSohuMediaPlayer", "seekTo(msec):" + msec);
        player.seekTo(msec);
    }

    public final void pause2() {
        LogHelper.debugTagged("HSohuMediaPlayer", "pause()");
        // Clearing awake before the native pause also turns keep-screen-on off.
        setAwake(false);
        player.pause();
        playing = false;
    }

    /**
     * Always asks for screen-on; only the first call changes screenOn, and later calls find it
     * already true and do nothing.
     */
    public final void setScreenOnWhilePlaying2() {
        boolean screenOnWhilePlaying = true;
        LogHelper.debugTagged("HSohuMediaPlayer", "setScreenOnWhilePlaying(screenOn):" + screenOnWhilePlaying);
        if (this.screenOn != screenOnWhilePlaying) {
            // Without a holder the flag is still stored, and setDisplay applies it once a holder
            // is set.
            if (screenOnWhilePlaying && surfaceHolder == null) {
                LogHelper.warn("setScreenOnWhilePlaying(true) is ineffective without a SurfaceHolder");
            }
            screenOn = screenOnWhilePlaying;
            updateSurfaceScreenOn();
        }
    }

    public final int getVideoWidth2() {
        LogHelper.debugTagged("HSohuMediaPlayer", "getVideoWidth() return:" + player.getVideoWidth());
        return player.getVideoWidth();
    }

    public final int getVideoHeight2() {
        LogHelper.debugTagged("HSohuMediaPlayer", "getVideoHeight() return:" + player.getVideoHeight());
        return player.getVideoHeight();
    }

    @Override
    protected final void finalize() {
        LogHelper.debugTagged("HSohuMediaPlayer", "finalize()");
        player.stop();
    }

    public final boolean isPlaying() {
        return playing;
    }

    public final int getPlayPosition() {
        return player.getPlayPostion();
    }

    public final int getDuration2() {
        LogHelper.debugTagged("HSohuMediaPlayer", "getDuration() return:" + player.getDuration());
        return player.getDuration();
    }

    public final void release2() {
        LogHelper.debugTagged("HSohuMediaPlayer", "release()");
        // Awake is cleared first, so keep-screen-on is off before the native player stops.
        setAwake(false);
        updateSurfaceScreenOn();
        player.stop();
    }

    public final void reset2() {
        LogHelper.debugTagged("HSohuMediaPlayer", "reset()");
        player.reset();
        // Removes every queued message and callback on eventHandler, so events posted before the
        // reset never reach the listeners.
        eventHandler.removeCallbacksAndMessages(null);
        LogHelper.debug("[SohuPlayer|reset]end");
    }
}
