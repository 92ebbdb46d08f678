/*
 * Maps PlayHistory entities to rows and back, one row per play id. Writes and queries are handed
 * to DBHelperProxy with a listener, so their results arrive later through the callback rather than
 * as return values. getHistoryListByCursor then turns the cursor that a query listener receives
 * into entities. This class's own lock object is passed with every upsert of the table.
 */
package com.sohu.app.database.impl;

import android.content.ContentValues;
import android.database.Cursor;

import com.sohu.app.database.DBContants;
import com.sohu.app.database.DatabaseAccess;
import com.sohu.app.database.helper.DBExecListener;
import com.sohu.app.database.helper.DBHelperProxy;
import com.sohu.app.database.helper.DBQueryListener;
import com.sohu.app.database.tables.PlayHistoryTable;
import com.sohu.app.entity.PlayHistory;

import java.util.ArrayList;

/**
 * Play history, one row per video (playId).
 */
public class PlayHistoryAccess extends DatabaseAccess {

	/**
	 * Shared by all upserts of this table and distinct from the other access classes' locks.
	 */
	private static final Object LOCK = new Object();

	/**
	 * Every column is written each time, so a null getter value overwrites the stored one. The row
	 * whose play id matches is rewritten, and a new row is written the first time.
	 */
	public static void addOrUpdate(PlayHistory history, DBExecListener listener) {
		ContentValues values = new ContentValues();
		// The same play id is also the where argument below, so the stored value and the key must
		// stay in the same form.
		values.put(PlayHistoryTable.PLAY_ID, history.getPlayId());
		values.put(PlayHistoryTable.SUBJECT_ID, history.getSubjectId());
		values.put(PlayHistoryTable.VIDEO_TITLE, history.getTitle());
		values.put(PlayHistoryTable.PLAYED_TIME, history.getPlayedTime());
		values.put(PlayHistoryTable.CLIENT_TYPE, history.getClientType());
		values.put(PlayHistoryTable.DEFINITION, history.getDefinition());
		values.put(PlayHistoryTable.EPISODE, history.getPlayOrder());
		values.put(PlayHistoryTable.PIC_PATH, history.getPicPath());
		values.put(PlayHistoryTable.CATEGORY_ID, history.getCategoryId());
		values.put(PlayHistoryTable.LAST_WATCH_TIME, history.getLastWatchTime());
		values.put(PlayHistoryTable.PASSPORT, history.getPassport());
		values.put(PlayHistoryTable.LOACAL_URL, history.getLocalUrl());
		values.put(PlayHistoryTable.TVISFEE, history.getTvIsFee());
		values.put(PlayHistoryTable.REAL_PLAYORDER, history.getRealPlayOrder());
		// The where clause binds the play id through ?, so matching is exact text equality on that
		// column.
		DBHelperProxy.insertOrUpdate(LOCK, DBContants.PLAY_HISTORY_TABLE_NAME, values,
				PlayHistoryTable.PLAY_ID + " = ?", new String[] { history.getPlayId() }, listener);
	}

	/** The album's history, the last watched video first. */
	public static void getPlayHistoryBySubjectId(String subjectId, DBQueryListener listener) {
		// Newest first by LAST_WATCH_TIME, which is stored as text, so the order is that of the
		// stored strings. The cursor goes to the listener, which must close it.
		DBHelperProxy.rawQuery("SELECT * FROM " + DBContants.PLAY_HISTORY_TABLE_NAME + " WHERE "
				+ PlayHistoryTable.SUBJECT_ID + " = ? ORDER BY " + PlayHistoryTable.LAST_WATCH_TIME + " DESC",
				new String[] { subjectId }, listener);
	}

	/** Reads every row; the cursor stays open. */
	public static ArrayList<PlayHistory> getHistoryListByCursor(Cursor c) {
		ArrayList<PlayHistory> list = new ArrayList<PlayHistory>();
		// A null cursor, as from a failed query, gives an empty list rather than null.
		if (c == null) {
			return list;
		}
		// moveToNext continues from the cursor's current position: a fresh cursor starts before
		// the first row, and one already read to the end yields nothing.
		while (c.moveToNext()) {
			PlayHistory history = new PlayHistory();
			// Column indexes are looked up by name for each row; a column absent from the result
			// set gives index -1.
			history.setPlayId(c.getString(c.getColumnIndex(PlayHistoryTable.PLAY_ID)));
			history.setSubjectId(c.getString(c.getColumnIndex(PlayHistoryTable.SUBJECT_ID)));
			history.setTitle(c.getString(c.getColumnIndex(PlayHistoryTable.VIDEO_TITLE)));
			history.setPlayedTime(c.getString(c.getColumnIndex(PlayHistoryTable.PLAYED_TIME)));
			history.setClientType(c.getString(c.getColumnIndex(PlayHistoryTable.CLIENT_TYPE)));
			history.setDefinition(c.getString(c.getColumnIndex(PlayHistoryTable.DEFINITION)));
			history.setPlayOrder(c.getString(c.getColumnIndex(PlayHistoryTable.EPISODE)));
			history.setPicPath(c.getString(c.getColumnIndex(PlayHistoryTable.PIC_PATH)));
			history.setCategoryId(c.getString(c.getColumnIndex(PlayHistoryTable.CATEGORY_ID)));
			history.setLastWatchTime(c.getString(c.getColumnIndex(PlayHistoryTable.LAST_WATCH_TIME)));
			history.setPassport(c.getString(c.getColumnIndex(PlayHistoryTable.PASSPORT)));
			history.setLocalUrl(c.getString(c.getColumnIndex(PlayHistoryTable.LOACAL_URL)));
			// TVISFEE and REAL_PLAYORDER are read as ints, matching the values put by addOrUpdate;
			// the other columns are read as strings.
			history.setTvIsFee(c.getInt(c.getColumnIndex(PlayHistoryTable.TVISFEE)));
			history.setRealPlayOrder(c.getInt(c.getColumnIndex(PlayHistoryTable.REAL_PLAYORDER)));
			list.add(history);
		}
		return list;
	}
}
