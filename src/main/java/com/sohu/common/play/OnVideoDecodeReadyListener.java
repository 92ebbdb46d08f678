/*
 * Single argument-free callback that reports a decoded video frame.
 */
package com.sohu.common.play;

/**
 * 一帧视频解码完毕事件
 */
public interface OnVideoDecodeReadyListener {

	void onVideoDecodeReady2();

}
