/*
 * Stores SohuUser rows keyed by passport and finds the logged-in user. The cursor form of
 * queryCurrentLoginUser returns raw rows, newest id first. The object form wraps it, reads the
 * first row with getCurrentSohuUser and closes the cursor before calling back. Every write selects
 * its row by passport, so an entity whose passport changed no longer matches its old row.
 */
package com.sohu.app.database.impl;

import android.content.ContentValues;
import android.database.Cursor;

import com.sohu.app.database.DBContants;
import com.sohu.app.database.DatabaseAccess;
import com.sohu.app.database.helper.DBExecListener;
import com.sohu.app.database.helper.DBHelperProxy;
import com.sohu.app.database.helper.DBQueryListener;
import com.sohu.app.database.helper.DBQueryObjectListener;
import com.sohu.app.database.tables.SohuUserTable;
import com.sohu.app.entity.SohuUser;

/**
 * Users table, keyed by passport. The current login user is the latest stored user whose state is
 * not SohuUser.LOGIN_OUT ("10"), which logout writes.
 */
public class SohuUserAccess extends DatabaseAccess {

	/**
	 * Passed only with this table's upserts; update and delete run without it.
	 */
	private static final Object LOCK = new Object();

	/**
	 * Shared by upsert, update and delete so that all three target the same row.
	 */
	private static final String WHERE_PASSPORT = SohuUserTable.USER_PASSPORT + " = ?";

	public static void queryCurrentLoginUser(DBQueryListener listener) {
		// The IS NULL branch is needed because a comparison with NULL is never true, so users with
		// no state would otherwise drop out. ORDER BY id DESC puts the most recently inserted
		// qualifying user first.
		DBHelperProxy.rawQuery("SELECT * FROM " + DBContants.TABLE_NAME_USER + " WHERE "
				+ SohuUserTable.USER_STATE + " IS NULL OR " + SohuUserTable.USER_STATE + " <> ? ORDER BY "
				+ DBContants.ID + " DESC", new String[] { SohuUser.LOGIN_OUT }, listener);
	}

	/** The listener gets the SohuUser, or null when nobody is logged in. */
	public static void queryCurrentLoginUser(final DBQueryObjectListener listener) {
		// The wrapper keeps the cursor internal: the caller only ever sees the built user.
		queryCurrentLoginUser(new DBQueryListener() {
			@Override
			public void onResult(Cursor cursor, boolean result) {
				// Only the first row is read, and older qualifying rows are ignored. On failure no
				// read is attempted and the user is null.
				SohuUser user = result ? getCurrentSohuUser(cursor) : null;
				// The cursor is closed before the caller's callback, so callers never close it.
				// The isClosed check avoids closing it twice.
				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
				// A null user with result true means the query ran but nobody qualified as logged
				// in.
				listener.onResult(user, result);
			}
		});
	}

