/*
 * Persists VideoUploadEntity jobs through DBHelperProxy, one row per local file path. Adding
 * inserts a row and updating rewrites it, both with every column from getValues; deleting only
 * needs the path. Results reach the listener asynchronously.
 */
package com.sohu.app.database.impl;

import android.content.ContentValues;

import com.sohu.app.database.DBContants;
import com.sohu.app.database.DatabaseAccess;
import com.sohu.app.database.helper.DBExecListener;
import com.sohu.app.database.helper.DBHelperProxy;
import com.sohu.app.database.tables.UploadTable;
import com.sohu.app.upload.entity.VideoUploadEntity;

/**
 * Upload jobs, one row per local file (filepath).
 */
public class UploadAccess extends DatabaseAccess {

	/**
	 * The file path is the row key, so an entity whose path has changed no longer matches its
	 * stored row.
	 */
	private static final String WHERE_FILEPATH = UploadTable.UPLOAD_FILEPATH + " = ?";

	public static void addUpload(VideoUploadEntity e, DBExecListener listener) {
		// A plain insert with no lock and no existence check; updateUpload is the call for a row
		// that already exists.
		DBHelperProxy.insert(DBContants.TAB_NAME_UPLOAD, getValues(e), listener);
	}

	public static void updateUpload(VideoUploadEntity e, DBExecListener listener) {
		// All columns, including the path itself, are rewritten on the row found by the entity's
		// current path.
		DBHelperProxy.update(DBContants.TAB_NAME_UPLOAD, getValues(e), WHERE_FILEPATH,
				new String[] { e.getFilePath() }, listener);
	}

	public static void deleteUpload(VideoUploadEntity e, DBExecListener listener) {
		// Only the file path is read from the entity.
		DBHelperProxy.delete(DBContants.TAB_NAME_UPLOAD, WHERE_FILEPATH, new String[] { e.getFilePath() }, listener);
	}

	/**
	 * Builds the full column set for both insert and update, so a null getter value overwrites the
	 * stored column.
	 */
	private static ContentValues getValues(VideoUploadEntity e) {
		ContentValues values = new ContentValues();
		values.put(UploadTable.UPLOAD_FILEPATH, e.getFilePath());
		values.put(UploadTable.UPLOAD_VIDEOID, e.getVideoId());
		values.put(UploadTable.UPLOAD_UPLOADURL, e.getUploadPath());
		values.put(UploadTable.UPLOAD_PART, e.getUploadedPart());
		values.put(UploadTable.UPLOAD_TITLE, e.getTitle());
		values.put(UploadTable.UPLOAD_TAG, e.getTag());
		values.put(UploadTable.UPLOAD_CATEGORYID, e.getCategoryId());
		values.put(UploadTable.UPLOAD_DESCRIPTION, e.getDescription());
		values.put(UploadTable.UPLOAD_IMAGE_ID, e.getImageId());
		// The current state is rewritten on every update, so each call must carry the latest state
		// together with all other fields.
		values.put(UploadTable.UPLOAD_CURSTATE, e.getCurState());
		values.put(UploadTable.UPLOAD_TIME_LENGTH, e.getVideoLength());
		return values;
	}
}
