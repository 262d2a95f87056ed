/*
 * Maps CartStatusBean objects to the CART_STATUS_BEAN SQLite table through greenDAO: a long
 * primary key in "_id" and a boolean kept as INTEGER 0 or 1 in IS_CHECKED. createTable and
 * dropTable manage the schema, bindValues writes entity fields into statement parameters, and
 * readKey and readEntity rebuild values from a cursor. Property ordinals 0 and 1, the CREATE TABLE
 * column order, the 1-based bind indexes and the cursor offsets must all line up, so a new column
 * has to be added in the same position in each.
 */
package cn.com.zalvara.APTP.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.com.zalvara.APTP.bean.CartStatusBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CartStatusBeanDao extends AbstractDao<CartStatusBean, Long> {

    public static final String TABLENAME = "CART_STATUS_BEAN";

    /**
     * Properties of entity CartStatusBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag true ties Id to the "_id" column; IsChecked is
         * ordinal 1 and is not a key.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property IsChecked = new Property(1, boolean.class, "isChecked", false, "IS_CHECKED");
    }


    public CartStatusBeanDao(DaoConfig config) {
        super(config);
    }

    public CartStatusBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true adds IF NOT EXISTS, so a second call on an existing table does nothing
        // instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CART_STATUS_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"IS_CHECKED\" INTEGER NOT NULL );"); // 1: isChecked
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CART_STATUS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CartStatusBean entity) {
        stmt.clearBindings();

        // Bind indexes start at 1, so index 1 fills "_id" and index 2 fills IS_CHECKED; the id is
        // a primitive long and is always bound, with no null check.
        stmt.bindLong(1, entity.getId());
        // true is stored as 1 and false as 0, which satisfies the INTEGER NOT NULL column.
        stmt.bindLong(2, entity.getIsChecked() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CartStatusBean entity) {
        stmt.clearBindings();

        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getIsChecked() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so the id is at offset and
        // IS_CHECKED at offset + 1.
        return cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public CartStatusBean readEntity(Cursor cursor, int offset) {
        CartStatusBean entity = new CartStatusBean( //
                cursor.getLong(offset + 0), // id
                cursor.getShort(offset + 1) != 0 // isChecked
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, CartStatusBean entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setIsChecked(cursor.getShort(offset + 1) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(CartStatusBean entity, long rowId) {
        // For an INTEGER PRIMARY KEY column SQLite's rowid is the "_id" value, so copying rowId
        // into the entity keeps it in step with the table.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(CartStatusBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(CartStatusBean entity) {
        // Always throws, because the id is a primitive long and never null, so callers cannot use
        // this to test for a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update() calls, which DBHelper.modifyStatus relies on.
        return true;
    }

}
