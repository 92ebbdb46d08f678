/*
 * A PopupWindow that meets the MediaControl contract with methods that do nothing: show,
 * show(timeout), hide, setMediaPlayer and setAnchorView each return at once, so no control bar
 * ever appears and no player is linked.
 */
package com.sohu.app.play;

import android.view.View;
import android.widget.PopupWindow;

import com.sohu.common.play.MediaControl;
import com.sohu.common.play.MediaPlayerControl;

/**
 * 这里是对原生播放控制栏的封装。
 * 
 */
public class PlayerControler extends PopupWindow implements MediaControl{

	/*
	 * 显示屏幕控制条
	 */
	 @Override
	 public void show() {
        	return ;
     }

    /*
     * 显示屏幕控制条
     */
	 public void show(int timeout) {
		 	return ;
     }

    /*
     * 隐藏屏幕控制条
     */
   @Override
   public void hide() {

     }

    /*
     * 设置媒体控制中心，关联媒体控制中心
     */
   @Override
   public void setMediaPlayer(MediaPlayerControl medplayer){

   };

    /*
     * 设置展现控制条的位置
     */
   @Override
   public void setAnchorView(View view){

   };
}
