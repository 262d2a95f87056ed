/*
 * Builds one DAO per entity type on a single database handle: it copies each DaoConfig from the
 * supplied map, gives the copy an identity scope of the requested type, builds CartStatusBeanDao
 * and KeyBeanDao on those copies and registers them by entity class. clear() empties both identity
 * scopes. The map must hold configs for both DAO classes, or get() returns null and the clone call
 * throws.
 */
package cn.com.zalvara.APTP.db;

import cn.com.zalvara.APTP.bean.CartStatusBean;
import cn.com.zalvara.APTP.bean.KeyBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig cartStatusBeanDaoConfig;
    private final DaoConfig keyBeanDaoConfig;

    private final CartStatusBeanDao cartStatusBeanDao;
    private final KeyBeanDao keyBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope, leaving the shared config in the map
        // untouched.
        cartStatusBeanDaoConfig = daoConfigMap.get(CartStatusBeanDao.class).clone();
        cartStatusBeanDaoConfig.initIdentityScope(type);

        keyBeanDaoConfig = daoConfigMap.get(KeyBeanDao.class).clone();
        keyBeanDaoConfig.initIdentityScope(type);

        cartStatusBeanDao = new CartStatusBeanDao(cartStatusBeanDaoConfig, this);
        keyBeanDao = new KeyBeanDao(keyBeanDaoConfig, this);

        // Registration lets the base session find the right DAO from an entity's class in its
        // generic methods.
        registerDao(CartStatusBean.class, cartStatusBeanDao);
        registerDao(KeyBean.class, keyBeanDao);
    }
    
    /**
     * Drops entities cached in both identity scopes, so later reads are rebuilt from the database.
     */
    public void clear() {
        cartStatusBeanDaoConfig.clearIdentityScope();
        keyBeanDaoConfig.clearIdentityScope();
    }

    public CartStatusBeanDao getCartStatusBeanDao() {
        return cartStatusBeanDao;
    }

    public KeyBeanDao getKeyBeanDao() {
        return keyBeanDao;
    }

}
