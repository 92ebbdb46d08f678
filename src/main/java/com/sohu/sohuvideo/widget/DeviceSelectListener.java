package com.sohu.sohuvideo.widget;

import android.content.DialogInterface;
import android.widget.Toast;

import com.sohu.sohuvideo.dlna.exception.DlnaException;

final class DeviceSelectListener
  implements DialogInterface.OnClickListener
{
  final PlayerControlPopupWindow window;

  DeviceSelectListener(PlayerControlPopupWindow paramPlayerControlPopupWindow)
  {
    this.window = paramPlayerControlPopupWindow;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // paramInt indexes deviceNames, so the dialog items must be in that same order.
    String str = (String)this.window.deviceNames.get(paramInt);
    try
    {
      // If selectDevice throws, the later two steps are skipped.
      this.window.dlna.selectDevice(str);
      this.window.onDlnaDeviceSelected();
      this.window.startPlayControlActivity();
    }
    catch (DlnaException localDlnaException)
    {
      localDlnaException.printStackTrace();
      // 0 is Toast.LENGTH_SHORT.
      Toast.makeText(this.window.playActivity, "Device have closed", 0).show();
    }
  }
}
