/*
 * Paired callbacks. The video view fires them only after it has actually started or paused its
 * player.
 */
package com.sohu.common.play;

/**
 * 播放开始与暂停事件
 */
public interface OnStartListener {

	void onStart();

	void onPause();

}
