/*
 * Defines the column names and the create, drop and upgrade SQL for the sohu_video_user table. New
 * databases get every column from the create statement, while databases built at VERSION_1 receive
 * the three later columns through the upgrade list, so both paths end with the same set.
 */
package com.sohu.app.database.tables;

import com.sohu.app.database.DBContants;

import java.util.ArrayList;
import java.util.List;

public class SohuUserTable {
	public static final String USER_ID = "id";
	public static final String USER_PASSWORD = "password";
	public static final String USER_PASSPORT = "passport";
	public static final String USER_NICKNAME = "nickName";
	public static final String USER_LEVEL = "level";
	public static final String USER_SCORE = "score";
	public static final String USER_SEX = "sex";
	public static final String USER_BIRTHDAY = "birthday";
	public static final String USER_STATE = "state";
	public static final String USER_NAME = "name";
	public static final String USER_MOBILE = "mobile";
	public static final String USER_MAIL = "mail";
	public static final String USER_SMALLPHOTO = "smallPhoto";
	public static final String USER_FEESTATUS = "feeStatus";
	public static final String USER_VIP_EXPIRE_DATE = "expiredate";
	public static final String USER_THIRD_LOGIN_APP_NAME = "thirdAppName";
	public static final String USER_PROVIDER = "provider";
	public static final String USER_SITE_ID = "siteid";

	/**
	 * Every user field, the password included, is stored as TEXT; the column order here differs
	 * from the constant order above, which matters only to code that reads columns by index.
	 */
	public static String getCreateTableSqlUser() {
		StringBuilder sb = new StringBuilder(
				"CREATE TABLE IF NOT EXISTS sohu_video_user (")
				.append("_id INTEGER PRIMARY KEY,")
				.append(USER_ID).append(" TEXT,")
				.append(USER_PASSWORD).append(" TEXT,")
				.append(USER_PASSPORT).append(" TEXT,")
				.append(USER_NICKNAME).append(" TEXT,")
				.append(USER_LEVEL).append(" TEXT,")
				.append(USER_SCORE).append(" TEXT,")
				.append(USER_SEX).append(" TEXT,")
				.append(USER_BIRTHDAY).append(" TEXT,")
				.append(USER_MOBILE).append(" TEXT,").append(USER_MAIL)
				.append(" TEXT,")
				.append(USER_SMALLPHOTO).append(" TEXT,").append(USER_STATE)
				.append(" TEXT,").append(USER_NAME).append(" TEXT,")
				.append(USER_FEESTATUS).append(" TEXT,")
				.append(USER_VIP_EXPIRE_DATE).append(" TEXT,")
				.append(USER_THIRD_LOGIN_APP_NAME).append(" TEXT,")
				.append(USER_PROVIDER).append(" TEXT,")
				.append(USER_SITE_ID).append(" TEXT)");

		return sb.toString();
	}

	public static String getDropTableSqlUser() {
		return "DROP TABLE IF EXISTS sohu_video_user";
	}

	/**
	 * Only the VERSION_1 to VERSION_2 step yields commands: three ALTER statements, one per
	 * column, because SQLite's ADD COLUMN adds a single column each time; any other version pair
	 * returns null. The literals repeat thirdAppName, provider and siteid, which must stay equal
	 * to the matching constants.
	 */
	public static List<String> getSohuUserUpgradeTableSql(int oldVersion, int newVersion) {
		if(oldVersion == DBContants.VERSION_1.intValue() && newVersion == DBContants.VERSION_2.intValue())  {
			List<String> sqlCommands = new ArrayList<String>();
			StringBuilder sb = new StringBuilder(
					"ALTER TABLE sohu_video_user ADD COLUMN thirdAppName TEXT");
			sqlCommands.add(sb.toString());
			sb = new StringBuilder(
					"ALTER TABLE sohu_video_user ADD COLUMN provider TEXT");
			sqlCommands.add(sb.toString());
			sb = new StringBuilder(
					"ALTER TABLE sohu_video_user ADD COLUMN siteid TEXT");
			sqlCommands.add(sb.toString());
		
			return sqlCommands;
		} else
			return null;
	}
}
