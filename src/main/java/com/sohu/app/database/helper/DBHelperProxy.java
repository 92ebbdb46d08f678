/*
 * Runs DBHelper database operations in the background. Each public method wraps one DBHelper call
 * in a Runnable, submits it to a shared executor and returns at once. The worker turns the outcome
 * into a success flag, logging any exception instead of throwing it. When a listener was given,
 * the worker posts a DBAccessResultObject through the static handler. The handler then calls the
 * exec listener with the flag, or the query listener with the cursor and the flag, on the
 * handler's thread.
 */
package com.sohu.app.database.helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;

import com.sohu.common.database.TableRecord;
import com.sohu.common.executor.ThreadPoolManager;
import com.sohu.common.log.LogHelper;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

public class DBHelperProxy {
	
	/**
	 * Message codes that InternalHandler switches on: write results carry only a flag, while query
	 * results also carry a cursor.
	 */
	private static final int MESSAGE_EXEC_RESULT = 1;	
	private static final int MESSAGE_QUERY_PROGRESS = 2;
	
	/**
	 * Every public method submits its work here and returns immediately, so callers learn the
	 * outcome only through their listener.
	 */
	private static ThreadPoolExecutor threadPool;
	/**
	 * Built with the no-argument Handler constructor during class initialization, so callbacks run
	 * on the Looper of the thread that first loads this class, and that thread must have a Looper.
	 */
	static final InternalHandler sHandler = new InternalHandler();	
	
	static {
		threadPool = ThreadPoolManager.getExecutor("DBAccessTask");
	}
	
