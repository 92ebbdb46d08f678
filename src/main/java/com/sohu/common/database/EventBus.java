/*
 * A single shared Observable. post must call setChanged first, because notifyObservers does
 * nothing unless the changed flag is set and clears that flag afterwards.
 */
package com.sohu.common.database;

import java.util.Observable;

/**
 * Process-wide notice that stored data changed. post hands the event name (for example
 * "SohuUserAccessUpdate") to every observer on the posting thread.
 */
public class EventBus extends Observable {

	private static final EventBus instance = new EventBus();

	public static EventBus getInstance() {
		return instance;
	}

	public void post(String event) {
		setChanged();
		notifyObservers(event);
	}
}
