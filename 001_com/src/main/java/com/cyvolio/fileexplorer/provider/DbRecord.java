package com.cyvolio.fileexplorer.provider;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * A row of one of the provider's tables: read from a cursor positioned on it, and written as the
 * values that the provider inserts or updates.
 */
public abstract class DbRecord {

    public abstract void initFromCursor(Cursor cursor);

    public abstract ContentValues convertToContents();
}
