/*
 * Ends a device search started by searchDevices: when the scheduled delay passes, it gives the
 * listener the final name list flagged true, stops the shared control point and cancels its timer.
 */
package com.sohu.sohuvideo.dlna.avtransport;

import java.util.TimerTask;

final class SearchTimeoutTask extends TimerTask {
    final DlnaControlPoint controlPoint;

    SearchTimeoutTask(DlnaControlPoint dlnaControlPoint) {
        this.controlPoint = dlnaControlPoint;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        this.controlPoint.deviceListener.onDevicesFound(this.controlPoint.deviceNames, true);
        DlnaControlPoint.instance.stop();
        this.controlPoint.searchTimer.cancel();
    }
}
