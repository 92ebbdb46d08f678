/*
 * Shows the bubble view again using the display mode and x, y position it already stores, passing
 * false as the last flag.
 */
package com.sohu.sohuvideo.widget;

final class ShowBubbleTask
  implements Runnable
{
  final BubbleView view;
 
  ShowBubbleTask(BubbleView view)
  {
    this.view = view;
  }

  @Override
  public final void run()
  {
    this.view.showBubble(this.view.mDisplayMode, this.view.mX, this.view.mY, false);
  }
}
