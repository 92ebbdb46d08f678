package com.sohu.common.play;

import android.view.View;

/**
 * 播放控制器接口
 * 
 * 
 */
public interface MediaControl {

	/**
	 * 获取显示状态
	 * @return 是否正在显示
	 */
	boolean isShowing();

	/**
	 * 显示
	 */
    void show();
	
	/**
	 * 隐藏
	 */
	void hide();
	
	/**
	 * 设置播放器 {@link MediaPlayerControl} 的实现对象
	 * @param player 播放器
	 */
	void setMediaPlayer(MediaPlayerControl player);

	/**
	 * 设置播放窗口 {@link View} 的实现对象
	 * @param view 播放窗口
	 */
	void setAnchorView(View view);
	
}
