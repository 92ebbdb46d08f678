/*
 * Holds the column names and the create and drop SQL for the t_videodownload table, whose rows
 * track a video's download: source URL, save directory and file name, sizes, progress state and a
 * finished flag. No upgrade statement exists here, so a new column added to the create statement
 * reaches only newly created tables.
 */
package com.sohu.app.database.tables;

public class VideoDownloadTable {
	public static final String PLAY_ID = "play_id";
	public static final String VD_TILE = "vd_titile";
	public static final String SUBJECT_ID = "subject_id";
	public static final String SUBJECT_TITLE = "subject_title";
	public static final String CATEGORY_ID = "category_id";
	public static final String TIME_LENGTH = "time_length";
	public static final String PLAYED_TIME = "played_time";
	public static final String DOWNING_STATE = "downing_state";		
	public static final String IS_FINISHED = "is_finished";		
	public static final String VD_PIC_URL = "vd_pic_url";
	public static final String DOWNLOAD_URL = "download_url";
	public static final String SAVE_DIR = "save_url";
	public static final String SAVE_FILENAME = "save_filename";
	public static final String DOWNLOAD_BEGINNING = "download_beginning";
	public static final String DOWNLOADED_SIZE = "download_size";
	public static final String TOTAL_FILESIZE = "total_filesize";
	public static final String JI = "ji";
	
	/**
	 * Several constants name columns with different spellings, such as SAVE_DIR mapping to
	 * save_url and DOWNLOADED_SIZE to download_size, so queries must use the constants;
	 * downing_state and is_finished are INTEGER with no CHECK constraint, so any integer is stored
	 * as given.
	 */
	public static String getCreateTableSqlVideoDownloadTable() {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS t_videodownload (")
			.append("_id INTEGER PRIMARY KEY,")
			.append(PLAY_ID).append(" INTEGER,")
			.append(VD_TILE).append(" TEXT,")
			.append(SUBJECT_ID).append(" INTEGER,")
			.append(SUBJECT_TITLE).append(" TEXT,")
			.append(CATEGORY_ID).append(" INTEGER,")
			.append(TIME_LENGTH).append(" INTEGER,")
			.append(PLAYED_TIME).append(" INTEGER,")
			.append(DOWNING_STATE).append(" INTEGER,")
			.append(IS_FINISHED).append(" INTEGER,")
			.append(VD_PIC_URL).append(" TEXT,")
			.append(DOWNLOAD_URL).append(" TEXT,")
			.append(SAVE_DIR).append(" TEXT,")
			.append(SAVE_FILENAME).append(" TEXT,")
			.append(DOWNLOAD_BEGINNING).append(" INTEGER,")
			.append(DOWNLOADED_SIZE).append(" TEXT,")
			.append(TOTAL_FILESIZE).append(" INTEGER,")
			.append(JI).append(" INTEGER)");
		
		return sql.toString();
	}
	
	public static String getDropTableSqlVideoDownloadTable() {
		return "DROP TABLE IF EXISTS t_videodownload";
	}
}
