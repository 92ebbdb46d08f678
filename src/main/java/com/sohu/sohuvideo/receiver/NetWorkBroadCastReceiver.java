/*
 * Broadcast receiver that, on every broadcast, reads the current network state with
 * NetTools.checkNetState. It then publishes that state through the NetStateNotifier singleton,
 * whose observers are notified synchronously on the receiver's thread.
 */
package com.sohu.sohuvideo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sohu.app.appHelper.netHelper.NetTools;

/**
 * <p>网络监听器<p/>
 *
 */
public class NetWorkBroadCastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int netState = NetTools.checkNetState(context);
        NetStateNotifier notifier = NetStateNotifier.getInstance();
        NetStateNotifier.updateNetState(notifier, netState);
    }

}
