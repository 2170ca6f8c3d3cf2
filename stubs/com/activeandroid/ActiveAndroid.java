// Stand-in for ActiveAndroid (no registry serves it): opens the SQLite database named by the
// manifest meta-data AA_DB_NAME and creates a table for each model class listed in AA_MODELS.
package com.activeandroid;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

public final class ActiveAndroid {
    private static SQLiteDatabase sDatabase;

    private ActiveAndroid() {
    }

    /**
     * loggingEnabled is ignored and the version is fixed at 1 with empty hooks, unlike
     * ActiveAndroid, which sets logging from it and reads AA_DB_VERSION.
     */
    public static void initialize(Context context, boolean loggingEnabled) {
        Bundle meta;
        try {
            meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        sDatabase = new SQLiteOpenHelper(context, meta.getString("AA_DB_NAME"), null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        try {
            for (String name : meta.getString("AA_MODELS").split(",")) {
                sDatabase.execSQL(TableInfo.of(Class.forName(name.trim())).createSql());
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static SQLiteDatabase getDatabase() {
        return sDatabase;
    }
}
