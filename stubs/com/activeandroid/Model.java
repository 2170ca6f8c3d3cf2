// Part of the ActiveAndroid stand-in: a row of the table that the subclass's @Table names.
package com.activeandroid;

import android.database.Cursor;

public abstract class Model {
    private Long mId;

    /** Inserts a new row, or updates the row that this object was loaded from; returns its id. */
    public final long save() {
        TableInfo info = TableInfo.of(getClass());
        if (mId == null) {
            mId = ActiveAndroid.getDatabase().insertOrThrow(info.name, null, info.values(this));
        } else {
            ActiveAndroid.getDatabase().update(info.name, info.values(this), info.idName + " = ?",
                    new String[]{mId.toString()});
        }
        return mId;
    }

    /** Fills this object from the cursor's current row. */
    public final void loadFromCursor(Cursor cursor) {
        TableInfo info = TableInfo.of(getClass());
        mId = cursor.getLong(cursor.getColumnIndexOrThrow(info.idName));
        info.fill(this, cursor);
    }
}
