/*
 * When a dialog is dismissed, this clears the window's isSearching flag and then calls dismiss on
 * the dialog.
 */
package com.sohu.sohuvideo.widget;

import android.content.DialogInterface;

final class SearchDismissListener
  implements DialogInterface.OnDismissListener
{
  final PlayerControlPopupWindow window;

  SearchDismissListener(PlayerControlPopupWindow window)
  {
    this.window = window;
  }

  @Override
  public final void onDismiss(DialogInterface dialog)
  {
    this.window.isSearching = false;
    dialog.dismiss();
  }
}
