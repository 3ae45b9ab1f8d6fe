package com.cyvolio.fileexplorer.apptag;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Counts the indexed files of each app. */
public class AppTagLoader {
    private static AppTagLoader instance;
    private final Context context;

    /** The apps, the one with most files first. */
    public static final class Result {
        public final List<AppTagInfo> items = new ArrayList<AppTagInfo>();
    }

    private AppTagLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AppTagLoader getInstance(Context context) {
        if (instance == null) {
            instance = new AppTagLoader(context);
        }
        return instance;
    }

    public Result load() {
        Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
        Cursor c = context.getContentResolver().query(TagProvider.FILE_ITEMS, new String[]{"APP_NAME"}, "APP_NAME IS NOT NULL", null, null);
        if (c != null) {
            while (c.moveToNext()) {
                String app = c.getString(0);
                Integer n = counts.get(app);
                counts.put(app, n == null ? 1 : n + 1);
            }
            c.close();
        }
        Result result = new Result();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            result.items.add(new AppTagInfo(e.getKey(), e.getValue()));
        }
        java.util.Collections.sort(result.items, new java.util.Comparator<AppTagInfo>() {
            public int compare(AppTagInfo a, AppTagInfo b) {
                return b.count - a.count;
            }
        });
        return result;
    }
}
