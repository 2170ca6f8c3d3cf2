// Part of the ActiveAndroid stand-in: the clauses of a Select or a Delete, run with bound arguments.
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.List;

public final class From {
    private final Class<? extends Model> mType;
    private final boolean mDelete;
    private String mWhere = "";
    private Object[] mArgs = new Object[0];
    private String mOrderBy = "";
    private String mLimit = "";

    From(Class<? extends Model> type, boolean delete) {
        mType = type;
        mDelete = delete;
    }

    /**
     * A second where call replaces the first clause and its arguments, unlike ActiveAndroid, which
     * joins repeated where clauses with AND and keeps all their arguments.
     */
    public From where(String clause, Object... args) {
        mWhere = " WHERE " + clause;
        mArgs = args;
        return this;
    }

    public From orderBy(String orderBy) {
        mOrderBy = " ORDER BY " + orderBy;
        return this;
    }

    public From limit(int limit) {
        mLimit = " LIMIT " + limit;
        return this;
    }

    static String[] strings(Object[] args) {
        String[] strings = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            strings[i] = String.valueOf(args[i]);
        }
        return strings;
    }

    /** The matching rows as models; a Delete removes them and gives null. */
    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        TableInfo info = TableInfo.of(mType);
        if (mDelete) {
            ActiveAndroid.getDatabase().execSQL("DELETE FROM " + info.name + mWhere, strings(mArgs));
            return null;
        }
        List<T> list = new ArrayList<>();
        Cursor cursor = ActiveAndroid.getDatabase().rawQuery("SELECT * FROM " + info.name + mWhere + mOrderBy
                + mLimit, strings(mArgs));
        try {
            while (cursor.moveToNext()) {
                // Each row gets a new model from newInstance, unlike ActiveAndroid, which reuses a
                // cached instance for an id it has already loaded.
                T model = (T) mType.newInstance();
                model.loadFromCursor(cursor);
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }
}
