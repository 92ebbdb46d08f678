package com.sohu.common.play;

/**
 * 播放器准备完毕事件
 */
public interface OnPreparedListener {

	/**
	 * @param player 播放器对象
	 * @param ok 是否准备成功
	 */
	void onPrepared(VideoPlayer player, boolean ok);

}
