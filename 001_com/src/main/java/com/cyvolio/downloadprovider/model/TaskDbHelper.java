package com.cyvolio.downloadprovider.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** A record per download task of what was done about it once (status 1: its failure was reported). */
public class TaskDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "task_record.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "task_record";

    private static TaskDbHelper instance;

    public static class TaskDbRecord {
        public long taskId;
        public int status;
    }

    public static synchronized TaskDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new TaskDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    private TaskDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (task_id INTEGER PRIMARY KEY, status INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public TaskDbRecord getRecord(long taskId) {
        Cursor c = getReadableDatabase().query(TABLE, new String[] {"status"}, "task_id = ?",
                new String[] {String.valueOf(taskId)}, null, null, null);
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            TaskDbRecord record = new TaskDbRecord();
            record.taskId = taskId;
            record.status = c.getInt(0);
            return record;
        } finally {
            c.close();
        }
    }

    public void saveRecord(TaskDbRecord record) {
        ContentValues values = new ContentValues();
        values.put("task_id", record.taskId);
        values.put("status", record.status);
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
