package com.cyvolio.fileexplorer.apptag;

import android.database.Cursor;

import com.cyvolio.fileexplorer.AppContextHolder;
import com.cyvolio.fileexplorer.provider.dao.AppTag;

import java.util.ArrayList;
import java.util.List;

/** The app tags (an app and its name) kept in the provider's apptag table. */
public class TagRepository {
    private static final TagRepository instance = new TagRepository();
    private volatile List<AppTag> tags;

    public static TagRepository getInstance() {
        return instance;
    }

    public List<AppTag> getTags() {
        return tags;
    }

    public void reload() {
        List<AppTag> list = new ArrayList<AppTag>();
        Cursor c = AppContextHolder.getContext().getContentResolver().query(TagProvider.APP_TAGS, null, null, null, null);
        if (c != null) {
            while (c.moveToNext()) {
                AppTag tag = new AppTag();
                tag.initFromCursor(c);
                list.add(tag);
            }
            c.close();
        }
        tags = list;
    }
}
