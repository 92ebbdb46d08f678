/*
 * Holds one frame's bitmap and region in a single lazily created shared instance;
 * PlayerEventHandler reads both fields when it delivers a frame.
 */
package com.sohu.common.play.media;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * 保存一帧画面的位图及其区域
 * 
 */
public final class FrameHolder {
    Bitmap bitmap;
    Rect   rect;

    private static FrameHolder instance = null;

    static FrameHolder getInstance() {
        if (instance == null) {
            instance = new FrameHolder();
        }
        return instance;
    }
}
