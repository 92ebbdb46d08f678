/*
 * The object-level counterpart of DBQueryListener; callers cast the object to the type they
 * expect.
 */
package com.sohu.app.database.helper;

/**
 * Result of a query already read into an object (null when nothing was found).
 */
public interface DBQueryObjectListener {
	void onResult(Object object, boolean result);
}
