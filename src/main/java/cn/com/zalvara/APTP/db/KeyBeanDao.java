/*
 * Maps KeyBean objects to the KEY_BEAN table through greenDAO, with one TEXT primary-key column
 * KEY, so the key string is the entity's whole identity. Schema creation and removal, parameter
 * binding and cursor reads follow the same pattern as the cart status DAO, but with a nullable
 * String key in place of a primitive long. DBHelper's key lookups and inserts go through this
 * class via DaoSession.
 */
package cn.com.zalvara.APTP.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.com.zalvara.APTP.bean.KeyBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class KeyBeanDao extends AbstractDao<KeyBean, String> {

    public static final String TABLENAME = "KEY_BEAN";

    /**
     * Properties of entity KeyBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag true makes the KEY string column both the only field
         * and the identity.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
    }


    public KeyBeanDao(DaoConfig config) {
        super(config);
    }

    public KeyBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"KEY_BEAN\" (" +
                "\"KEY\" TEXT PRIMARY KEY NOT NULL );"); // 0: key
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KEY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KeyBean entity) {
        stmt.clearBindings();

        String key = entity.getKey();
        // With a null key the parameter stays unbound after clearBindings and is sent as NULL,
        // which the NOT NULL column rejects.
        if (key != null) {
            stmt.bindString(1, key);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, KeyBean entity) {
        stmt.clearBindings();

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // A NULL column is returned as a Java null rather than a string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public KeyBean readEntity(Cursor cursor, int offset) {
        KeyBean entity = new KeyBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // key
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, KeyBean entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final String updateKeyAfterInsert(KeyBean entity, long rowId) {
        // The rowid is ignored because the identity is the key string already held by the entity,
        // which is returned unchanged.
        return entity.getKey();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(KeyBean entity) {
        if (entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(KeyBean entity) {
        // Unlike the cart status DAO, this answers directly: true exactly when the key string is
        // set.
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
