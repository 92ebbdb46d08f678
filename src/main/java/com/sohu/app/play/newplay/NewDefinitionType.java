/*
 * Four-level definition enum for the new playback path, from fluency up to original. toString
 * gives each constant's Chinese label and falls back to the fluency label.
 */
package com.sohu.app.play.newplay;

public enum NewDefinitionType {
    FLUENCY, HIGH, SUPER, ORIGINAL;

    @Override
    public final String toString() {
        String result = "";
        switch (this) {
            case FLUENCY:
                result = "流畅";
                break;
            case HIGH:
                result = "高清";
                break;
            case SUPER:
                result = "超清";
                break;
            case ORIGINAL:
                result = "原画";
                break;
            default:
                result = "流畅";
                break;
        }
        return result;
    }
}
