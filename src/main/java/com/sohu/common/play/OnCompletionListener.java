/*
 * Argument-free callback for the end of playback.
 */
package com.sohu.common.play;

/**
 * 播放完毕事件
 */
public interface OnCompletionListener {

	void onCompletion();

}
