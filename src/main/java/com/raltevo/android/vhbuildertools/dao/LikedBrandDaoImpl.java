/*
 * Room data-access implementation for LikedBrandEntity rows, each holding an id, a brandType and a
 * liked flag. The constructor prepares insert, delete, update and delete-all statements against
 * the given database. The write methods run those statements inside a transaction that commits
 * only if the statement finished without throwing. The read methods run a query, map each cursor
 * row to a new entity, and close the cursor and release the query in a finally block. replaceAll
 * wraps the interface's default implementation in one outer transaction.
 */
package com.raltevo.android.vhbuildertools.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.mivazo.frequentflyer.data.aem.local.entities.LikedBrandEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LikedBrandDaoImpl implements LikedBrandDao2 {
    private final RoomDatabase __db;
    /**
     * SQLite replaces a row that conflicts with an existing key instead of failing the insert, so
     * inserting an entity whose key already exists overwrites that row.
     */
    private final EntityInsertionAdapter __insertionAdapterOfLikedBrandEntity;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLikedBrandEntity;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfLikedBrandEntity;
    /**
     * One compiled statement is shared across calls, so each use must acquire it and release it
     * afterwards, as deleteAll does.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public LikedBrandDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLikedBrandEntity = new EntityInsertionAdapter(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `LikedBrandEntity` (`id`,`brandType`,`liked`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                // Room calls this untyped overload, and the cast means passing anything but a
                // LikedBrandEntity throws ClassCastException.
                bind(statement, (LikedBrandEntity) entity);
            }

            protected void bind(SupportSQLiteStatement statement, LikedBrandEntity entity) {
                // Null ids go through bindNull because the framework statement's bindString
                // rejects null.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getBrandType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getBrandType());
                }
                // SQLite has no boolean type, so liked is stored as 1 or 0 and read back as true
                // for any non-zero value.
                statement.bindLong(3, entity.getLiked() ? (long) 1 : (long) 0);
            }
        };
        this.__deletionAdapterOfLikedBrandEntity = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            protected String createQuery() {
                // Matches on id alone, so a delete removes the row with that id whatever its
                // brandType. A null id matches nothing, because NULL = NULL is never true in SQL.
                return "DELETE FROM `LikedBrandEntity` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (LikedBrandEntity) entity);
            }

            protected void bind(SupportSQLiteStatement statement, LikedBrandEntity entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
            }
        };
        this.__updateAdapterOfLikedBrandEntity = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            protected String createQuery() {
                // The entity's own id is both the new value and the WHERE key, so an update cannot
                // change a row's id; a constraint conflict aborts the statement.
                return "UPDATE OR ABORT `LikedBrandEntity` SET `id` = ?,`brandType` = ?,`liked` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (LikedBrandEntity) entity);
            }

            protected void bind(SupportSQLiteStatement statement, LikedBrandEntity entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getBrandType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getBrandType());
                }
                statement.bindLong(3, entity.getLiked() ? (long) 1 : (long) 0);
                if (entity.getId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from LikedBrandEntity";
            }
        };
    }

    /**
     * No type converters are needed because every column maps to a string or an integer.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    public void delete(LikedBrandEntity entity) {
        // Room's guard that throws if this blocking call is made from within a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfLikedBrandEntity.handle(entity);
            // Reached only if handle did not throw; without it, endTransaction rolls the delete
            // back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public void insert(LikedBrandEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfLikedBrandEntity.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<LikedBrandEntity> getAll() {
        // Pooled query with no arguments; it goes back to the pool in the finally block.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from LikedBrandEntity", 0);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            // Column positions are looked up once before the loop, and a missing column throws
            // IllegalArgumentException here rather than producing wrong data.
            int idColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int brandTypeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "brandType");
            int likedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "liked");
            // An empty table gives an empty list, never null.
            List<LikedBrandEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String entityId;
                if (cursor.isNull(idColumnIndex)) {
                    entityId = null;
                } else {
                    entityId = cursor.getString(idColumnIndex);
                }
                String entityBrandType;
                if (cursor.isNull(brandTypeColumnIndex)) {
                    entityBrandType = null;
                } else {
                    entityBrandType = cursor.getString(brandTypeColumnIndex);
                }
                boolean entityLiked;
                entityLiked = cursor.getInt(likedColumnIndex) != 0;
                LikedBrandEntity item = new LikedBrandEntity(entityId, entityBrandType, entityLiked);
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void replaceAll(List list) {
        // Runs the interface's default replaceAll inside one transaction. Any writes it makes
        // through this DAO's own transactional methods nest inside it, so they are committed
        // together or rolled back together if anything throws.
        __db.beginTransaction();
        try {
            LikedBrandDao2.DefaultImpls.replaceAll(this, list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired outside the transaction and released in the outer
        // finally, so it returns to the pool even when the delete or the commit fails.
        SupportSQLiteStatement statement = __preparedStmtOfDeleteAll.acquire();
        try {
            __db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteAll.release(statement);
        }
    }

    @Override
    public void insertAll(List list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All entities are inserted in one transaction, so if any insert throws, none of the
            // list is kept; the adapter casts each element to LikedBrandEntity.
            __insertionAdapterOfLikedBrandEntity.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LikedBrandEntity findByIdAndBrandType(String id, String brandType) {
        // A null argument is bound as NULL, and since id = NULL is never true in SQL, such a call
        // returns null.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("Select * from LikedBrandEntity WHERE id = ? AND brandType = ? ", 2);
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        if (brandType == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, brandType);
        }
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            int idColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int brandTypeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "brandType");
            int likedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "liked");
            // Only the first matching row is mapped; any further rows are ignored.
            if (cursor.moveToFirst()) {
                String entityId;
                if (cursor.isNull(idColumnIndex)) {
                    entityId = null;
                } else {
                    entityId = cursor.getString(idColumnIndex);
                }
                String entityBrandType;
                if (cursor.isNull(brandTypeColumnIndex)) {
                    entityBrandType = null;
                } else {
                    entityBrandType = cursor.getString(brandTypeColumnIndex);
                }
                boolean entityLiked;
                entityLiked = cursor.getInt(likedColumnIndex) != 0;
                LikedBrandEntity result = new LikedBrandEntity(entityId, entityBrandType, entityLiked);
                return result;
            } else {
                // No matching row gives null rather than an exception.
                LikedBrandEntity result = null;
                return result;
            }
        } finally {
            cursor.close();
            statement.release();
        }
    }

}
