/*
 * Builds the create, drop and upgrade SQL for the sohu_video_history table, with column-name
 * constants shared by the code that queries it. The create statement already includes
 * real_playorder, while the upgrade statement adds that column to tables built before it existed,
 * so both paths end with the same columns.
 */
package com.sohu.app.database.tables;

import com.sohu.app.database.DBContants;

public class PlayHistoryTable {
	public static final String PLAY_ID = "playId";
	public static final String SUBJECT_ID = "subjectId";
	public static final String VIDEO_TITLE = "videoTitle";
	public static final String PLAYED_TIME = "playedTime";
	public static final String CLIENT_TYPE = "clientType";
	public static final String DEFINITION = "definition";
	public static final String EPISODE = "episode";
	public static final String PIC_PATH = "picPath";
	public static final String CATEGORY_ID = "categoryId";
	public static final String LAST_WATCH_TIME = "lastWatchTime";
	public static final String PASSPORT = "passport";
	public static final String LOACAL_URL = "localUrl";
	public static final String TVISFEE = "tvisfee";
	public static final String REAL_PLAYORDER = "real_playorder";	

	/**
	 * Besides _id, only tvisfee and real_playorder are INTEGER; ids, times and the rest are TEXT
	 * columns, so numbers stored in them are kept as text under SQLite's affinity rules.
	 */
	public static String getCreateTableSqlHistory() {
		StringBuilder sb = new StringBuilder(
				"CREATE TABLE IF NOT EXISTS sohu_video_history (")
				.append("_id INTEGER PRIMARY KEY,").append(PLAY_ID)
				.append(" TEXT,").append(SUBJECT_ID).append(" TEXT,")
				.append(VIDEO_TITLE).append(" TEXT,").append(PLAYED_TIME)
				.append(" TEXT,").append(CLIENT_TYPE).append(" TEXT,")
				.append(DEFINITION).append(" TEXT,").append(EPISODE)
				.append(" TEXT,").append(PIC_PATH).append(" TEXT,")
				.append(CATEGORY_ID).append(" TEXT,").append(LAST_WATCH_TIME)
				.append(" TEXT,").append(PASSPORT).append(" TEXT,")
				.append(LOACAL_URL).append(" TEXT,").append(TVISFEE)
				.append(" INTEGER,").append(REAL_PLAYORDER).append(" INTEGER)");

		return sb.toString();
	}

	public static String getDropTableSqlHistory() {
		return "DROP TABLE IF EXISTS sohu_video_history";
	}

	/**
	 * Returns one ALTER statement only for the exact step VERSION_1 to VERSION_2 and null for any
	 * other pair, so callers must check for null; the column name in the literal has to be kept
	 * equal to REAL_PLAYORDER by hand.
	 */
	public static String getUpgradeTableSqlHistory(int oldVersion, int newVersion) {
		if(oldVersion == DBContants.VERSION_1.intValue() && newVersion == DBContants.VERSION_2.intValue()) {
			StringBuilder sb = new StringBuilder(
					"ALTER TABLE sohu_video_history ADD COLUMN real_playorder INTEGER");
			return sb.toString();
		} 
		else
			return null;
	}
}
