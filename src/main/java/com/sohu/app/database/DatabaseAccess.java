/*
 * Sets up the database configuration once, when the class is first loaded, and offers a start-up
 * call and a cursor helper to callers. The static block builds a DatabaseConfig from DBContants,
 * registers the create statements for six tables and hands the config to DBHelper.init.
 */
package com.sohu.app.database;

import android.database.Cursor;

import com.sohu.app.database.helper.DBExecListener;
import com.sohu.app.database.helper.DBHelper;
import com.sohu.app.database.helper.DBHelperProxy;
import com.sohu.app.database.tables.CollectTable;
import com.sohu.app.database.tables.PlayHistoryTable;
import com.sohu.app.database.tables.SearchHistoryTable;
import com.sohu.app.database.tables.SohuUserTable;
import com.sohu.app.database.tables.UploadTable;
import com.sohu.app.database.tables.VideoDownloadTable;
import com.sohu.common.database.DatabaseConfig;

/**
 * 该类隔离数据访问与客户端的接口
 */
public abstract class DatabaseAccess {

	static {
		// mDatabaseDir is read here at class load, so DBContants.setDatabaseDir has to run before
		// anything touches DatabaseAccess.
		DatabaseConfig config = new DatabaseConfig(DBContants.mDatabaseDir,DBContants.DATABASE_NAME,DBContants.VERSION);
		config.addStatement(UploadTable.getCreateTableSqlUpload());
		config.addStatement(CollectTable.getCreateTableSqlCollect());
		config.addStatement(PlayHistoryTable.getCreateTableSqlHistory());
		config.addStatement(SohuUserTable.getCreateTableSqlUser());
		
		config.addStatement(VideoDownloadTable.getCreateTableSqlVideoDownloadTable());
		config.addStatement(SearchHistoryTable.getCreateTableSqlSearchHistoryTable());
		DBHelper.init(config);
	}

	public static void initDB(final DBExecListener listener) {
		// Delegates to DBHelperProxy, passing the listener along.
		DBHelperProxy.initDB(listener);
	}

	/** 判断游标是否有记录，并关闭游标 */
	public static boolean isHasRecord(Cursor c) {
		// The finally block closes the cursor on every path, so the cursor cannot be used after
		// this call. For example, a cursor with 3 rows yields true and is then closed.
		try {
			if (c != null) {
				if (c.getCount() > 0) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}

		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}
	}
}
