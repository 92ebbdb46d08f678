/*
 * Applies a width and height to the player control window, storing them in its screen-size fields
 * before setting them. On API levels 11 and 12 the height is reduced by 48 pixels first; for
 * example, 720 becomes 672.
 */
package com.sohu.sohuvideo.widget;

import android.os.Build;

import com.sohu.common.log.LogHelper;

final class ScreenSizeRunnable
  implements Runnable
{
  final PlayerControlPopupWindow window;
  final int width;
  final int height;
 
  ScreenSizeRunnable(PlayerControlPopupWindow window, int width, int height)
  {
    this.window = window;
    this.width = width;
    this.height = height;
  }

  @Override
  public final void run()
  {
    // The fields are updated as well as the popup size, so later readers of
    // PLAY_NORMAL_SCREEN_HEIGHT see the adjusted height.
    this.window.PLAY_SCREEN_WIDTH = this.width;
    this.window.PLAY_NORMAL_SCREEN_HEIGHT = this.height;
    this.window.setWidth(this.window.PLAY_SCREEN_WIDTH);
    if ((Build.VERSION.SDK_INT == 11) || (Build.VERSION.SDK_INT == 12))
      this.window.PLAY_NORMAL_SCREEN_HEIGHT = (-48 + this.window.PLAY_NORMAL_SCREEN_HEIGHT);
    this.window.setHeight(this.window.PLAY_NORMAL_SCREEN_HEIGHT);
    LogHelper.debugTagged("PlayerControlPopupWindow", "setHeight:" + this.window.PLAY_NORMAL_SCREEN_HEIGHT);
  }
}
