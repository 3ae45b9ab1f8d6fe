/*
 * Declares the APP_SCAN_CONFIG table for greenDAO as an abstract DAO over AppScanConfig, keyed by
 * Long. Properties gives each of the twelve columns its ordinal, Java type, property name,
 * primary-key flag and column name. AppScanConfig reads these names in both directions of
 * conversion, so a renamed column changes reading and writing together.
 */
package com.cyvolio.fileexplorer.provider.dao.scan;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public abstract class AppScanConfigDao extends AbstractDao<AppScanConfig, Long> {

    public static final String TABLENAME = "APP_SCAN_CONFIG";

    /**
     * Properties of entity AppScanConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * dirId is the one column flagged as primary key, matching the DAO's Long key type.
         */
        public final static Property dirIdProperty = new Property(0, Long.class, "dirId", true, "DIR_ID");
        public final static Property appIdProperty = new Property(1, Long.class, "appId", false, "APP_ID");
        public final static Property dirNameProperty = new Property(2, String.class, "dirName", false, "DIR_NAME");
        /**
         * Declared Integer; AppScanConfig reads this column with getInt, so it comes back
         * non-null.
         */
        public final static Property dirTypeProperty = new Property(3, Integer.class, "dirType", false, "DIR_TYPE");
        public final static Property subDirNameProperty = new Property(4, String.class, "subDirName", false, "SUB_DIR_NAME");
        public final static Property subDirFlagProperty = new Property(5, String.class, "subDirFlag", false, "SUB_DIR_FLAG");
        public final static Property directNameProperty = new Property(6, String.class, "directName", false, "DIRECT_NAME");
        public final static Property appDirTagProperty = new Property(7, String.class, "appDirTag", false, "APP_DIR_TAG");
        public final static Property stateProperty = new Property(8, String.class, "state", false, "STATE");
        public final static Property appDirPathProperty = new Property(9, String.class, "appDirPath", false, "APP_DIR_PATH");
        /**
         * Declared Boolean here, though AppScanConfig writes this column and USER_MODIFIED as the
         * strings "1" or "0" and reads them with getInt.
         */
        public final static Property notificationProperty = new Property(10, Boolean.class, "notification", false, "NOTIFICATION");
        public final static Property userModifiedProperty = new Property(11, Boolean.class, "userModified", false, "USER_MODIFIED");
    }

    public AppScanConfigDao(DaoConfig config, ScanDaoSession daoSession) {
        super(config, daoSession);
    }

}
