/*
 * Holds a table name paired with column values; both are exposed only through getters.
 */
package com.sohu.common.database;

import android.content.ContentValues;

public final class TableRecord
{
    private String tableName;

    private ContentValues values;

    public final String getTableName()
    {
        return tableName;
    }

    public final ContentValues getValues()
    {
        return values;
    }
}
