/*
 * Handles a tap in a device-picker dialog. It looks up the tapped name in the window's device list
 * and selects that device through the window's DLNA helper. It then notifies the window and opens
 * the play-control screen. If selection throws DlnaException, those two steps are skipped and a
 * short toast is shown instead.
 */
package com.sohu.sohuvideo.widget;

import android.content.DialogInterface;
import android.widget.Toast;

import com.sohu.sohuvideo.dlna.exception.DlnaException;

final class DeviceSelectListener
  implements DialogInterface.OnClickListener
{
  final PlayerControlPopupWindow window;

  DeviceSelectListener(PlayerControlPopupWindow window)
  {
    this.window = window;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // which indexes deviceNames, so the dialog items must be in that same order.
    String deviceName = this.window.deviceNames.get(which);
    try
    {
      this.window.dlna.selectDevice(deviceName);
      // Reached only when selectDevice returned without throwing, so the window hears only of
      // selections that went through.
      this.window.onDlnaDeviceSelected();
      this.window.startPlayControlActivity();
    }
    catch (DlnaException e)
    {
      e.printStackTrace();
      Toast.makeText(this.window.playActivity, "Device have closed", Toast.LENGTH_SHORT).show();
    }
  }
}
