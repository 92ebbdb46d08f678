/*
 * Callbacks from the vertical volume bar: touch start, touch end, and each progress change with
 * the bar and its value.
 */
package com.sohu.sohuvideo.customview;

/**
 * 竖直音量条 {@link VerticalSeekBar} 的拖动与进度变化事件
 */
public interface OnVolumeChangeListener {

	void onVolumeTouchStart();

	void onVolumeTouchEnd();

	/**
	 * 进度变化时回调，用代码设置进度时也回调
	 */
	void onVolumeChanged(VerticalSeekBar seekBar, int progress);

}
