package com.sohu.sohuvideo.widget;

import android.content.DialogInterface;

final class SearchDismissListener
  implements DialogInterface.OnDismissListener
{
  final PlayerControlPopupWindow window;

  SearchDismissListener(PlayerControlPopupWindow paramPlayerControlPopupWindow)
  {
    this.window = paramPlayerControlPopupWindow;
  }

  @Override
  public final void onDismiss(DialogInterface paramDialogInterface)
  {
    // Clears isSearching however the dialog was closed, so a new search can start.
    this.window.isSearching = false;
    paramDialogInterface.dismiss();
  }
}
