/*
 * Process-wide Observable that holds the latest network state code and pushes it to Observers.
 * NetWorkBroadCastReceiver feeds each new state in through updateNetState. Observers registered
 * through addObserver are sent the current value at once, so they do not wait for the next
 * broadcast. Before any broadcast arrives the state is the int default 0.
 */
package com.sohu.sohuvideo.receiver;

import java.util.Observable;
import java.util.Observer;

public final class NetStateNotifier extends Observable {

    private static NetStateNotifier instance = null;

    int netState;

    private NetStateNotifier() {
    }

    public static NetStateNotifier getInstance() {
        if (null == instance) {
            // Locks on the receiver's class. When two threads both pass the outer null check, only
            // the first one inside creates the instance.
            synchronized (NetWorkBroadCastReceiver.class) {
                if (null != instance) {
                    return instance;
                }
                instance = new NetStateNotifier();
            }
        }
        return instance;
    }

    // 保存新的网络状态并通知所有Observer
    static void updateNetState(NetStateNotifier notifier, int netState) {
        notifier.netState = netState;
        // Observable.notifyObservers does nothing unless the changed flag is set, so setChanged
        // must come first.
        notifier.setChanged();
        notifier.notifyObservers(notifier.netState);
    }

    @Override
    public final void addObserver(Observer observer) {
        super.addObserver(observer);
        //新的Observer被注册时，主动推送网络状态
        setChanged();
        // notifyObservers reaches every registered Observer, not only the new one, so existing
        // observers also receive the unchanged state again.
        notifyObservers(netState);
    }

}
