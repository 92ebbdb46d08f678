/*
 * Reacts to the player becoming prepared. It sets the view's state and flags, informs the prepared
 * listener and sizes the surface from the video dimensions. The view's target state and
 * isStartPause flag then decide whether to start, pause and apply a pending seek. isStartPause is
 * consumed and cleared on every call.
 */
package com.sohu.common.play.newplay;

import com.sohu.common.log.LogHelper;
import com.sohu.common.play.OnPreparedListener;
import com.sohu.common.play.VideoPlayer;

final class PreparedHandler implements OnPreparedListener {
    
    PreparedHandler(final NewSohuVideoView p_videoView) {
        this.videoView = p_videoView;
    }
    
    private final NewSohuVideoView videoView;
    
    /**
     * 播放器已经准备好了的回调
     */
    @Override
    public final void onPrepared(VideoPlayer mp, boolean p_canPlay) {
        // The state is set before the listener runs, so the listener already observes the prepared
        // state.
        this.videoView.mCurrentState = 2; // STATE_PREPARED
        this.videoView.mIsInSeeking = false;
        // 能暂停
        this.videoView.mCanPause = true;
        // 如果准备好的回调监听不为空
        if (this.videoView.mOnPreparedListener != null) {
            this.videoView.mOnPreparedListener.onPrepared(mp, p_canPlay);
        }
        
        this.videoView.mVideoWidth = mp.getVideoWidth();
        this.videoView.mVideoHeight = mp.getVideoHeight();
        
        // If either dimension is 0, the fixed-size call is skipped and the surface keeps its
        // current size.
        if (this.videoView.mVideoWidth != 0 && this.videoView.mVideoHeight != 0) {
            // 固定SurfaceView的大小，原始的大小
            this.videoView.getHolder().setFixedSize(this.videoView.mVideoWidth, 
                                                    this.videoView.mVideoHeight);
        }
        
        // 通过目标状态，恢复当前的状态
        LogHelper.debugTagged("screenoff", "mTargetState:"
                              + this.videoView.mTargetState);
        LogHelper.debugTagged("screenoff", "isStartPause:"
                              + this.videoView.isStartPause);
        // This branch runs only when playback was requested and p_canPlay is true. Playback
        // starts, is paused again if a start-pause was asked for, and a pending seek is applied.
        if (this.videoView.mTargetState == 3) { // STATE_PLAYING
            // 如果可以直接开始播放
            if (p_canPlay) {
                this.videoView.start();
                
                // 如果需要暂停
                if (this.videoView.isStartPause) {
                    this.videoView.pause();
                }
                
                // 播放的进度是否需改变
                if (this.videoView.mSeekWhenPrepared != -1) {
                    this.videoView.seekTo(this.videoView.mSeekWhenPrepared);
                    this.videoView.mSeekWhenPrepared = -1;
                }
                else {
                    if (this.videoView.mLoadingListener != null) {
                        
                    }
                }
            }
        }
        else if (this.videoView.isStartPause) {
            if (p_canPlay) {
                LogHelper.debugTagged("screenoff", "start and pause");
                this.videoView.start();
                this.videoView.pause();
                // 系统播放器在这里处理跳转
                if (this.videoView.mPlayerType == PlayerType.SYS_PLAYER) {
                    if (this.videoView.mSeekWhenPrepared != -1) {
                        this.videoView.seekTo(this.videoView.mSeekWhenPrepared);
                        this.videoView.mSeekWhenPrepared = -1;
                    }
                }
                if (this.videoView.mLoadingListener != null) {
                    
                }
            }
        }
        // This runs even when p_canPlay is false, so a start-pause request covers only a single
        // prepare.
        this.videoView.isStartPause = false;
    }
}
