// Part of the ActiveAndroid stand-in: UPDATE a model's table with bound arguments.
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

public final class Update {
    private final String mTable;
    private String mSet;
    private String mWhere = "";
    private Object[] mArgs = new Object[0];

    public Update(Class<? extends Model> table) {
        mTable = TableInfo.of(table).name;
    }

    /**
     * Returns this Update itself, unlike ActiveAndroid, where set gives a separate Set object that
     * carries where and execute.
     */
    public Update set(String set) {
        mSet = set;
        return this;
    }

    public Update where(String clause, Object... args) {
        mWhere = " WHERE " + clause;
        mArgs = args;
        return this;
    }

    public void execute() {
        ActiveAndroid.getDatabase().execSQL("UPDATE " + mTable + " SET " + mSet + mWhere, From.strings(mArgs));
    }
}
