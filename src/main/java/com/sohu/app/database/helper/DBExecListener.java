/*
 * A single callback that receives only the success flag; no row count or id is passed.
 */
package com.sohu.app.database.helper;

/**
 * Result of a database write, delivered on the main thread by DBHelperProxy.
 */
public interface DBExecListener {
	void onResult(boolean result);
}
