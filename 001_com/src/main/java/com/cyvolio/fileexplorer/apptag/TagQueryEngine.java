package com.cyvolio.fileexplorer.apptag;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.cyvolio.fileexplorer.provider.dao.AppTag;
import com.cyvolio.fileexplorer.provider.dao.FileItem;

import java.util.ArrayList;
import java.util.List;

/** Reads the tagged files from the provider: newest first, grouped by app and kind. */
public class TagQueryEngine {
    private static TagQueryEngine instance;
    private final ContentResolver resolver;

    /** A page of groups. */
    public static final class QueryResult {
        public final List<TagItem> items = new ArrayList<TagItem>();
    }

    private TagQueryEngine(Context context) {
        resolver = context.getApplicationContext().getContentResolver();
    }

    public static synchronized TagQueryEngine getInstance(Context context) {
        if (instance == null) {
            instance = new TagQueryEngine(context);
        }
        return instance;
    }

    /**
     * The newest files (at most limit; those of one app when appName is set, modified after since),
     * grouped: a file joins the group before it when both come from the same app and are of one kind.
     */
    public QueryResult query(String appName, long since, int limit) {
        QueryResult result = new QueryResult();
        List<String> args = new ArrayList<String>();
        String selection = "MODIFY_TIME>?";
        args.add(String.valueOf(since));
        if (appName != null) {
            selection += " AND APP_NAME=?";
            args.add(appName);
        }
        Cursor c = resolver.query(TagProvider.FILE_ITEMS, null, selection, args.toArray(new String[0]),
                "MODIFY_TIME DESC LIMIT " + limit);
        if (c == null) {
            return result;
        }
        TagItem group = null;
        while (c.moveToNext()) {
            FileItem item = new FileItem();
            item.initFromCursor(c);
            int category = item.getFileCategoryType() == null ? 0 : item.getFileCategoryType();
            String app = item.getAppName() == null ? "" : item.getAppName();
            if (group == null || group.category != category || !group.name.equals(app)) {
                group = new TagItem();
                group.id = item.getId();
                group.name = app;
                group.category = category;
                group.time = item.getModifyTime() == null ? 0 : item.getModifyTime();
                result.items.add(group);
            }
            group.items.add(item);
        }
        c.close();
        return result;
    }

    public long getTotalCount() {
        Cursor c = resolver.query(TagProvider.FILE_ITEMS, new String[]{"_id"}, null, null, null);
        if (c == null) {
            return 0;
        }
        long count = c.getCount();
        c.close();
        return count;
    }

    /** Keeps an app tag once. */
    public void addTag(String packageName, String appName) {
        Cursor c = resolver.query(TagProvider.APP_TAGS, null, "PACKAGE_NAME=?", new String[]{packageName}, null);
        boolean known = c != null && c.moveToFirst();
        if (c != null) {
            c.close();
        }
        if (!known) {
            AppTag tag = new AppTag();
            tag.setPackageName(packageName);
            tag.setAppName(appName);
            resolver.insert(TagProvider.APP_TAGS, tag.convertToContents());
        }
    }

    /** Sets the tag of the file at the path. */
    public void updateTag(String path, String tag) {
        ContentValues values = new ContentValues();
        values.put("FILE_TAG1", tag);
        resolver.update(TagProvider.FILE_ITEMS, values, "FILE_ABSOLUTE_PATH=?", new String[]{path});
    }

    public void removeFiles(List<String> paths) {
        for (String path : paths) {
            resolver.delete(TagProvider.FILE_ITEMS, "FILE_ABSOLUTE_PATH=?", new String[]{path});
        }
    }
}
