/*
 * Holds the column names and the create and drop SQL for the t_searchhistory table, which stores a
 * search word and its time as text next to the _id row key.
 */
package com.sohu.app.database.tables;

public class SearchHistoryTable {
	public static final String SEARCH_WORD = "search_word";
	public static final String SEARCH_TIME = "search_time";
	
	public static String getCreateTableSqlSearchHistoryTable() {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS t_searchhistory (")
			.append("_id INTEGER PRIMARY KEY,")
			.append(SEARCH_WORD).append(" TEXT,")
			.append(SEARCH_TIME).append(" TEXT)");
		
		return sql.toString();
	}
	
	public static String getDropTableSqlSearchHistoryTable() {
		return "DROP TABLE IF EXISTS t_searchhistory";
	}
}
