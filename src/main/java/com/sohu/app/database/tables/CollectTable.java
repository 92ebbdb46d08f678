/*
 * Supplies the SQLite statements that create and drop the sohu_video_collect table, plus the
 * column names other code uses to read and write its rows; the constants are spliced into the
 * create statement, so renaming one renames the column.
 */
package com.sohu.app.database.tables;

public class CollectTable {
	public static final String SUBJECT_ID = "subject_id";
	public static final String SUBJECT_TITLE = "subject_title";
	public static final String COLLECT_ACTOR = "collect_actor";
	public static final String CATEGORY_ID = "category_id";
	public static final String COLLECT_TIME = "collect_time";
	public static final String COLLECT_ISVIP = "collect_isvip";
    public static final String COLLECT_PIC = "collect_pic";

	/**
	 * IF NOT EXISTS lets this statement run on each database open without failing when the table
	 * is already there; _id is the SQLite row key.
	 */
	public static final String getCreateTableSqlCollect() {
		StringBuilder sb = new StringBuilder(
				"CREATE TABLE IF NOT EXISTS sohu_video_collect (")
				.append("_id INTEGER PRIMARY KEY,")
				.append(SUBJECT_ID).append(" INTEGER,")
				.append(SUBJECT_TITLE).append(" TEXT,")
				.append(COLLECT_ACTOR).append(" TEXT,")
				.append(CATEGORY_ID).append(" INTEGER, ")
				.append(COLLECT_TIME).append(" INTEGER,")
				.append(COLLECT_ISVIP).append(" TEXT,")
                .append(COLLECT_PIC).append(" TEXT);");

		return sb.toString();
	}

	public static final String getDropTableSqlCollect() {
		return "DROP TABLE IF EXISTS sohu_video_collect";
	}

}
