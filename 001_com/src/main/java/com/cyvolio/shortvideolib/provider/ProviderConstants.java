package com.cyvolio.shortvideolib.provider;

import android.net.Uri;

import com.cyvolio.shortvideolib.api.ApiConstant;

/**
 * Content URIs follow content://authority/datatype
 */
public class ProviderConstants {
    /**
     * The authority comes from ApiConstant and is read once when this class loads.
     */
    public static final String NEW_AUTHORITY = ApiConstant.getShortVideoProvider();
    public static final String UPLOAD_ITEM_PATH = "uploaditem";
    public static final String APP_INFO_PATH = "appinfo";
    public static final String VERSION_INFO_PATH = "versioninfo";
    public static final String APPSCAN_CONFIG_PATH  = "appscanconfig";
    public static final String RESPONSE_CACHE_PATH = "responsecache";
    public static final String FILEITEM_PATH ="fileitem";
    public static final String VIDEO_ITEM_PATH = "videoitem";

    /** @param tablename. The name of the table in the database.
     *  @return Uri. The ContentUri of the provider of the table.
     */
    public static Uri getContentUri(String tablename) {
        return Uri.parse("content://" + NEW_AUTHORITY + "/" + tablename);
    }
}
