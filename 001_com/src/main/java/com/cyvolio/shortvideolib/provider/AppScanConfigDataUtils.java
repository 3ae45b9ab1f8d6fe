/*
 * Table helper for app scan configuration rows. It supplies the URI and a twelve-column
 * projection, and adds two single-condition loads, one by app id and one by state. Each builds its
 * clause with SelectionBuilder and passes it to the inherited load.
 */
package com.cyvolio.shortvideolib.provider;

import android.net.Uri;

import com.cyvolio.shortvideolib.provider.dao.scan.AppScanConfig;

import java.util.List;

public class AppScanConfigDataUtils extends AbsCommonDataUtils<AppScanConfig> {
    private Uri contentUri = ProviderConstants.getContentUri(ProviderConstants.APPSCAN_CONFIG_PATH);

    private String[] projection = new String[] {"DIR_ID", "APP_ID", "DIR_NAME",
            "DIR_TYPE", "SUB_DIR_NAME", "SUB_DIR_FLAG", "DIRECT_NAME",
            "APP_DIR_TAG", "STATE", "APP_DIR_PATH", "NOTIFICATION",
            "USER_MODIFIED"};

    public AppScanConfigDataUtils(Class<AppScanConfig> clazz) {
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

    /**
     * The id is bound as a string argument. The result holds every row with that APP_ID, and is
     * null only if the query throws SQLiteException.
     */
    public List<AppScanConfig> loadById(long appIds) {
        SelectionBuilder builder = new SelectionBuilder();
        builder.where("APP_ID =?", String.valueOf(appIds));
        return load(builder.getSelection(), builder.getSelectionArgs(), null);
    }

    public List<AppScanConfig> loadByState(String states) {
        SelectionBuilder builder = new SelectionBuilder();
        // A null state becomes an empty-string argument. Because the clause compares with =, rows
        // whose STATE is NULL are not matched in either case.
        builder.where("STATE =?", states == null ? "" : states);
        return load(builder.getSelection(), builder.getSelectionArgs(), null);
    }
}
