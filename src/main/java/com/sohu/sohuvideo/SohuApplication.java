/*
 * onCreate runs the start-up work in a fixed order: it stores the screen size in the static
 * fields, sets the database directory, opens the database, and then queries the current user,
 * whose passport ApplicationUserQueryListener writes to UserConstants.
 */
package com.sohu.sohuvideo;

import android.app.Application;
import android.util.DisplayMetrics;

import com.sohu.app.database.DBContants;
import com.sohu.app.database.DatabaseAccess;
import com.sohu.app.database.impl.SohuUserAccess;

import java.io.File;

/**
 * The app's start: opens the database, keeps the screen size and reads the logged-in user's
 * passport into UserConstants.
 */
public class SohuApplication extends Application {

	/** Screen size in pixels, as the display reports it at start. */
	public static int screenWidth;
	public static int screenHeight;

	@Override
	public void onCreate() {
		super.onCreate();
		// The sizes follow the orientation at start; nothing here updates them later.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		// Must come before DatabaseAccess is first loaded: its static block reads the directory.
		// DatabaseHelper joins it to the file name as it is, so it ends with the separator.
		DBContants.setDatabaseDir(getDatabasePath(DBContants.DATABASE_NAME).getParent()
				+ File.separator);
		// Opened before the user query, which reads from this database.
		DatabaseAccess.initDB(null);
		SohuUserAccess.queryCurrentLoginUser(new ApplicationUserQueryListener(this));
	}

	/** Pixels the system status bar takes off the screen, 0 when the system names none. */
	public int getPendingCount() {
		// The dimension is looked up by name on every call, and its value is already in pixels for
		// this device.
		int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
	}
}
