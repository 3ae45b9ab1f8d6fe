/*
 * Base for row objects that map between a Cursor row and ContentValues. Subclasses fill themselves
 * in initFromCursor and produce values in convertToContents. The static helpers create instances
 * through the no-argument constructor by reflection, and createListFromCursor walks every row,
 * leaving out any row whose instance could not be created.
 */
package com.cyvolio.shortvideolib.provider;

import android.content.ContentValues;
import android.database.Cursor;

import com.cyvolio.downloadprovider.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有XxxCursorHelper 必须要实现这个类
 */
public abstract class AbsCursorHelper {
    /**
     * @return T.       a new instance of clazz filled from the cursor, or null.
     */
    public static <T extends AbsCursorHelper> T createFromCursor(Cursor cursor, Class<T> clazz) {
        T t = null;
        if (null != cursor) {
            try {
                // clazz needs an accessible no-argument constructor. Otherwise the exception is
                // logged and null is returned.
                t = clazz.newInstance();
                t.initFromCursor(cursor);
            } catch (InstantiationException e) {
                DebugLog.d("cursorhelper", e.getMessage());
            } catch (IllegalAccessException e) {
                DebugLog.d("cursorhelper", e.getMessage());
            }
        }
        return t;
    }

    /**
     * @return List<T>.     the list of instances read from every cursor row.
     */
    public static <T extends AbsCursorHelper> List<T> createListFromCursor(Cursor cursor, Class<T> clazz) {
        List<T> list = new ArrayList<T>();
        // createFromCursor reads only the current row, so this loop positions the cursor on each
        // row in turn. The cursor is not closed here.
        if (null != cursor && cursor.moveToFirst()) {
            do {
                AbsCursorHelper element = createFromCursor(cursor, clazz);
                if (null != element) {
                    list.add((T) element);
                }
            } while (cursor.moveToNext());
        }
        return list;
    }

    public abstract void initFromCursor(Cursor cursor);

    /**
     * @return ContentValues.
     */
    public abstract ContentValues convertToContents();
}