	/** Reads the cursor's first row; the cursor stays open. */
	public static SohuUser getCurrentSohuUser(Cursor c) {
		// moveToFirst both rewinds and tests for an empty result, so a cursor that was already
		// moved still reads from row one.
		if (c == null || !c.moveToFirst()) {
			return null;
		}
		SohuUser user = new SohuUser();
		// Every column is read as a string, matching the values put by getValues.
		user.setId(c.getString(c.getColumnIndex(SohuUserTable.USER_ID)));
		user.setPassword(c.getString(c.getColumnIndex(SohuUserTable.USER_PASSWORD)));
		user.setPassport(c.getString(c.getColumnIndex(SohuUserTable.USER_PASSPORT)));
		user.setNickName(c.getString(c.getColumnIndex(SohuUserTable.USER_NICKNAME)));
		user.setLevel(c.getString(c.getColumnIndex(SohuUserTable.USER_LEVEL)));
		user.setScore(c.getString(c.getColumnIndex(SohuUserTable.USER_SCORE)));
		user.setSex(c.getString(c.getColumnIndex(SohuUserTable.USER_SEX)));
		user.setBirthday(c.getString(c.getColumnIndex(SohuUserTable.USER_BIRTHDAY)));
		user.setMobile(c.getString(c.getColumnIndex(SohuUserTable.USER_MOBILE)));
		user.setMail(c.getString(c.getColumnIndex(SohuUserTable.USER_MAIL)));
		user.setSmallPhoto(c.getString(c.getColumnIndex(SohuUserTable.USER_SMALLPHOTO)));
		user.setState(c.getString(c.getColumnIndex(SohuUserTable.USER_STATE)));
		user.setName(c.getString(c.getColumnIndex(SohuUserTable.USER_NAME)));
		user.setfeeStatus(c.getString(c.getColumnIndex(SohuUserTable.USER_FEESTATUS)));
		user.setVip_expire_date(c.getString(c.getColumnIndex(SohuUserTable.USER_VIP_EXPIRE_DATE)));
		user.setAppName(c.getString(c.getColumnIndex(SohuUserTable.USER_THIRD_LOGIN_APP_NAME)));
		user.setProvider(c.getString(c.getColumnIndex(SohuUserTable.USER_PROVIDER)));
		user.setSiteId(c.getString(c.getColumnIndex(SohuUserTable.USER_SITE_ID)));
		return user;
	}

	public static void addOrUpdate(SohuUser user, DBExecListener listener) {
		// Rewrites every column from getValues, keyed on passport, under this class's lock; the
		// row is written the first time if none matches.
		DBHelperProxy.insertOrUpdate(LOCK, DBContants.TABLE_NAME_USER, getValues(user), WHERE_PASSPORT,
				new String[] { user.getPassport() }, listener);
	}

	public static void update(SohuUser user, DBExecListener listener) {
		// Same values and key as addOrUpdate but without the lock.
		DBHelperProxy.update(DBContants.TABLE_NAME_USER, getValues(user), WHERE_PASSPORT,
				new String[] { user.getPassport() }, listener);
	}

	public static void delete(SohuUser user, DBExecListener listener) {
		// Only the passport is read from user; the other fields do not affect which row is
		// removed.
		DBHelperProxy.delete(DBContants.TABLE_NAME_USER, WHERE_PASSPORT, new String[] { user.getPassport() },
				listener);
	}

	/**
	 * Builds the full column set shared by addOrUpdate and update, so a null getter value clears
	 * that column on either write.
	 */
	private static ContentValues getValues(SohuUser user) {
		ContentValues values = new ContentValues();
		values.put(SohuUserTable.USER_ID, user.getId());
		values.put(SohuUserTable.USER_PASSWORD, user.getPassword());
		values.put(SohuUserTable.USER_PASSPORT, user.getPassport());
		values.put(SohuUserTable.USER_NICKNAME, user.getNickName());
		values.put(SohuUserTable.USER_LEVEL, user.getLevel());
		values.put(SohuUserTable.USER_SCORE, user.getScore());
		values.put(SohuUserTable.USER_SEX, user.getSex());
		values.put(SohuUserTable.USER_BIRTHDAY, user.getBirthday());
		values.put(SohuUserTable.USER_MOBILE, user.getMobile());
		values.put(SohuUserTable.USER_MAIL, user.getMail());
		values.put(SohuUserTable.USER_SMALLPHOTO, user.getSmallPhoto());
		// State is stored as given. Writing SohuUser.LOGIN_OUT here is what removes a user from
		// the current-login query.
		values.put(SohuUserTable.USER_STATE, user.getState());
		values.put(SohuUserTable.USER_NAME, user.getName());
		values.put(SohuUserTable.USER_FEESTATUS, user.getfeeStatus());
		values.put(SohuUserTable.USER_VIP_EXPIRE_DATE, user.getVip_expire_date());
		values.put(SohuUserTable.USER_THIRD_LOGIN_APP_NAME, user.getAppName());
		values.put(SohuUserTable.USER_PROVIDER, user.getProvider());
		values.put(SohuUserTable.USER_SITE_ID, user.getSiteId());
		return values;
	}
}
