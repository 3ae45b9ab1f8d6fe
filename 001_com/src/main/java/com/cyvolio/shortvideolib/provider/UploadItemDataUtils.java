/*
 * Reads and writes upload records in UPLOAD_ITEM through the provider's uploaditem URI, projecting
 * every column that table defines. Lookups build a parameterised selection with SelectionBuilder
 * and pass it, with a sort string, to the inherited load. update writes one item back through its
 * item URI, keyed by _id.
 */
package com.cyvolio.shortvideolib.provider;

import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.cyvolio.shortvideolib.provider.dao.UploadItem;

import java.util.List;

/**
 *
 * 视频上传时的详细数据操作，继承实现类
 *
 */
public class UploadItemDataUtils extends AbsCommonDataUtils<UploadItem> {

    /**
     * Set once in the constructor; getContentUri and getProjection return them to the base class.
     */
    private Uri contentUri;
    private String[] projection;

    public UploadItemDataUtils(Class<UploadItem> clazz) {
        super(clazz);
        contentUri = ProviderConstants.getContentUri("uploaditem");
        projection = new String[]{"_id", "GCID", "TOKEN", "FILE_ABSOLUTE_PATH", "FILE_SUMMARY", "TITLE", "TOPIC",
                "UPLOAD_TIME", "UPLOAD_PROGRESS", "UPLOAD_STATE"};
    }

    public List<UploadItem> loadByPath(String sourcePath) {
        SelectionBuilder builder = new SelectionBuilder();
        builder.where("FILE_ABSOLUTE_PATH" + " =?", sourcePath);
        // The sort string ends in limit 1, so only the newest matching record by UPLOAD_TIME is
        // requested.
        return load(builder.getSelection(), builder.getSelectionArgs(),
                "UPLOAD_TIME" + " DESC limit 1");
    }

    public List<UploadItem> loadByGcid(String gcid) {
        SelectionBuilder builder = new SelectionBuilder();
        builder.where("GCID" + " =?", gcid);
        return load(builder.getSelection(), builder.getSelectionArgs(),
                "UPLOAD_TIME" + " DESC limit 1");
    }

    public List<UploadItem> loadByPathList(List<String> list) {
        // Delegates to the inherited loadHelper, with FILE_ABSOLUTE_PATH as the column to match.
        return loadHelper(list, "FILE_ABSOLUTE_PATH");
    }

    public void update(UploadItem uploadItem) {
        try {
            // Appending the id yields uploaditem/<id>, which the provider matches as an item URI
            // and restricts to that _id. convertToContents supplies the column values.
            Uri contentUri = Uri.parse(getContentUri().toString() + "/" +uploadItem.getId());
            mContext.getContentResolver().update(contentUri, uploadItem.convertToContents(), null, null);
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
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
