/*
 * Holds a listener together with its outcome. One constructor stores an exec listener and a flag;
 * the other also stores a query cursor. No setters exist, so the values stay as constructed.
 */
package com.sohu.app.database.helper;

import android.database.Cursor;

/**
 * Carries a listener and its result from the pool thread to DBHelperProxy's handler.
 */
public class DBAccessResultObject {

	/**
	 * Stored as Object so one holder serves both listener types; the caller recovers the type
	 * through getListener.
	 */
	private Object listener;
	private boolean result;
	private Cursor cursor;

	public DBAccessResultObject(DBExecListener listener, boolean result) {
		this.listener = listener;
		this.result = result;
	}

	public DBAccessResultObject(DBQueryListener listener, boolean result, Cursor cursor) {
		this.listener = listener;
		this.result = result;
		this.cursor = cursor;
	}

	/** Typed by the caller: an exec listener or, for a query, a query listener. */
	@SuppressWarnings("unchecked")
	public <T> T getListener() {
		// The cast is unchecked: asking for the wrong listener type fails with ClassCastException
		// where the result is assigned, not here.
		return (T) listener;
	}

	public boolean isResult() {
		return result;
	}

	public Cursor getCursor() {
		// Null when built with the exec constructor.
		return cursor;
	}
}
