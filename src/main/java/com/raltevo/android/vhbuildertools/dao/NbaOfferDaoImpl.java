/*
 * Maps NBAOfferEntity objects to and from rows of the NBAOfferEntity table through Room. The
 * constructor builds the write statements once. These are an INSERT OR REPLACE over all seventeen
 * columns, a delete and an update keyed by nbaId, and a shared statement that empties the table.
 * Each adapter casts its untyped item to NBAOfferEntity and binds it field by field, spreading the
 * nested terms object over the four nba_term_ columns. getByIds builds an IN query sized to its
 * argument and rebuilds each entity from the cursor. deleteAll, getByIds, insert and upsert each
 * run inside a transaction that is committed only when its body finishes without throwing.
 */
package com.raltevo.android.vhbuildertools.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import com.raltevo.android.vhbuildertools.mapping.NBATermsEntity;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.mivazo.frequentflyer.data.aem.local.entities.NBAOfferEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Beyond the database, the only state is the adapters and the statement built in the constructor,
 * which are reused on every call.
 */
public final class NbaOfferDaoImpl implements NbaOfferDao {
    private final RoomDatabase database;
    /**
     * Used by insert, this adapter fills the 17 placeholders in the same order as the column list
     * of its SQL.
     */
    private final EntityInsertionAdapter insertionAdapter;
    private final EntityDeletionOrUpdateAdapter deleteAdapter;
    private final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * deleteAll borrows this compiled statement with acquire and must hand it back with release so
     * it can be reused.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public NbaOfferDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                // With OR REPLACE, a new row that conflicts on a unique or primary key constraint
                // replaces the stored row instead of failing. Placeholder n takes the nth column
                // named in the list.
                return "INSERT OR REPLACE INTO `NBAOfferEntity` (`analyticsMetadata`,`offerId`,`componentKey`,`ctaLabel`,`ctaUrl`,`ctaType`,`ctaStyle`,`secureLogin`,`description`,`imageUrl`,`nbaId`,`statusBoostOffer`,`title`,`nba_term_iconUrl`,`nba_term_modalLabel`,`nba_term_modalText`,`nba_term_modalTitle`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds placeholders 1 to 17 in column order. Each nullable string field is stored as
            // SQL NULL through bindNull when it is null, and with bindString otherwise.
            protected void bind(SupportSQLiteStatement statement, NBAOfferEntity entity) {
                if (entity.getAnalyticsMetadata() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getAnalyticsMetadata());
                }
                if (entity.getOfferId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getOfferId());
                }
                if (entity.getComponentKey() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getComponentKey());
                }
                if (entity.getCtaLabel() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getCtaLabel());
                }
                if (entity.getCtaUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getCtaUrl());
                }
                if (entity.getCtaType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getCtaType());
                }
                if (entity.getCtaStyle() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getCtaStyle());
                }
                // secureLogin is a nullable Boolean stored as an integer: null gives NULL, true
                // gives 1 and false gives 0. All three states survive the round trip back through
                // getByIds.
                final Integer secureLoginValue = entity.getSecureLogin() == null ? null : (entity.getSecureLogin() ? 1 : 0);
                if (secureLoginValue == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, secureLoginValue.intValue());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getDescription());
                }
                if (entity.getImageUrl() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getImageUrl());
                }
                if (entity.getNbaId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getNbaId());
                }
                // Bound with no null check: true gives 1, false gives 0.
                statement.bindLong(12, entity.getStatusBoostOffer() ? 1L : 0L);
                if (entity.getTitle() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getTitle());
                }
                // getTerms() must not return null. Its four getters are called directly, so a null
                // terms object throws NullPointerException before the statement runs.
                final NBATermsEntity term = entity.getTerms();
                if (term.getIconUrl() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, term.getIconUrl());
                }
                if (term.getModalLabel() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, term.getModalLabel());
                }
                if (term.getModalText() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, term.getModalText());
                }
                if (term.getModalTitle() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, term.getModalTitle());
                }
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object item) {
                // The adapter calls this for each item, and the cast rejects anything that is not
                // an NBAOfferEntity.
                this.bind(statement, (NBAOfferEntity) item);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            protected String createQuery() {
                // Deletes by nbaId alone. A null nbaId binds NULL, and `nbaId = NULL` is never
                // true in SQL, so such an entity deletes nothing.
                return "DELETE FROM `NBAOfferEntity` WHERE `nbaId` = ?";
            }

            protected void bindId(SupportSQLiteStatement statement, NBAOfferEntity entity) {
                if (entity.getNbaId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getNbaId());
                }
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object item) {
                this.bindId(statement, (NBAOfferEntity) item);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            protected String createQuery() {
                // Placeholders 1 to 17 set every column in the insert order, and placeholder 18
                // picks the row by nbaId. OR ABORT makes a constraint violation abort this
                // statement rather than replace rows.
                return "UPDATE OR ABORT `NBAOfferEntity` SET `analyticsMetadata` = ?,`offerId` = ?,`componentKey` = ?,`ctaLabel` = ?,`ctaUrl` = ?,`ctaType` = ?,`ctaStyle` = ?,`secureLogin` = ?,`description` = ?,`imageUrl` = ?,`nbaId` = ?,`statusBoostOffer` = ?,`title` = ?,`nba_term_iconUrl` = ?,`nba_term_modalLabel` = ?,`nba_term_modalText` = ?,`nba_term_modalTitle` = ? WHERE `nbaId` = ?";
            }

            // Binds the same 17 values as the insert adapter, then nbaId again at 18. Slots 11 and
            // 18 come from the same getter, so an update never moves a row to a new nbaId. An
            // entity whose nbaId is null matches no row.
            protected void bindUpdate(SupportSQLiteStatement statement, NBAOfferEntity entity) {
                if (entity.getAnalyticsMetadata() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getAnalyticsMetadata());
                }
                if (entity.getOfferId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getOfferId());
                }
                if (entity.getComponentKey() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getComponentKey());
                }
                if (entity.getCtaLabel() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getCtaLabel());
                }
                if (entity.getCtaUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getCtaUrl());
                }
                if (entity.getCtaType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getCtaType());
                }
                if (entity.getCtaStyle() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getCtaStyle());
                }
                final Integer secureLoginValue = entity.getSecureLogin() == null ? null : (entity.getSecureLogin() ? 1 : 0);
                if (secureLoginValue == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, secureLoginValue.intValue());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getDescription());
                }
                if (entity.getImageUrl() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getImageUrl());
                }
                if (entity.getNbaId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getNbaId());
                }
                statement.bindLong(12, entity.getStatusBoostOffer() ? 1L : 0L);
                if (entity.getTitle() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getTitle());
                }
                final NBATermsEntity term = entity.getTerms();
                if (term.getIconUrl() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, term.getIconUrl());
                }
                if (term.getModalLabel() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, term.getModalLabel());
                }
                if (term.getModalText() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, term.getModalText());
                }
                if (term.getModalTitle() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, term.getModalTitle());
                }
                if (entity.getNbaId() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getNbaId());
                }
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object item) {
                this.bindUpdate(statement, (NBAOfferEntity) item);
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // No WHERE clause, so one execution removes every row.
                return "delete FROM NBAOfferEntity";
            }
        };
    }

    /**
     * Empty because every column is read and written here with plain string or integer calls, so
     * no type converters are needed.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll() {
        // The check comes before acquire, so a failed check leaves no statement to release.
        this.database.assertNotSuspendingTransaction();
        // The outer finally returns this statement to the shared slot even if the transaction
        // throws.
        final SupportSQLiteStatement acquire = this.deleteAllStatement.acquire();
        try {
            this.database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                // If executeUpdateDelete throws, this is skipped, and endTransaction then ends the
                // transaction without committing the delete.
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteAllStatement.release(acquire);
        }
    }

    @Override
    public List getByIds(final List list) {
        final StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("select * from NBAOfferEntity where nbaId IN (");
        final int length = list.size();
        // Writes one placeholder per id, separated by commas. For ids ["a", null, "b"] the SQL
        // becomes `select * from NBAOfferEntity where nbaId IN (?,?,?)`. An empty list gives `IN
        // ()` with nothing to bind.
        StringUtil.appendPlaceholders(stringBuilder, length);
        stringBuilder.append(")");
        // The argument count equals the number of placeholders. The query object is pooled by Room
        // and released in the inner finally.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(stringBuilder.toString(), length + 0);
        final Iterator<String> iterator = list.iterator();
        // Bind positions are 1-based. In the example, 1 gets "a", 2 gets NULL and 3 gets "b". The
        // NULL slot matches no row, because a comparison with NULL is never true.
        int i = 1;
        while (iterator.hasNext()) {
            final String str = (String) iterator.next();
            if (str == null) {
                query.bindNull(i);
            } else {
                query.bindString(i, str);
            }
            ++i;
        }
        this.database.assertNotSuspendingTransaction();
        // The read runs inside a transaction that is marked successful only after every row has
        // been built.
        this.database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(this.database, query, false, null);
            try {
                // Columns are found by name because the query is select *, and a missing column
                // makes getColumnIndexOrThrow throw. Each index belongs to the column string
                // passed, whatever the variable is called. For example, nbaIdColumnIndexOrThrow
                // holds imageUrl and imageUrlColumnIndexOrThrow holds nbaId.
                final int endIndexColumnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(_cursor, "analyticsMetadata");
                final int indexColumnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
                final int startIndexColumnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(_cursor, "componentKey");
                final int durationColumnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(_cursor, "ctaLabel");
                final int gravityColumnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(_cursor, "ctaUrl");
                final int swipeLeftColumnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(_cursor, "ctaType");
                final int swipeRightColumnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(_cursor, "ctaStyle");
                final int startFrameIndexColumnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(_cursor, "secureLogin");
                final int endFrameIndexColumnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                final int nbaIdColumnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                final int imageUrlColumnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(_cursor, "nbaId");
                final int statusBoostOfferColumnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(_cursor, "statusBoostOffer");
                final int titleColumnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                final int iconUrlColumnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(_cursor, "nba_term_iconUrl");
                final int modalLabelColumnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(_cursor, "nba_term_modalLabel");
                final int modalTextColumnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(_cursor, "nba_term_modalText");
                final int modalTitleColumnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(_cursor, "nba_term_modalTitle");
                // Presized to the row count, and left empty when no id matches.
                final ArrayList<NBAOfferEntity> list2 = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final String stringOrNull = _cursor.isNull(endIndexColumnIndexOrThrow) ? null : _cursor.getString(endIndexColumnIndexOrThrow);
                    final String stringOrNull2 = _cursor.isNull(indexColumnIndexOrThrow) ? null : _cursor.getString(indexColumnIndexOrThrow);
                    final String stringOrNull3 = _cursor.isNull(startIndexColumnIndexOrThrow) ? null : _cursor.getString(startIndexColumnIndexOrThrow);
                    final String stringOrNull4 = _cursor.isNull(durationColumnIndexOrThrow) ? null : _cursor.getString(durationColumnIndexOrThrow);
                    final String stringOrNull5 = _cursor.isNull(gravityColumnIndexOrThrow) ? null : _cursor.getString(gravityColumnIndexOrThrow);
                    final String stringOrNull6 = _cursor.isNull(swipeLeftColumnIndexOrThrow) ? null : _cursor.getString(swipeLeftColumnIndexOrThrow);
                    final String stringOrNull7 = _cursor.isNull(swipeRightColumnIndexOrThrow) ? null : _cursor.getString(swipeRightColumnIndexOrThrow);
                    // secureLogin comes back in three states: NULL gives null, 0 gives false, and
                    // any other integer, such as 1 or 2, gives true.
                    final Integer value = _cursor.isNull(startFrameIndexColumnIndexOrThrow) ? null : _cursor.getInt(startFrameIndexColumnIndexOrThrow);
                    final Boolean bool = value == null ? null : Boolean.valueOf(value.intValue() != 0);
                    final String stringOrNull8 = _cursor.isNull(endFrameIndexColumnIndexOrThrow) ? null : _cursor.getString(endFrameIndexColumnIndexOrThrow);
                    final String stringOrNull9 = _cursor.isNull(nbaIdColumnIndexOrThrow) ? null : _cursor.getString(nbaIdColumnIndexOrThrow);
                    final String stringOrNull10 = _cursor.isNull(imageUrlColumnIndexOrThrow) ? null : _cursor.getString(imageUrlColumnIndexOrThrow);
                    // Read with no isNull check; any non-zero value gives true.
                    final boolean statusBoostOffer = _cursor.getInt(statusBoostOfferColumnIndexOrThrow) != 0;
                    final String title;
                    if (_cursor.isNull(titleColumnIndexOrThrow)) {
                        title = null;
                    } else {
                        title = _cursor.getString(titleColumnIndexOrThrow);
                    }
                    final String stringOrNull11 = _cursor.isNull(iconUrlColumnIndexOrThrow) ? null : _cursor.getString(iconUrlColumnIndexOrThrow);
                    final String stringOrNull12 = _cursor.isNull(modalLabelColumnIndexOrThrow) ? null : _cursor.getString(modalLabelColumnIndexOrThrow);
                    final String stringOrNull13 = _cursor.isNull(modalTextColumnIndexOrThrow) ? null : _cursor.getString(modalTextColumnIndexOrThrow);
                    // The constructor takes title last, after the terms object, although title
                    // comes before the term columns in the table. The four nba_term_ columns are
                    // regrouped into one NBATermsEntity per row.
                    list2.add(new NBAOfferEntity(stringOrNull, stringOrNull2, stringOrNull3, stringOrNull4, stringOrNull5, stringOrNull6, stringOrNull7, bool, stringOrNull8, stringOrNull9, stringOrNull10, statusBoostOffer, new NBATermsEntity(stringOrNull11, stringOrNull12, stringOrNull13, _cursor.isNull(modalTitleColumnIndexOrThrow) ? null : _cursor.getString(modalTitleColumnIndexOrThrow)), title));
                }
                // Reached only after the loop ends. An exception while reading skips it, and the
                // transaction then ends without success.
                this.database.setTransactionSuccessful();
                // With no ORDER BY, rows come in whatever order SQLite returns, not the order of
                // the ids. An id with no row is simply absent, and a duplicate id does not
                // duplicate a row, since IN only tests membership.
                return list2;
            } finally {
                // The cursor is closed and query.release() runs before the outer finally's
                // database.endTransaction().
                _cursor.close();
                query.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insert(List entity) {
        // The check runs before the transaction opens. The whole batch is then written in one
        // transaction, so either every item commits or, if one throws, none do.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Each item is cast to NBAOfferEntity before binding. An item of any other type throws
            // ClassCastException, and database.setTransactionSuccessful() is then skipped.
            this.insertionAdapter.insert(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void upsert(final List list) {
        // Unlike insert and deleteAll, this does not call database.assertNotSuspendingTransaction()
        // first. The body is NbaOfferDao's default upsert, run between beginTransaction() and
        // setTransactionSuccessful().
        this.database.beginTransaction();
        try {
            NbaOfferDao.DefaultImpls.upsert(this, list);
            // If the default upsert throws, this is skipped and endTransaction ends without
            // committing its writes.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
