/*
 * A singleton that relays network state to screens. On first use it subscribes itself to
 * NetStateNotifier, and each integer state it receives is republished to its own observers as a
 * string. It also holds the one broadcast receiver instance that callers register with the system.
 */
package com.sohu.app.appHelper.netHelper;

import android.content.BroadcastReceiver;

import com.sohu.sohuvideo.receiver.NetStateNotifier;
import com.sohu.sohuvideo.receiver.NetWorkBroadCastReceiver;

import java.util.Observable;
import java.util.Observer;

/**
 * The screens' view of NetStateNotifier: its receiver updates the state, and this hands each
 * update on to the screens as "None", "Wifi" or "Mobile".
 */
public class NetworkInfoObservable extends Observable implements Observer {

	private static NetworkInfoObservable instance;

	private final BroadcastReceiver receiver = new NetWorkBroadCastReceiver();

	private NetworkInfoObservable() {
		// Subscribing in the private constructor happens once, because getInstance creates only
		// one instance.
		NetStateNotifier.getInstance().addObserver(this);
	}

	public static synchronized NetworkInfoObservable getInstance() {
		if (instance == null) {
			instance = new NetworkInfoObservable();
		}
		return instance;
	}

	public BroadcastReceiver getNetEventReceiver() {
		return receiver;
	}

	@Override
	public void update(Observable observable, Object state) {
		// The notifier's argument must be an Integer, or the cast throws. Any code other than 0
		// and 1 maps to "Mobile".
		int netState = (Integer) state;
		// Observable.notifyObservers sends nothing unless setChanged was called first.
		setChanged();
		notifyObservers(netState == NetTools.NET_NONE ? "None" : netState == NetTools.NET_WIFI ? "Wifi" : "Mobile");
	}
}
