/*
 * Defines the database file name, table names, id column and schema version, and the directory
 * where the database lives.
 */
package com.sohu.app.database;

import java.io.File;

/**
 * 该类定义数据库的常量
 */
public class DBContants {

	/**
	 * Stays null until setDatabaseDir runs. DatabaseAccess reads it when that class loads, so the
	 * directory has to be set first.
	 */
	public static String mDatabaseDir = null;
	
	public static void setDatabaseDir(String dir)
	{
		mDatabaseDir = dir;
		// Creates the directory and any missing parents; the result of mkdirs is not checked.
		File file = new File(mDatabaseDir);
		if(!file.exists())
		   file.mkdirs();
	}

	/** 表名：履历表 */
	public static final String PLAY_HISTORY_TABLE_NAME = "sohu_video_history";
	/** 表名：收藏表 */
	public static final String COLLECT_TABLE_NAME = "sohu_video_collect";
	/** 表名：账号表 */
	public static final String TABLE_NAME_USER = "sohu_video_user";

	/** 表名：上传表 */
	public static final String TAB_NAME_UPLOAD = "upload";

	/** 表名：视频缓存 */
	public static final String T_VIDEODOWNLOAD = "t_videodownload";
	/** 表名：任务缓存 */
	public static final String T_DOWNLOADTASKINFO = "t_downloadtaskinfo";
	/** 表名：搜索历史 */
	public static final String T_SEARCHHISTORY = "t_searchhistory";
	/** 数据库名 */
	public static final String DATABASE_NAME = "sohutv.db";

	public static final Integer VERSION_1 = 1;

	/**
	 * VERSION is set to this value, so the current schema version is 2.
	 */
	public static final Integer VERSION_2 = 2;

	/** 列名：ID */
	public static final String ID = "_id";

	/** 数据库版本 */
	public static final Integer VERSION = VERSION_2;

}
