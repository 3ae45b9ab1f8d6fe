/*
 * Declares the APP_INFO table for greenDAO as an abstract DAO over AppInfo, keyed by Long.
 * Properties gives each column its ordinal, Java type, property name, primary-key flag and column
 * name, and AppInfo reads these column names when it converts to and from rows.
 */
package com.cyvolio.fileexplorer.provider.dao.scan;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public abstract class AppInfoDao extends AbstractDao<AppInfo, Long> {

    public static final String TABLENAME = "APP_INFO";

    /**
     * Properties of entity AppInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only entry flagged as primary key, which matches the DAO's Long key type.
         */
        public final static Property appIdProperty = new Property(0, Long.class, "appId", true, "APP_ID");
        public final static Property packageNameProperty = new Property(1, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property appNameProperty = new Property(2, String.class, "appName", false, "APP_NAME");
        public final static Property appIconProperty = new Property(3, String.class, "appIcon", false, "APP_ICON");
        public final static Property appTagProperty = new Property(4, String.class, "appTag", false, "APP_TAG");
    }

    public AppInfoDao(DaoConfig config, ScanDaoSession daoSession) {
        super(config, daoSession);
    }

}