	public static void delete(final String tableName, final String whereClause, final String[] whereArgs, final DBExecListener listener) {
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				// Success is assumed and is cleared only if DBHelper throws; any value
				// DBHelper.delete returns is ignored.
				boolean bRet = true;
				try {
					DBHelper.delete(tableName, whereClause, whereArgs);
				} catch (Exception e) {
					bRet = false;
					LogHelper.logException(e);
				}
				if (listener != null) {
					// The listener is not called on the worker thread; the message carries it to
					// sHandler, so the callback runs on the handler's thread.
					sHandler.obtainMessage(MESSAGE_EXEC_RESULT, new DBAccessResultObject(listener, bRet)).sendToTarget();
				}				
			}
		};
		threadPool.execute(runnable);
	}
	
	public static void execSQL(final String sql, final DBExecListener listener) {
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				boolean bRet = true;
				try {
					DBHelper.execSQL(sql);
				} catch (Exception e) {
					bRet = false;
					LogHelper.logException(e);
				}
				if (listener != null) {
					sHandler.obtainMessage(MESSAGE_EXEC_RESULT, new DBAccessResultObject(listener, bRet)).sendToTarget();
				}				
			}
		};
		threadPool.execute(runnable);
	}
	
	/**
	 * Same flow as the one-argument form, but bindArgs are passed through to DBHelper unchanged.
	 */
	public static void execSQL(final String sql, final Object[] bindArgs, final DBExecListener listener) {
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				boolean bRet = true;
				try {
					DBHelper.execSQL(sql, bindArgs);
				} catch (Exception e) {
					bRet = false;
					LogHelper.logException(e);
				}
				if (listener != null) {
					sHandler.obtainMessage(MESSAGE_EXEC_RESULT, new DBAccessResultObject(listener, bRet)).sendToTarget();
				}				
			}
		};
		threadPool.execute(runnable);
	}	

	public static void initDB(final DBExecListener listener) {
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				boolean bRet = true;
				SQLiteDatabase database = null;
				try {
					// The handle returned by DBHelper.initDB is closed in finally, so nothing
					// stays open after this task and the listener only learns whether setup threw.
					database = DBHelper.initDB();
				} catch (Exception e) {
					bRet = false;
					LogHelper.logException(e);
				} finally {
					if (database != null) {
						database.close();
					}
				}
				if (listener != null) {
					sHandler.obtainMessage(MESSAGE_EXEC_RESULT, new DBAccessResultObject(listener, bRet)).sendToTarget();
				}				
			}
		};
		threadPool.execute(runnable);
	}
	
	public static void insert(final String tableName, final ContentValues values, final DBExecListener listener) {
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				// Unlike delete and update, failure is the default here: only a row id other than
				// -1 marks success, matching SQLiteDatabase's -1 for a failed insert. An exception
				// also leaves the flag false.
				boolean bRet = false;
				try {
					long rowId = DBHelper.insert(tableName, values);
					if (rowId != -1) {
						bRet = true;
					}
				} catch (Exception e) {
					LogHelper.logException(e);
				}
				if (listener != null) {
					sHandler.obtainMessage(MESSAGE_EXEC_RESULT, new DBAccessResultObject(listener, bRet)).sendToTarget();
				}				
			}
		};
		threadPool.execute(runnable);
	}
	
	
	public static void insert(final String tableName, final ArrayList<ContentValues> listValues, final DBExecListener listener) {
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				boolean bRet = false;
				try {
					// A single long comes back for the whole list, and the same -1 test sets the
					// flag; for example, a return of 5 reports true.
					long rowId = DBHelper.insert(tableName, listValues);
					if (rowId != -1) {
						bRet = true;
					}
				} catch (Exception e) {
					LogHelper.logException(e);
				}
				if (listener != null) {
					sHandler.obtainMessage(MESSAGE_EXEC_RESULT, new DBAccessResultObject(listener, bRet)).sendToTarget();
				}				
			}
		};
		threadPool.execute(runnable);
	}
	
	
	public static void insert(final ArrayList<TableRecord> listRecord, final DBExecListener listener) {
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				boolean bRet = false;
				try {
					long rowId = DBHelper.insert(listRecord);
					if (rowId != -1) {
						bRet = true;
					}
				} catch (Exception e) {
					LogHelper.logException(e);
				}
				if (listener != null) {
					sHandler.obtainMessage(MESSAGE_EXEC_RESULT, new DBAccessResultObject(listener, bRet)).sendToTarget();
				}				
			}
		};
		threadPool.execute(runnable);
	}	
	
	
	/**
	 * obj becomes the lock in insertOrUpdateMethod, so concurrent calls that share the same obj
	 * cannot both find no rows and then both insert.
	 */
	public static void insertOrUpdate(final Object obj, final String table,
			final ContentValues values, final String whereClause, final String[] whereArgs,
			final DBExecListener listener) {
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				insertOrUpdateMethod(obj, table, values, whereClause, whereArgs, listener);
			}
		};
		threadPool.execute(runnable);
	}
	
	/**
	 * Updates the rows matching the where clause if any exist, otherwise inserts the values.
	 * Runs while holding the lock on obj.
	 */
	static void insertOrUpdateMethod(Object obj, String table,
			ContentValues values, String whereClause, String[] whereArgs,
			DBExecListener listener) {
		// The lock covers the query, the write and the posting of the result, so the
		// check-then-act is atomic only against other callers that use the same obj.
		synchronized (obj) {
			boolean bRet = false;
			Cursor cursor = null;
			try {
				cursor = DBHelper.query(table, null, whereClause, whereArgs, null, null, null, null);
				// A null cursor skips both branches and leaves bRet false.
				if (cursor != null) {
					if (cursor.getCount() > 0) {
						// A single existing match is enough to turn the call into an update of
						// every matching row. The update's own return value is not checked, so
						// reaching this line reports true.
						DBHelper.update(table, values, whereClause, whereArgs);
						bRet = true;
					}
					else {					
						long rowId = DBHelper.insert(table, values);	
						bRet = (rowId != -1);
					}
				}
			} catch (Exception e) {
				LogHelper.logException(e);
			} finally {
				// Closing in finally releases the cursor even when update or insert throws.
				if (cursor != null) {
					cursor.close();
				}
			}
			if (listener != null) {
				sHandler.obtainMessage(MESSAGE_EXEC_RESULT, new DBAccessResultObject(listener, bRet)).sendToTarget();
			}

		}
	}
	
	
	public static void rawQuery(final String sql, final String[] selectionArgs, final DBQueryListener listener) {
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				boolean bRet = true;
				Cursor cursor = null;				
				try {
					// If this throws, cursor stays null and bRet is false, so the listener
					// receives a null cursor together with false.
					cursor = DBHelper.rawQuery(sql, selectionArgs);					
				} catch (Exception e) {
					bRet = false;
					LogHelper.logException(e);
				}
				if (listener != null) {
					// The cursor is passed on without being closed here; closing it is left to the
					// listener.
					sHandler.obtainMessage(MESSAGE_QUERY_PROGRESS, new DBAccessResultObject(listener, bRet, cursor)).sendToTarget();
				}				
			}
		};
		threadPool.execute(runnable);
	}
	
	
	public static void replaceOrThrow(final String table,
			final ContentValues initialValues, final DBExecListener listener) {
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				boolean bRet = true;
				try {
					// Failure shows up only as an exception from DBHelper.replaceOrThrow, which
					// sets bRet false.
					DBHelper.replaceOrThrow(table, initialValues);
				} catch (Exception e) {
					bRet = false;
					LogHelper.logException(e);
				}
				if (listener != null) {
					sHandler.obtainMessage(MESSAGE_EXEC_RESULT, new DBAccessResultObject(listener, bRet)).sendToTarget();
				}				
			}
		};
		threadPool.execute(runnable);
	}
	
	
	public static void update(final String tableName, final ContentValues values, final String whereClause, final String[] whereArgs, final DBExecListener listener) {
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				boolean bRet = true;
				try {
					DBHelper.update(tableName, values, whereClause, whereArgs);
				} catch (Exception e) {
					bRet = false;
					LogHelper.logException(e);
				}
				if (listener != null) {
					sHandler.obtainMessage(MESSAGE_EXEC_RESULT, new DBAccessResultObject(listener, bRet)).sendToTarget();
				}				
			}
		};
		threadPool.execute(runnable);
	}
		
	
    private static class InternalHandler extends Handler {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            // Every message posted by this class carries a DBAccessResultObject. The workers post
            // only when a listener was given, so the listener here is never null.
            DBAccessResultObject result = (DBAccessResultObject) msg.obj;
            				
			switch (msg.what) {
			case MESSAGE_EXEC_RESULT:
			{
				DBExecListener listener = result.getListener();
				listener.onResult(result.isResult());				
			}
			break;
			case MESSAGE_QUERY_PROGRESS:
			{
				// The stored listener is cast back to DBQueryListener, and rawQuery is the only
				// sender of this message code.
				DBQueryListener listener = (DBQueryListener) result.getListener();
				listener.onResult(result.getCursor(), result.isResult());
			}
			
			default:
				break;

			}
        }
        
    }



}
