/*
 * Provides the column names and the create, drop and upgrade SQL for the upload table. The create
 * statement already holds timeLength, and the upgrade method adds that column to tables made at
 * VERSION_1, so both paths end with the same columns.
 */
package com.sohu.app.database.tables;

import com.sohu.app.database.DBContants;

public class UploadTable {
	public static final String UPLOAD_FILEPATH = "filepath";
	public static final String UPLOAD_VIDEOID = "videoid";
	public static final String UPLOAD_UPLOADURL = "uploadurl";
	public static final String UPLOAD_PART = "uploadpart";
	public static final String UPLOAD_TITLE = "title";
	public static final String UPLOAD_TAG = "tag";
	public static final String UPLOAD_CATEGORYID = "categoryid";
	public static final String UPLOAD_DESCRIPTION = "description";
	public static final String UPLOAD_IMAGE_ID = "imageid";
	public static final String UPLOAD_CURSTATE = "curstate";
	public static final String UPLOAD_TIME_LENGTH = "timeLength";

	/**
	 * videoid, uploadpart, categoryid, imageid and curstate are INTEGER; the remaining columns,
	 * timeLength included, are TEXT.
	 */
	public static String getCreateTableSqlUpload() {
		StringBuilder sb = new StringBuilder(
				"CREATE TABLE IF NOT EXISTS upload (")
				.append("_id INTEGER PRIMARY KEY,")
				.append(UPLOAD_FILEPATH).append(" TEXT,")
				.append(UPLOAD_VIDEOID).append(" INTEGER,")
				.append(UPLOAD_UPLOADURL).append(" TEXT,")
				.append(UPLOAD_PART).append(" INTEGER,")
				.append(UPLOAD_TITLE).append(" TEXT,")
				.append(UPLOAD_TAG).append(" TEXT,")
				.append(UPLOAD_CATEGORYID).append(" INTEGER,")
				.append(UPLOAD_DESCRIPTION).append(" TEXT,")
				.append(UPLOAD_IMAGE_ID).append(" INTEGER,")
				.append(UPLOAD_CURSTATE).append(" INTEGER,")
				.append(UPLOAD_TIME_LENGTH).append(" TEXT)");

		return sb.toString();
	}

	public static String getDropTableSqlUpload() {
		return "DROP TABLE IF EXISTS upload";
	}

	/**
	 * Returns the ALTER statement for the upload table only when going from VERSION_1 to
	 * VERSION_2, and null for every other pair, so callers must handle a null result before
	 * executing it.
	 */
	public static String getUpgradeTableSqlHistory(int oldVersion, int newVersion) {
		if(oldVersion == DBContants.VERSION_1.intValue() && newVersion == DBContants.VERSION_2.intValue())  {
			StringBuilder sb = new StringBuilder(
					"ALTER TABLE upload ADD COLUMN timeLength TEXT");
			return sb.toString();
		} 
		else
			return null;
	}
}
