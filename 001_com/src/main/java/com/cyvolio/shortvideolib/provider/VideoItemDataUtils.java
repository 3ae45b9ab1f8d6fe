/*
 * Queries and deletes scanned video records in VIDEO_ITEM through the provider's videoitem URI,
 * projecting every column that table defines. Each lookup builds a parameterised selection with
 * SelectionBuilder and passes it to the inherited load, with an optional sort string.
 */
package com.cyvolio.shortvideolib.provider;

import android.net.Uri;

import com.cyvolio.shortvideolib.provider.dao.VideoItem;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 视频库的详细数据操作，继承实现类
 *
 */
public class VideoItemDataUtils extends AbsCommonDataUtils<VideoItem> {

    private Uri contentUri;
    private String[] projection;

    public VideoItemDataUtils(Class<VideoItem> clazz) {
        super(clazz);
        contentUri = ProviderConstants.getContentUri("videoitem");
        projection = new String[]{"_id", "GCID", "APP_NAME", "PACKAGE_NAME", "FILE_NAME", "FILE_ABSOLUTE_PATH",
                "MODIFY_TIME", "FILE_SIZE", "DURATION"};
    }

    public void deleteVideoItems(List<VideoItem> list) {
        // Collects each item's getId value and passes the list to the inherited deleteHelper to
        // match against the _id column.
        List gcids = new ArrayList<>();
        for (VideoItem item : list) {
            gcids.add(item.getId());
        }
        deleteHelper(gcids, "_id");
    }

    public List<VideoItem> loadVideoByGcidAndSize(String gcid, long size) {
        SelectionBuilder builder = new SelectionBuilder();
        builder.where("GCID" + " =?", gcid);
        // The size is bound as a string. SQLite applies the INTEGER affinity of FILE_SIZE to the
        // bound text, so the comparison is numeric.
        builder.where("FILE_SIZE" + " <=?", String.valueOf(size));
        return load(builder.getSelection(), builder.getSelectionArgs(), null);
    }

    public List<VideoItem> loadVideo(long size, List<String> ext_filter, long min_duration, long max_duration) {
        SelectionBuilder builder = new SelectionBuilder();
        // The extension alternatives are gathered with whereOr in a separate builder. They are
        // then added to the main builder as one condition, next to the size and duration limits.
        // With no filter, only mp4 paths qualify.
        if (ext_filter != null && !ext_filter.isEmpty()) {
            SelectionBuilder built_ext = new SelectionBuilder();
            for (int i = 0; i != ext_filter.size(); ++i) {
                // The pattern is '%' || '.' || ext, so ext mp4 becomes %.mp4 and matches clip.mp4.
                // SQLite LIKE ignores ASCII case by default, so clip.MP4 matches too.
                built_ext.whereOr("FILE_ABSOLUTE_PATH" + " like '%' || '.' || ?", ext_filter.get(i));
            }
            builder.where(built_ext.getSelection(), built_ext.getSelectionArgs());
        } else {
            builder.where("FILE_ABSOLUTE_PATH" + " like '%' || '.' || ?", "mp4");
        }
        builder.where("FILE_SIZE" + " <=?", String.valueOf(size));
        // Both duration bounds are inclusive: with min 3000 and max 60000, durations from 3000 to
        // 60000 are kept.
        builder.where("DURATION" + " >=?", String.valueOf(min_duration));
        builder.where("DURATION" + " <=?", String.valueOf(max_duration));
        // Most recently modified files come first.
        return load(builder.getSelection(), builder.getSelectionArgs(), "MODIFY_TIME" + " DESC");
    }

    public List<VideoItem> loadByPath(String path) {
        SelectionBuilder builder = new SelectionBuilder();
        builder.where("FILE_ABSOLUTE_PATH" + " =?", path);
        return load(builder.getSelection(), builder.getSelectionArgs(), null);
    }

    public List<VideoItem> loadAfterTime(long modify_time, long size) {
        SelectionBuilder builder = new SelectionBuilder();
        // The comparison is strict, so a file whose MODIFY_TIME equals modify_time is excluded.
        builder.where("MODIFY_TIME" + " >?", String.valueOf(modify_time));
        builder.where("FILE_SIZE" + " <=?", String.valueOf(size));
        return load(builder.getSelection(), builder.getSelectionArgs(), null);
    }

    @Override
    protected Uri getContentUri() {
        return contentUri;
    }

    @Override
    protected String[] getProjection() {
        return projection;
    }
}
