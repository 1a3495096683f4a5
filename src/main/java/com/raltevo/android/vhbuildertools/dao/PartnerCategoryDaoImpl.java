/*
 * Maps PartnerCategoryEntity objects to and from the four-column PartnerCategoryEntity table
 * through Room, keyed by name. The constructor builds an INSERT OR REPLACE adapter, a delete and
 * an update keyed by name, and a shared statement that removes every row. Each adapter casts its
 * untyped item and binds the four string fields, writing NULL for null ones. getAll reads every
 * row back into entities. insert, upsert and deleteAll each run in one transaction that commits
 * only when their body finishes without throwing.
 */
package com.raltevo.android.vhbuildertools.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.mivazo.frequentflyer.data.aem.local.entities.PartnerCategoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PartnerCategoryDaoImpl implements PartnerCategoryDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertionAdapter;
    private final EntityDeletionOrUpdateAdapter deleteAdapter;
    private final EntityDeletionOrUpdateAdapter updateAdapter;
    private final SharedSQLiteStatement deleteAllStatement;

    public PartnerCategoryDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                // A new row that conflicts on a unique or primary key constraint replaces the
                // stored one instead of failing.
                return "INSERT OR REPLACE INTO `PartnerCategoryEntity` (`name`,`color`,`iconUrl`,`type`) VALUES (?,?,?,?)";
            }

            // The placeholders follow the column list: 1 is name, 2 color, 3 iconUrl and 4 type,
            // and all four are nullable strings.
            protected void bind(SupportSQLiteStatement statement, PartnerCategoryEntity entity) {
                if (entity.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getName());
                }
                if (entity.getColor() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getColor());
                }
                if (entity.getIconUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getIconUrl());
                }
                if (entity.getType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getType());
                }
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object item) {
                this.bind(statement, (PartnerCategoryEntity) item);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            protected String createQuery() {
                // A null name binds NULL, and `name = NULL` is never true, so such an entity
                // deletes nothing.
                return "DELETE FROM `PartnerCategoryEntity` WHERE `name` = ?";
            }

            protected void bindName(SupportSQLiteStatement statement, PartnerCategoryEntity entity) {
                if (entity.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getName());
                }
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object item) {
                this.bindName(statement, (PartnerCategoryEntity) item);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `PartnerCategoryEntity` SET `name` = ?,`color` = ?,`iconUrl` = ?,`type` = ? WHERE `name` = ?";
            }

            // name is bound twice from the same getter: at 1 as the new value and at 5 in the
            // WHERE clause. An update therefore rewrites color, iconUrl and type of a stored row
            // but never renames it. OR ABORT stops the statement on a constraint violation.
            protected void bindUpdate(SupportSQLiteStatement statement, PartnerCategoryEntity entity) {
                if (entity.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getName());
                }
                if (entity.getColor() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getColor());
                }
                if (entity.getIconUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getIconUrl());
                }
                if (entity.getType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getType());
                }
                if (entity.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getName());
                }
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object item) {
                this.bindUpdate(statement, (PartnerCategoryEntity) item);
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The lower-case table name still matches, because SQLite compares identifiers
                // without regard to case.
                return "delete from partnercategoryentity";
            }
        };
    }

    /**
     * Empty because all four columns are plain strings handled inline.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll() {
        // The check comes before acquire, so a failed check leaves nothing to release.
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement acquire = this.deleteAllStatement.acquire();
        try {
            this.database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                // If the delete throws, this is skipped and endTransaction ends without
                // committing.
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            // Runs even when the transaction throws, so the shared statement is always handed
            // back.
            this.deleteAllStatement.release(acquire);
        }
    }

    @Override
    public List getAll() {
        // The query has no placeholders, so the argument count is 0. The pooled query object is
        // released in the finally.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from partnercategoryentity", 0);
        this.database.assertNotSuspendingTransaction();
        // Unlike getByIds in the offer DAO, this read is not wrapped in
        // database.beginTransaction()/setTransactionSuccessful()/endTransaction(). Only the cursor
        // and the query are cleaned up.
        final Cursor _cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Found by name because the query is select *; a missing column throws.
            final int nameColumnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int colorColumnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int iconUrlColumnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int typeColumnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            // Presized to the row count, and empty when the table has no rows.
            final ArrayList<PartnerCategoryEntity> list = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Each column that is SQL NULL is read as null. The constructor arguments follow
                // the table order: name, color, iconUrl, type.
                list.add(new PartnerCategoryEntity(_cursor.isNull(nameColumnIndexOrThrow) ? null : _cursor.getString(nameColumnIndexOrThrow), _cursor.isNull(colorColumnIndexOrThrow) ? null : _cursor.getString(colorColumnIndexOrThrow), _cursor.isNull(iconUrlColumnIndexOrThrow) ? null : _cursor.getString(iconUrlColumnIndexOrThrow), _cursor.isNull(typeColumnIndexOrThrow) ? null : _cursor.getString(typeColumnIndexOrThrow)));
            }
            // With no ORDER BY, rows come back in whatever order SQLite returns them.
            return list;
        } finally {
            _cursor.close();
            query.release();
        }
    }

    @Override
    public void upsert(final List list) {
        this.database.beginTransaction();
        try {
            // This runs PartnerCategoryDao's default upsert between beginTransaction() and
            // setTransactionSuccessful() without a preceding
            // database.assertNotSuspendingTransaction() call.
            PartnerCategoryDao.DefaultImpls.upsert(this, list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insert(List entity) {
        // The check runs before the transaction opens, and the whole list then commits together or
        // not at all.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Items are cast to PartnerCategoryEntity when bound. Any other type throws
            // ClassCastException and setTransactionSuccessful() is skipped.
            this.insertionAdapter.insert(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
