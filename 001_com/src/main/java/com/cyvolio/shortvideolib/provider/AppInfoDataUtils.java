/*
 * Binds the shared table helper to the app info table, through its content URI and a five-column
 * projection. All query, insert and delete logic comes from AbsCommonDataUtils.
 */
package com.cyvolio.shortvideolib.provider;

import android.net.Uri;

import com.cyvolio.shortvideolib.provider.dao.scan.AppInfo;

public class AppInfoDataUtils extends AbsCommonDataUtils<AppInfo>{

    private Uri contentUri = ProviderConstants.getContentUri(ProviderConstants.APP_INFO_PATH);

    /**
     * This projection is used for every load; count asks for COUNT(*) instead.
     */
    private String[] projection = new String[] { "APP_ID", "PACKAGE_NAME", "APP_NAME",
            "APP_ICON", "APP_TAG"};

    public AppInfoDataUtils(Class<AppInfo> clazz) {
        super(clazz);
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
