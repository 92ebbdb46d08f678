/*
 * Opens one SQLite file described by a DatabaseConfig and brings its schema up to the configured
 * version. configure must be called first. openDatabase compares the stored version with the
 * target and, inside one transaction, runs either the config's creation statements when the stored
 * version is 0 or upgrade SQL gathered from the table classes. After a successful check the config
 * is dropped, so later opens return the database without checking again.
 */
package com.sohu.common.database;

import android.database.sqlite.SQLiteDatabase;

import com.sohu.app.database.tables.PlayHistoryTable;
import com.sohu.app.database.tables.SohuUserTable;
import com.sohu.app.database.tables.UploadTable;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper
{
    private static String dbDirectory;

    private static String dbFileName;

    private static int dbVersion;

    private static DatabaseConfig config = null;

    public static SQLiteDatabase openDatabase()
    {
        // The path is plain concatenation, so the directory must already end with a separator.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbDirectory
                + dbFileName, null);
        if (null != config)
        {
            synchronized (DatabaseHelper.class)
            {
                int oldVersion = db.getVersion();
                // Example: stored version 3 with target 3 skips all work; stored 2 with target 3
                // runs upgradeTables(db, 2, 3).
                if (oldVersion >= dbVersion)
                {// 数据库版本没有升级
                    if (null != config)
                    {
                        config.getStatements().clear();
                        config = null;
                    }
                    return db;
                }
				db.beginTransaction();
				try
				{
					if (oldVersion == 0)
					{
						createTables(db);
					}
					else
					{
						upgradeTables(db, oldVersion, dbVersion);
					}
					// If any statement throws, setTransactionSuccessful is skipped and
					// endTransaction rolls back, so the old version stays stored and the config is
					// kept for the next open.
					db.setVersion(dbVersion);
					db.setTransactionSuccessful();
				}
				finally
				{
					db.endTransaction();
				}
				if (null != config)
				{
					config.getStatements().clear();
					config = null;
				}
            }
        }
        return db;
    }

    private static void createTables(SQLiteDatabase db)
    {
        if (null != config)
        {
            ArrayList<String> statements = config.getStatements();
            for (String stmt : statements)
            {
                db.execSQL(stmt);
            }
        }
        config.getStatements().clear();
    }

    private static void upgradeTables(SQLiteDatabase db, int oldVersion,
            int newVersion)
    {
		if(config != null)
		{
			// Null or blank SQL from a table is skipped; the remaining statements run in the order
			// history, upload, then user.
			ArrayList<String> upgradeStatements = new ArrayList<String>();
			String historySql = PlayHistoryTable.getUpgradeTableSqlHistory(oldVersion, newVersion);
			if (historySql != null && !"".equals(historySql.trim()))
			{
				upgradeStatements.add(historySql);
			}
			String uploadSql = UploadTable.getUpgradeTableSqlHistory(oldVersion, newVersion);
			if (uploadSql != null && !"".equals(uploadSql.trim()))
			{
				upgradeStatements.add(uploadSql);
			}
			List<String> userSqls = SohuUserTable.getSohuUserUpgradeTableSql(oldVersion, newVersion);
			if (userSqls != null && userSqls.size() > 0)
			{
				for (String sql : userSqls)
				{
					upgradeStatements.add(sql);
				}
			}
			if (upgradeStatements.size() > 0)
			{
				for (String sql : upgradeStatements)
				{
					db.execSQL(sql);
				}
				upgradeStatements.clear();
			}
		}
    }

    public static void configure(DatabaseConfig config)
    {
        DatabaseHelper.dbDirectory = config.getDirectory();
        DatabaseHelper.dbFileName = config.getFileName();
        DatabaseHelper.dbVersion = config.getVersion();
        DatabaseHelper.config = config;
    }
}
