// Stand-in for the Qupai video SDK (outside code that no registry serves): the SDK's store of downloaded resources (MVs, music): a table per resource class in qupai_resource.db, read by condition trees. Resources are added only by the SDK's downloads, which are not rebuilt, so the tables start empty.
package com.duanqu.qupaiui.dao.local.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.duanqu.qupaiui.dao.local.client.WhereNode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DBHelper<T> {
    private final SQLiteOpenHelper helper;

    public DBHelper(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "qupai_resource.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    private SQLiteDatabase open(Class<T> type) {
        SQLiteDatabase db = helper.getWritableDatabase();
        StringBuilder columns = new StringBuilder();
        for (Field f : type.getFields()) {
            columns.append(columns.length() == 0 ? "" : ", ").append(f.getName());
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS " + type.getSimpleName() + " (" + columns + ")");
        return db;
    }

    public List<T> query(Class<T> type, String[] columns, WhereNode where, String groupBy, String having,
            String orderBy, String limit, String[] extra, boolean distinct) {
        List<String> args = new ArrayList<String>();
        String selection = where == null ? null : where.toSql(args);
        try (Cursor c = open(type).query(distinct, type.getSimpleName(), columns, selection,
                args.toArray(new String[0]), groupBy, having, orderBy, limit)) {
            List<T> out = new ArrayList<T>();
            while (c.moveToNext()) {
                out.add(read(type, c));
            }
            return out;
        }
    }

    /** The first row whose columns hold the given values, or null. */
    public T queryForWhere(Class<T> type, Map<String, Object> values) {
        StringBuilder selection = new StringBuilder();
        List<String> args = new ArrayList<String>();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            selection.append(selection.length() == 0 ? "" : " AND ").append(e.getKey()).append(" = ?");
            args.add(String.valueOf(e.getValue()));
        }
        try (Cursor c = open(type).query(type.getSimpleName(), null, selection.toString(),
                args.toArray(new String[0]), null, null, null, "1")) {
            return c.moveToFirst() ? read(type, c) : null;
        }
    }

    private T read(Class<T> type, Cursor c) {
        try {
            T row = type.newInstance();
            for (Field f : type.getFields()) {
                int i = c.getColumnIndex(f.getName());
                if (i < 0 || c.isNull(i)) {
                    continue;
                }
                if (f.getType() == int.class) {
                    f.setInt(row, c.getInt(i));
                } else if (f.getType() == long.class) {
                    f.setLong(row, c.getLong(i));
                } else if (f.getType() == String.class) {
                    f.set(row, c.getString(i));
                }
            }
            return row;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
