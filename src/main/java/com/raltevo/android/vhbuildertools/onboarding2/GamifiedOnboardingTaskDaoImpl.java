/*
 * Stores and reads onboarding task rows. Writes go through one insertion adapter inside a
 * transaction, and insertOne wraps its entity in a one-item list. Both reads share a private query
 * helper, which binds zero or one argument, maps the two columns into entities, and always closes
 * its cursor and statement.
 */
package com.raltevo.android.vhbuildertools.onboarding2;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivazo.frequentflyer.data.model.GamifiedOnboardingTaskEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO over the GamifiedOnboardingTaskEntity table (gamifiedOnboardingTaskCode, completionStatus).
 */
public final class GamifiedOnboardingTaskDaoImpl implements GamifiedOnboardingTaskDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<GamifiedOnboardingTaskEntity> __insertionAdapterOfTask;

    public GamifiedOnboardingTaskDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // With INSERT OR REPLACE, a row that conflicts on a key replaces the stored row instead of
        // failing the insert.
        this.__insertionAdapterOfTask = new EntityInsertionAdapter<GamifiedOnboardingTaskEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `GamifiedOnboardingTaskEntity` (`gamifiedOnboardingTaskCode`,`completionStatus`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, GamifiedOnboardingTaskEntity entity) {
                statement.bindString(1, entity.getGamifiedOnboardingTaskCode());
                // The flag is stored as 1 or 0; query turns it back into a boolean with != 0.
                statement.bindLong(2, entity.getCompletionStatus() ? 1 : 0);
            }
        };
    }

    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertList(List entities) {
        __db.assertNotSuspendingTransaction();
        // The whole list is one transaction: if any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back every row in it.
        __db.beginTransaction();
        try {
            // The list must hold only GamifiedOnboardingTaskEntity values, because the adapter is
            // typed for them.
            __insertionAdapterOfTask.insert((List<GamifiedOnboardingTaskEntity>) entities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertOne(Object entity) {
        insertList(Collections.singletonList(entity));
    }

    @Override
    public GamifiedOnboardingTaskEntity getTaskByName(String name) {
        List<GamifiedOnboardingTaskEntity> tasks = query("SELECT * FROM GamifiedOnboardingTaskEntity WHERE gamifiedOnboardingTaskCode = ?", name);
        // No matching row gives null; if more than one row matches, the first one read is
        // returned.
        return tasks.isEmpty() ? null : tasks.get(0);
    }

    @Override
    public List<GamifiedOnboardingTaskEntity> getAllTasks() {
        return query("SELECT * FROM GamifiedOnboardingTaskEntity", null);
    }

    private List<GamifiedOnboardingTaskEntity> query(String sql, String code) {
        // The argument count is 1 only when a code is given. For example,
        // getTaskByName("FIRSTFAV") binds one argument, while getAllTasks passes null and binds
        // none.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, code == null ? 0 : 1);
        if (code != null) {
            statement.bindString(1, code);
        }
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gamifiedOnboardingTaskCode");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completionStatus");
            List<GamifiedOnboardingTaskEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(new GamifiedOnboardingTaskEntity(cursor.getString(codeIndex), cursor.getInt(statusIndex) != 0));
            }
            return result;
        } finally {
            // Runs even when reading fails, so the cursor is closed and the statement goes back to
            // Room's pool.
            cursor.close();
            statement.release();
        }
    }
}
