/*
 * Playback error kinds with integer codes from getIntValue: 1 when fetching video info fails, 2
 * when the video is unsupported.
 */
package com.sohu.app.play.newplay;

/**
 * 错误
 */
public enum PlayError {
    ERROR_GET_INFO_FAIL, ERROR_NO_SUPPORT_VIDEO;

    public final int getIntValue() {
        int value = 0;
        switch (this) {
            case ERROR_GET_INFO_FAIL:
                value = 1;
                break;
            case ERROR_NO_SUPPORT_VIDEO:
                value = 2;
                break;
        }
        return value;
    }
}
