/*
 * A single callback pairing a cursor with a success flag. SohuUserAccess wraps one of these to
 * read and close the cursor for its callers.
 */
package com.sohu.app.database.helper;

import android.database.Cursor;

/**
 * Result of a database query, delivered on the main thread by DBHelperProxy. The listener owns the
 * cursor (null when the query failed) and must close it.
 */
public interface DBQueryListener {
	void onResult(Cursor cursor, boolean result);
}
