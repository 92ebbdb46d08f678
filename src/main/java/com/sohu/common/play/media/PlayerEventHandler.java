/*
 * Dispatches player events, sent as Message objects with an integer code in what, to the callbacks
 * stored on its SohuPlayerWrapper. Each case checks its callback for null and, where needed,
 * unpacks msg.obj or arg1 and arg2. Codes 2 and 100 also call setAwake(false) whether or not a
 * callback is set, and unknown codes are ignored.
 */
package com.sohu.common.play.media;

import android.os.Handler;
import android.os.Message;

import com.sohu.common.log.LogHelper;

final class PlayerEventHandler extends Handler {

    final SohuPlayerWrapper owner;

    PlayerEventHandler(SohuPlayerWrapper player) {
        // The no-argument Handler constructor binds to the Looper of the creating thread, so every
        // callback here runs on that thread; creating it on a thread without a Looper throws.
        super();
        owner = player;
    }
    

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (owner.videoSizeListener != null) {
                    LogHelper.debug("[SohuPlayer|handleMessage]Handler OnPrepared");
                    // msg.obj is expected to hold a Boolean for this code.
                    owner.videoSizeListener.onPrepared((Boolean) msg.obj);
                }
            break;
            case 6:
                if (owner.seekCompleteListener != null) {
                    LogHelper.debug("[SohuPlayer|handleMessage]Handler onVideoSizeChanged");
                    owner.seekCompleteListener.onReadyForPlay();
                }
            break;
            case 7:
                if (owner.mediaController != null) {
                   owner.mediaController.onSeekComplete();
                }
            break;
            case 2:
                if (owner.completionListener != null) {
                    LogHelper.debug("[SohuPlayer|handleMessage]Handler onCompletion");
                    owner.completionListener.onReady();
                }
            // The awake state is released after code 2 even when no completion callback is set, as
            // it is for code 100 below.
            owner.setAwake(false);
            break;
            case 100:
                if (owner.decodeReadyListener != null) {
                    LogHelper.debug("[SohuPlayer|handleMessage]Handler onError");
                    // arg1 and arg2 carry the two integer values passed on to onInfo.
                    owner.decodeReadyListener.onInfo(msg.arg1,msg.arg2);
                }
                owner.setAwake(false);
            break;
            case 8:
                if (owner.bufferingListener != null) {
                    // msg.obj must be a FrameHolder, and its bitmap and rect are read when the
                    // message is handled, not when it was sent.
                    FrameHolder frameHolder = (FrameHolder) msg.obj;
                    owner.bufferingListener.onFrame(frameHolder.bitmap, frameHolder.rect); 
                }
            break;
            case 4:
                if (owner.renderFrameListener != null) {
                    LogHelper.debug("[SohuPlayer|handleMessage]Handler onBufferingUpdate");
                    owner.renderFrameListener.onCompletion();
                }
            break;
            case 3:
                if (owner.onPreparedListener != null) {
                    LogHelper.debug("[SohuPlayer|handleMessage]Handler onBuffering");
                    // Only arg1 is used for this code; arg2 and obj are ignored.
                    owner.onPreparedListener.onEvent(msg.arg1);
                }
            break;
            case 5:
                if (owner.markerListener != null) {
                    LogHelper.debug("[SohuPlayer|handleMessage]Handler onSeekComplete");
                }
            break;
            default:
            break;
        }
    }

}
