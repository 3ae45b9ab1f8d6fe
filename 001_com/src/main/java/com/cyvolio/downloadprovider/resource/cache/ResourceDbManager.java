package com.cyvolio.downloadprovider.resource.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.frame.resourcegroup.logic.ResourceDynData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The last page of each user's group feed, kept in the app's database (resource_cache.db) so that
 * it shows before the server answers: the rows in their order, each row's data serialized.
 */
public class ResourceDbManager extends SQLiteOpenHelper {
	private static final String TABLE = "dyn_items";
	private static ResourceDbManager sInstance;

	private ResourceDbManager() {
		super(BrothersApplication.sApplication, "resource_cache.db", null, 1);
	}

	public static synchronized ResourceDbManager getInstance() {
		if (sInstance == null) {
			sInstance = new ResourceDbManager();
		}
		return sInstance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table " + TABLE + " (_id integer primary key autoincrement, user_id integer,"
				+ " type integer, data blob)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public synchronized void clearItems(long userId) {
		getWritableDatabase().delete(TABLE, "user_id = ?", new String[] {String.valueOf(userId)});
	}

	public synchronized void insertItems(List<ResourceDynData> items, long userId) {
		SQLiteDatabase db = getWritableDatabase();
		for (ResourceDynData item : items) {
			if (!(item.mData instanceof Serializable)) {
				continue;
			}
			try {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				ObjectOutputStream out = new ObjectOutputStream(bytes);
				out.writeObject(item.mData);
				out.close();
				ContentValues values = new ContentValues();
				values.put("user_id", userId);
				values.put("type", item.mType);
				values.put("data", bytes.toByteArray());
				db.insert(TABLE, null, values);
			} catch (IOException e) {
				// a row that can't be written is left out of the cache
			}
		}
	}

	/** The user's rows in their order, at most limit of them (all when limit is negative). */
	public synchronized List<ResourceDynData> queryItems(int limit, long userId) {
		List<ResourceDynData> items = new ArrayList<ResourceDynData>();
		Cursor cursor = getReadableDatabase().query(TABLE, null, "user_id = ?", new String[] {String.valueOf(userId)},
				null, null, "_id", limit < 0 ? null : String.valueOf(limit));
		try {
			while (cursor.moveToNext()) {
				try {
					ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(cursor.getBlob(cursor.getColumnIndex("data"))));
					items.add(new ResourceDynData(cursor.getInt(cursor.getColumnIndex("type")), in.readObject()));
				} catch (IOException | ClassNotFoundException e) {
					// a row that can't be read is skipped
				}
			}
		} finally {
			cursor.close();
		}
		return items;
	}
}
