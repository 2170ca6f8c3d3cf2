// Part of the ActiveAndroid stand-in: a model class's table, id column and @Column fields.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TableInfo {
    public final String name;
    public final String idName;
    private final List<Field> fields = new ArrayList<>();

    private TableInfo(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        name = table.name();
        idName = table.id();
        // Only fields declared on the class itself are read, unlike ActiveAndroid, which also
        // collects @Column fields of superclasses.
        for (Field field : type.getDeclaredFields()) {
            if (field.isAnnotationPresent(Column.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
    }

    private static final Map<Class<?>, TableInfo> INFOS = new HashMap<>();

    /** Read once a class: loading a row asks for it again. */
    public static synchronized TableInfo of(Class<?> type) {
        TableInfo info = INFOS.get(type);
        if (info == null) {
            info = new TableInfo(type);
            INFOS.put(type, info);
        }
        return info;
    }

    private static String column(Field field) {
        return field.getAnnotation(Column.class).name();
    }

    String createSql() {
        String conflict = Column.ConflictAction.FAIL.name();
        StringBuilder columns = new StringBuilder();
        for (Field field : fields) {
            if (column(field).equals(idName)) {
                conflict = field.getAnnotation(Column.class).onUniqueConflict().name();
                continue;
            }
            Class<?> type = field.getType();
            // Boolean, float and double fields become TEXT columns here, unlike ActiveAndroid,
            // which declares them INTEGER, REAL and REAL.
            boolean integer = type == int.class || type == Integer.class || type == long.class
                    || type == Long.class || type == Date.class;
            columns.append(", ").append(column(field)).append(integer ? " INTEGER" : " TEXT");
        }
        return "CREATE TABLE IF NOT EXISTS " + name + " (" + idName + " INTEGER PRIMARY KEY ON CONFLICT "
                + conflict + " AUTOINCREMENT" + columns + ")";
    }

    ContentValues values(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields) {
                Object value = field.get(model);
                if (value == null) {
                    values.putNull(column(field));
                } else if (value instanceof Date) {
                    values.put(column(field), ((Date) value).getTime());
                } else if (value instanceof Number) {
                    // Every number is written as a long, so a float or double loses its fraction,
                    // and a boolean falls to toString. ActiveAndroid stores these as REAL, REAL
                    // and 0 or 1.
                    values.put(column(field), ((Number) value).longValue());
                } else {
                    values.put(column(field), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    void fill(Object model, Cursor cursor) {
        try {
            for (Field field : fields) {
                int index = cursor.getColumnIndexOrThrow(column(field));
                Class<?> type = field.getType();
                if (cursor.isNull(index)) {
                    if (!type.isPrimitive()) field.set(model, null);
                } else if (type == int.class || type == Integer.class) {
                    field.set(model, cursor.getInt(index));
                } else if (type == long.class || type == Long.class) {
                    field.set(model, cursor.getLong(index));
                } else if (type == Date.class) {
                    field.set(model, new Date(cursor.getLong(index)));
                } else {
                    field.set(model, cursor.getString(index));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
