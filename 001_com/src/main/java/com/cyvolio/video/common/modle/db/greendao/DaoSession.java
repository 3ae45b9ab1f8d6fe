package com.cyvolio.video.common.modle.db.greendao;

import com.cyvolio.video.common.modle.bean.LocalHistoryBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of the video pages' database: the local watch history.
 */
public class DaoSession extends AbstractDaoSession {
    private final LocalHistoryBeanDao localHistoryBeanDao;

    public DaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        DaoConfig config = daoConfigMap.get(LocalHistoryBeanDao.class).clone();
        config.initIdentityScope(type);
        localHistoryBeanDao = new LocalHistoryBeanDao(config, this);
        registerDao(LocalHistoryBean.class, localHistoryBeanDao);
    }

    public LocalHistoryBeanDao getLocalHistoryBeanDao() {
        return localHistoryBeanDao;
    }
}
