/*
 * Declares the VERSION_INFO table for greenDAO as an abstract DAO over VersionInfo. It is keyed by
 * String rather than Long because the primary-key flag sits on the description column, not on
 * maxOpver.
 */
package com.cyvolio.fileexplorer.provider.dao.scan;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public abstract class VersionInfoDao extends AbstractDao<VersionInfo, String> {

    public static final String TABLENAME = "VERSION_INFO";

    /**
     * Properties of entity VersionInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property maxOpverProperty = new Property(0, Long.class, "maxOpver", false, "MAX_OPVER");
        /**
         * The only column flagged as primary key, which matches the DAO's String key type.
         */
        public final static Property descriptionProperty = new Property(1, String.class, "description", true, "DESCRIPTION");
    }

    public VersionInfoDao(DaoConfig config, ScanDaoSession daoSession) {
        super(config, daoSession);
    }

}
