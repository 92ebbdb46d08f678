/*
 * Stores preloaded-video rows keyed by play id and converts cursors back into VideoDownload
 * entities. Queries return raw cursors through DBQueryListener, for getVideoDownloadListByCursor
 * to read. Full writes go through an upsert under this class's lock, while played time alone has a
 * narrower update. The play id is a long in the entity but bound as text in every where argument.
 */
package com.sohu.app.database.impl;

import android.content.ContentValues;
import android.database.Cursor;

import com.sohu.app.database.DBContants;
import com.sohu.app.database.DatabaseAccess;
import com.sohu.app.database.helper.DBExecListener;
import com.sohu.app.database.helper.DBHelperProxy;
import com.sohu.app.database.helper.DBQueryListener;
import com.sohu.app.database.tables.VideoDownloadTable;
import com.sohu.app.entity.VideoDownload;

import java.util.ArrayList;
import java.util.List;

/**
 * Preloaded videos, one row per video (play_id).
 */
public class VideoDownloadAccess extends DatabaseAccess {

	/**
	 * Passed only with the full-row upsert; delete and the played-time update run without it.
	 */
	private static final Object LOCK = new Object();

	/**
	 * Reused by the query and all writes, so they compare the same column.
	 */
	private static final String WHERE_PLAY_ID = VideoDownloadTable.PLAY_ID + " = ?";

	/**
	 * The cursor goes to the listener; reading it with getVideoDownloadListByCursor and closing it
	 * are the caller's job.
	 */
	public static void getCursorByPlayedId(String playId, DBQueryListener listener) {
		DBHelperProxy.rawQuery("SELECT * FROM " + DBContants.T_VIDEODOWNLOAD + " WHERE " + WHERE_PLAY_ID,
				new String[] { playId }, listener);
	}

	/** Reads every row; the cursor stays open. */
	public static List<VideoDownload> getVideoDownloadListByCursor(Cursor c) {
		List<VideoDownload> list = new ArrayList<VideoDownload>();
		// The null test sits in the loop condition, so a null cursor yields an empty list. A fresh
		// cursor starts before the first row.
		while (c != null && c.moveToNext()) {
			VideoDownload v = new VideoDownload();
			// Ids and sizes are read as long, and counts and flags as int, to match the setters.
			v.setPlayId(c.getLong(c.getColumnIndex(VideoDownloadTable.PLAY_ID)));
			v.setVdTitle(c.getString(c.getColumnIndex(VideoDownloadTable.VD_TILE)));
			v.setSubjectId(c.getLong(c.getColumnIndex(VideoDownloadTable.SUBJECT_ID)));
			v.setSubjectTitle(c.getString(c.getColumnIndex(VideoDownloadTable.SUBJECT_TITLE)));
			v.setCategoryId(c.getInt(c.getColumnIndex(VideoDownloadTable.CATEGORY_ID)));
			v.setTimeLength(c.getInt(c.getColumnIndex(VideoDownloadTable.TIME_LENGTH)));
			v.setPlayedTime(c.getInt(c.getColumnIndex(VideoDownloadTable.PLAYED_TIME)));
			v.setDowningState(c.getInt(c.getColumnIndex(VideoDownloadTable.DOWNING_STATE)));
			v.setIsFinished(c.getInt(c.getColumnIndex(VideoDownloadTable.IS_FINISHED)));
			v.setVdPicUrl(c.getString(c.getColumnIndex(VideoDownloadTable.VD_PIC_URL)));
			v.setDownloadUrl(c.getString(c.getColumnIndex(VideoDownloadTable.DOWNLOAD_URL)));
			v.setSaveDir(c.getString(c.getColumnIndex(VideoDownloadTable.SAVE_DIR)));
			v.setSaveFileName(c.getString(c.getColumnIndex(VideoDownloadTable.SAVE_FILENAME)));
			v.setDownloadBeginning(c.getLong(c.getColumnIndex(VideoDownloadTable.DOWNLOAD_BEGINNING)));
			v.setDownloadedSize(c.getLong(c.getColumnIndex(VideoDownloadTable.DOWNLOADED_SIZE)));
			v.setTotalFileSize(c.getLong(c.getColumnIndex(VideoDownloadTable.TOTAL_FILESIZE)));
			// The JI column is read as an int, as it is written by updateVideoDownload.
			v.setJi(c.getInt(c.getColumnIndex(VideoDownloadTable.JI)));
			list.add(v);
		}
		return list;
	}

	/** Writes the whole row, inserting it the first time. */
	public static void updateVideoDownload(VideoDownload v, DBExecListener listener) {
		ContentValues values = new ContentValues();
		// The play id is put as a long here; the where argument below uses its decimal text.
		values.put(VideoDownloadTable.PLAY_ID, v.getPlayId());
		values.put(VideoDownloadTable.VD_TILE, v.getVdTitle());
		values.put(VideoDownloadTable.SUBJECT_ID, v.getSubjectId());
		values.put(VideoDownloadTable.SUBJECT_TITLE, v.getSubjectTitle());
		values.put(VideoDownloadTable.CATEGORY_ID, v.getCategoryId());
		values.put(VideoDownloadTable.TIME_LENGTH, v.getTimeLength());
		values.put(VideoDownloadTable.PLAYED_TIME, v.getPlayedTime());
		values.put(VideoDownloadTable.DOWNING_STATE, v.getDowningState());
		values.put(VideoDownloadTable.IS_FINISHED, v.getIsFinished());
		values.put(VideoDownloadTable.VD_PIC_URL, v.getVdPicUrl());
		values.put(VideoDownloadTable.DOWNLOAD_URL, v.getDownloadUrl());
		values.put(VideoDownloadTable.SAVE_DIR, v.getSaveDir());
		values.put(VideoDownloadTable.SAVE_FILENAME, v.getSaveFileName());
		values.put(VideoDownloadTable.DOWNLOAD_BEGINNING, v.getDownloadBeginning());
		values.put(VideoDownloadTable.DOWNLOADED_SIZE, String.valueOf(v.getDownloadedSize()));
		values.put(VideoDownloadTable.TOTAL_FILESIZE, v.getTotalFileSize());
		values.put(VideoDownloadTable.JI, v.getJi());
		// Keyed on play id: for example, playId 42 binds "42" as the where argument.
		DBHelperProxy.insertOrUpdate(LOCK, DBContants.T_VIDEODOWNLOAD, values, WHERE_PLAY_ID,
				new String[] { String.valueOf(v.getPlayId()) }, listener);
	}

	public static void deleteVideoDownloadByPlayId(long playId, DBExecListener listener) {
		// The long id is converted to its decimal text for the bound argument.
		DBHelperProxy.delete(DBContants.T_VIDEODOWNLOAD, WHERE_PLAY_ID, new String[] { String.valueOf(playId) },
				listener);
	}

	/**
	 * Changes only PLAYED_TIME. playId arrives as text here, so it must be in the same decimal
	 * form that the other methods bind.
	 */
	public static void updatePlayedTimeByPlayId(String playId, String playedTime, DBExecListener listener) {
		ContentValues values = new ContentValues();
		// Played time is put exactly as the string given.
		values.put(VideoDownloadTable.PLAYED_TIME, playedTime);
		DBHelperProxy.update(DBContants.T_VIDEODOWNLOAD, values, WHERE_PLAY_ID, new String[] { playId }, listener);
	}
}
