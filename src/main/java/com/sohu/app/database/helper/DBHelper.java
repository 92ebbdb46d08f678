/*
 * Wraps SQLiteDatabase calls for the rest of the database package. Each write method opens the
 * database through DatabaseHelper and runs one statement or a batch inside a transaction. It marks
 * the transaction successful only if nothing threw, then ends it and closes the database, so a
 * failure rolls back the whole batch and is rethrown. Query methods instead return a cursor that
 * keeps the database open until the cursor is invalidated. DatabaseAccess passes its configuration
 * to init in its static block.
 */
package com.sohu.app.database.helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.database.sqlite.SQLiteDatabase;

import com.sohu.common.database.DatabaseConfig;
import com.sohu.common.database.DatabaseHelper;
import com.sohu.common.database.TableRecord;

import java.util.ArrayList;

/**
 * 该类实现数据库的增删改查
 */
public class DBHelper {

	/**
	 * Runs a single statement. When execSQL throws, endTransaction runs without
	 * setTransactionSuccessful, so the statement is rolled back.
	 */
	static void execSQL(String sql) {
		SQLiteDatabase db = null;
		try {
			db = DatabaseHelper.openDatabase();
			db.beginTransaction();
			try {
				db.execSQL(sql);
				db.setTransactionSuccessful();
			} catch (Exception e) {
				throw e;
			} finally {
				db.endTransaction();
			}
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * Same as the one-argument form, but binds args to the ? placeholders in order.
	 */
	static void execSQL(String sql, Object[] args) {
		SQLiteDatabase db = null;
		try {
			db = DatabaseHelper.openDatabase();
			db.beginTransaction();
			try {
				db.execSQL(sql, args);
				db.setTransactionSuccessful();
			} catch (Exception e) {
				throw e;
			} finally {
				db.endTransaction();
			}
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * Returns an open database and leaves closing it to the caller.
	 */
	static SQLiteDatabase initDB() {
		return DatabaseHelper.openDatabase();
	}
	
	public static void init(DatabaseConfig config)
	{
		DatabaseHelper.configure(config);
	}

	static int delete(String table, String whereClause, String[] whereArgs) {
		SQLiteDatabase db = null;
		try {
			db = DatabaseHelper.openDatabase();
			db.beginTransaction();
			try {
				// Returns the number of deleted rows; a null whereClause deletes every row of the
				// table.
				int ret = db.delete(table, whereClause, whereArgs);
				db.setTransactionSuccessful();
				return ret;
			} catch (Exception e) {
				throw e;
			} finally {
				db.endTransaction();
			}
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	static long insert(String table, ContentValues values) {
		SQLiteDatabase db = null;
		try {
			db = DatabaseHelper.openDatabase();
			db.beginTransaction();
			try {
				// insert returns the new row id, or -1 on error without throwing, so a -1 result
				// is still committed.
				long ret = db.insert(table, null, values);
				// Clears the caller's ContentValues after use, so the same object comes back
				// empty.
				values.clear();
				db.setTransactionSuccessful();
				return ret;
			} catch (Exception e) {
				throw e;
			} finally {
				db.endTransaction();
			}
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * Inserts records that may name different tables in one transaction. The return is the row id
	 * of the last insert only, and 0 for an empty list.
	 */
	static long insert(ArrayList<TableRecord> table) {
		long ret = 0;
		SQLiteDatabase db = null;
		try {
			db = DatabaseHelper.openDatabase();
			db.beginTransaction();
			try {
				for (TableRecord tableRecord : table) {
					ret = db.insert(tableRecord.getTableName(), null, tableRecord.getValues());
					tableRecord.getValues().clear();
				}
				db.setTransactionSuccessful();

			} catch (Exception e) {
				throw e;
			} finally {
				db.endTransaction();
			}
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return ret;
	}

	static long insert(String table, ArrayList<ContentValues> values) {
		long ret = 0;
		SQLiteDatabase db = null;
		try {
			db = DatabaseHelper.openDatabase();
			db.beginTransaction();
			try {
				for (ContentValues value : values) {
					ret = db.insert(table, null, value);
					value.clear();
				}
				db.setTransactionSuccessful();
			} catch (Exception e) {
				throw e;
			} finally {
				// The caller's list itself is emptied even when an insert throws.
				values.clear();
				db.endTransaction();
			}
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return ret;
	}

	static Cursor rawQuery(String sql, String[] selectionArgs) {
		final SQLiteDatabase db = DatabaseHelper.openDatabase();
		try {
			// The database stays open while the cursor is in use. The observer closes it once the
			// cursor reports invalidation, so closing the cursor is what releases the database.
			Cursor cursor = db.rawQuery(sql, selectionArgs);
			// 游标失效时关闭数据库
			cursor.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onInvalidated() {
					if (db != null) {
						db.close();
					}
				}
			});
			return cursor;
		} catch (Exception e) {
			// If the query fails, no cursor exists to close the database, so it is closed here
			// before rethrowing.
			if (db != null) {
				db.close();
			}
			throw e;
		}

	}

	static Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy, String limit) {
		final SQLiteDatabase db = DatabaseHelper.openDatabase();
		try {
			// Follows the same lifetime rule as rawQuery; a null orderBy or limit leaves that
			// clause out.
			Cursor cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
			// 游标失效时关闭数据库
			cursor.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onInvalidated() {
					if (db != null) {
						db.close();
					}
				}
			});
			return cursor;
		} catch (Exception e) {
			if (db != null) {
				db.close();
			}
			throw e;
		}
	}

	static int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		SQLiteDatabase db = null;
		try {
			db = DatabaseHelper.openDatabase();
			db.beginTransaction();
			try {
				// Returns the number of rows changed, and values is cleared afterwards.
				int ret = db.update(table, values, whereClause, whereArgs);
				values.clear();
				db.setTransactionSuccessful();
				return ret;
			} catch (Exception e) {
				throw e;
			} finally {
				db.endTransaction();
			}
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	static long replaceOrThrow(String table, ContentValues values) {
		SQLiteDatabase db = null;
		try {
			db = DatabaseHelper.openDatabase();
			db.beginTransaction();
			try {
				// Unlike insert, replaceOrThrow throws on error, so the transaction rolls back. A
				// row that conflicts on a unique key is deleted and replaced.
				long ret = db.replaceOrThrow(table, null, values);
				values.clear();
				db.setTransactionSuccessful();
				return ret;
			} catch (Exception e) {
				throw e;
			} finally {
				db.endTransaction();
			}
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

}
