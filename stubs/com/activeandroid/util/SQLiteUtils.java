// Part of the ActiveAndroid stand-in: the first column of a query's first row as an int (0 when none).
package com.activeandroid.util;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;

public final class SQLiteUtils {
    private SQLiteUtils() {
    }

    public static int intQuery(String sql, String[] selectionArgs) {
        Cursor cursor = ActiveAndroid.getDatabase().rawQuery(sql, selectionArgs);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
