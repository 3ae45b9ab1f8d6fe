package com.cyvolio.downloadprovider.database.greendao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/** The DAOs of the app's greenDAO database, sharing one identity scope per session. */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig collectionFolderInfoDaoConfig;
    private final DaoConfig albumPublishTaskCacheInfoDaoConfig;

    private final CollectionFolderInfoDao collectionFolderInfoDao;
    private final AlbumPublishTaskCacheInfoDao albumPublishTaskCacheInfoDao;

    public DaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        collectionFolderInfoDaoConfig = daoConfigMap.get(CollectionFolderInfoDao.class).clone();
        collectionFolderInfoDaoConfig.initIdentityScope(type);
        albumPublishTaskCacheInfoDaoConfig = daoConfigMap.get(AlbumPublishTaskCacheInfoDao.class).clone();
        albumPublishTaskCacheInfoDaoConfig.initIdentityScope(type);

        collectionFolderInfoDao = new CollectionFolderInfoDao(collectionFolderInfoDaoConfig, this);
        albumPublishTaskCacheInfoDao = new AlbumPublishTaskCacheInfoDao(albumPublishTaskCacheInfoDaoConfig, this);

        registerDao(com.cyvolio.downloadprovider.download.collectionfolder.CollectionFolderInfo.class,
                collectionFolderInfoDao);
        registerDao(com.cyvolio.downloadprovider.contentpublish.album.model.AlbumPublishTaskCacheInfo.class,
                albumPublishTaskCacheInfoDao);
    }

    public void clear() {
        collectionFolderInfoDaoConfig.clearIdentityScope();
        albumPublishTaskCacheInfoDaoConfig.clearIdentityScope();
    }

    public CollectionFolderInfoDao getCollectionFolderInfoDao() {
        return collectionFolderInfoDao;
    }

    public AlbumPublishTaskCacheInfoDao getAlbumPublishTaskCacheInfoDao() {
        return albumPublishTaskCacheInfoDao;
    }
}
