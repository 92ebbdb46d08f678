/*
 * Each click flips the window's full-screen flag. It swaps the button background to the icon for
 * the other mode and reports the new flag to the window's full-screen listener.
 */
package com.sohu.sohuvideo.widget;

import android.view.View;

import com.sohu.common.log.LogHelper;
import com.sohu.tvpay1602.R;

final class FullScreenClickListener
  implements View.OnClickListener
{
  final PlayerControlPopupWindow window;

  FullScreenClickListener(PlayerControlPopupWindow window)
  {
    this.window = window;
  }

  @Override
  public final void onClick(View view)
  {
    LogHelper.infoTagged("0316", view.toString());
    if (this.window.fullScreen)
    {
      this.window.fullScreen = false;
      this.window.fullScreenBtn.setBackgroundResource(R.drawable.ic_fullscreen_btn_bg);
      // The listener is called without a null check, so mFullScreenChangeListener must be set
      // before this button can be clicked.
      this.window.mFullScreenChangeListener.onFullScreenChanged(this.window.fullScreen);
    }
    else
    {
      this.window.fullScreen = true;
      this.window.fullScreenBtn.setBackgroundResource(R.drawable.ic_normalscreen_btn_bg);
      this.window.mFullScreenChangeListener.onFullScreenChanged(this.window.fullScreen);
    }
  }
}
