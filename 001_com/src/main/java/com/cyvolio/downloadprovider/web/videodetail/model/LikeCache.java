package com.cyvolio.downloadprovider.web.videodetail.model;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments this phone liked, kept in settings by resource: each with whether the server has
 * counted the like yet (synced).
 */
public class LikeCache {

    public static class Record {
        public long commentId;
        public boolean synced;

        public Record(long commentId, boolean synced) {
            this.commentId = commentId;
            this.synced = synced;
        }
    }

    private final SharedPreferences prefs;
    private final String resourceId;

    public LikeCache(Context context, String resourceId) {
        this.prefs = context.getSharedPreferences("comment_likes", Context.MODE_PRIVATE);
        this.resourceId = resourceId;
    }

    public List<Record> load() {
        List<Record> records = new ArrayList<>();
        for (String entry : prefs.getString(resourceId, "").split(",")) {
            if (entry.isEmpty()) {
                continue;
            }
            String[] parts = entry.split(":");
            records.add(new Record(Long.parseLong(parts[0]), parts.length > 1 && "1".equals(parts[1])));
        }
        return records;
    }

    public void save(List<Record> records) {
        StringBuilder sb = new StringBuilder();
        for (Record r : records) {
            sb.append(r.commentId).append(':').append(r.synced ? 1 : 0).append(',');
        }
        prefs.edit().putString(resourceId, sb.toString()).apply();
    }
}
