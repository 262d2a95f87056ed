/*
 * Static helpers over the DaoSession from MyApplication.getDaoSession(): they look up, insert,
 * update and delete CartStatusBean rows by goods id, and look up and insert KeyBean rows by key
 * string. Each insert first queries for an existing row and skips silently when one is found,
 * while an update runs only when the row already exists. Every call builds a fresh query, so
 * nothing is cached in this class.
 */
package cn.com.zalvara.APTP.db;

import cn.com.zalvara.APTP.bean.CartStatusBean;
import cn.com.zalvara.APTP.bean.KeyBean;
import cn.com.zalvara.APTP.config.MyApplication;

import org.greenrobot.greendao.query.QueryBuilder;

public class DBHelper {


    public static CartStatusBean queryStatus(long goodId) {
        QueryBuilder<CartStatusBean> qb = MyApplication.getDaoSession().getCartStatusBeanDao().queryBuilder();
        // unique() yields null when nothing matches; since Id is the primary key, at most one row
        // can match.
        CartStatusBean bean = qb.where(CartStatusBeanDao.Properties.Id.eq(goodId)).build().unique();
        if (bean != null) {
            return bean;
        } else return null;
    }

    public static boolean isHave(long goodsId) {
        QueryBuilder<CartStatusBean> qb = MyApplication.getDaoSession().getCartStatusBeanDao().queryBuilder();

        CartStatusBean bean = qb.where(CartStatusBeanDao.Properties.Id.eq(goodsId)).build().unique();
        return bean != null;
    }

    public static void insertStatus(CartStatusBean bean) {
        // When the id already exists this is a no-op, so the new isChecked value is not saved;
        // modifyStatus is the way to change it.
        CartStatusBean n = queryStatus(bean.getId());
        if (n == null) {
            MyApplication.getDaoSession().getCartStatusBeanDao().insert(bean);
        }
    }

    public static boolean isHaveKey(String key) {
        QueryBuilder<KeyBean> qb = MyApplication.getDaoSession().getKeyBeanDao().queryBuilder();
        // Same lookup as queryKey, reduced to whether a row was found.
        KeyBean bean = qb.where(KeyBeanDao.Properties.Key.eq(key)).build().unique();
        return bean != null;
    }

    public static void insertKy(KeyBean bean) {
        // A key already stored leaves the table unchanged, so inserting the same key twice yields
        // one row.
        KeyBean n = queryKey(bean.getKey());
        if (n == null) {
            MyApplication.getDaoSession().getKeyBeanDao().insert(bean);
        }
    }

    public static KeyBean queryKey(String key) {
        QueryBuilder<KeyBean> qb = MyApplication.getDaoSession().getKeyBeanDao().queryBuilder();
        KeyBean bean = qb.where(KeyBeanDao.Properties.Key.eq(key)).build().unique();
        if (bean != null) {
            return bean;
        } else return null;
    }


    public static void modifyStatus(CartStatusBean bean) {
        CartStatusBean n = queryStatus(bean.getId());
        if (n != null) {
            // update() matches on the bean's id; without an existing row nothing is written, so a
            // new status must go through insertStatus first.
            MyApplication.getDaoSession().getCartStatusBeanDao().update(bean);
        }
    }

    public static void deleteStatus(long id) {
        // Runs without a prior lookup; an id with no row deletes nothing.
        MyApplication.getDaoSession().getCartStatusBeanDao().deleteByKey(id);
    }


}
