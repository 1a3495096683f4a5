/*
 * Stores and reads MerchantEntity rows in a Room-managed SQLite table named MerchantEntity,
 * implementing MerchantDao. The constructor builds reusable statement adapters once. Write methods
 * use those adapters inside a transaction that commits only if setTransactionSuccessful is reached
 * before endTransaction, so an exception rolls the write back. Read methods build a
 * RoomSQLiteQuery, run it through DBUtil.query and map each cursor row to a MerchantEntity with
 * twelve nullable string fields. They then close the cursor and release the query in a finally
 * block.
 */
package com.raltevo.android.vhbuildertools.merchant2;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.mivazo.frequentflyer.data.estore.local.entities.MerchantEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class MerchantStoreImpl implements MerchantDao {
    /**
     * Every query, statement adapter and transaction in this class runs against this one database.
     */
    private final RoomDatabase __db;
    /**
     * Writes whole entities with INSERT OR REPLACE. A row that breaks a uniqueness constraint
     * replaces the existing row instead of failing the insert.
     */
    private final EntityInsertionAdapter __insertionAdapterOfMerchantEntity;
    /**
     * Deletes a single row, matching only the entity's id.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMerchantEntity;
    /**
     * Rewrites all twelve columns of the row whose id matches the entity's id.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfMerchantEntity;
    /**
     * Reused statement that empties the whole table. clear() uses it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public MerchantStoreImpl(RoomDatabase __db) {
        this.__db = __db;
        // Each adapter only holds its SQL here. The statement is compiled from the database when
        // the adapter is first acquired and then reused.
        this.__insertionAdapterOfMerchantEntity = new EntityInsertionAdapter(__db) {
            @Override
            protected String createQuery() {
                // The column order in this SQL fixes the bind indices used below: id is 1, logo is
                // 2, and so on up to specialOfferDescription at 12. Adding a column means
                // extending both this list and the bind method.
                return "INSERT OR REPLACE INTO `MerchantEntity` (`id`,`logo`,`name`,`rate`,`description`,`category`,`specialOffer`,`terms`,`validFrom`,`validTo`,`rateWas`,`specialOfferDescription`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                // Room passes entities as Object, and this cast routes them to the typed overload.
                // Passing anything other than a MerchantEntity throws ClassCastException.
                bind(statement, (MerchantEntity) entity);
            }

            protected void bind(SupportSQLiteStatement statement, MerchantEntity entity) {
                // Each field follows the same pattern. A Java null becomes SQL NULL through
                // bindNull, so bindString only ever gets non-null values.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }

                if (entity.getLogo() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getLogo());
                }

                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }

                if (entity.getRate() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getRate());
                }

                if (entity.getDescription() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getDescription());
                }

                if (entity.getCategory() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getCategory());
                }

                if (entity.getSpecialOffer() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getSpecialOffer());
                }

                if (entity.getTerms() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getTerms());
                }

                if (entity.getValidFrom() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getValidFrom());
                }

                if (entity.getValidTo() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getValidTo());
                }

                if (entity.getRateWas() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getRateWas());
                }

                // This is the last of the twelve placeholders. The number of binds must match the
                // count of "?" in VALUES.
                if (entity.getSpecialOfferDescription() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getSpecialOfferDescription());
                }

            }
        };
        this.__deletionAdapterOfMerchantEntity = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `MerchantEntity` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (MerchantEntity) entity);
            }

            protected void bind(SupportSQLiteStatement statement, MerchantEntity entity) {
                // A null id binds NULL. In SQL, "id = NULL" is never true, so the delete removes
                // nothing.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }

            }
        };
        this.__updateAdapterOfMerchantEntity = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            protected String createQuery() {
                // The statement has thirteen placeholders: twelve SET values in column order, then
                // the id for the WHERE clause. OR ABORT makes a constraint conflict fail the
                // statement instead of replacing a row.
                return "UPDATE OR ABORT `MerchantEntity` SET `id` = ?,`logo` = ?,`name` = ?,`rate` = ?,`description` = ?,`category` = ?,`specialOffer` = ?,`terms` = ?,`validFrom` = ?,`validTo` = ?,`rateWas` = ?,`specialOfferDescription` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (MerchantEntity) entity);
            }

            protected void bind(SupportSQLiteStatement statement, MerchantEntity entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }

                if (entity.getLogo() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getLogo());
                }

                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }

                if (entity.getRate() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getRate());
                }

                if (entity.getDescription() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getDescription());
                }

                if (entity.getCategory() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getCategory());
                }

                if (entity.getSpecialOffer() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getSpecialOffer());
                }

                if (entity.getTerms() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getTerms());
                }

                if (entity.getValidFrom() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getValidFrom());
                }

                if (entity.getValidTo() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getValidTo());
                }

                if (entity.getRateWas() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getRateWas());
                }

                if (entity.getSpecialOfferDescription() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getSpecialOfferDescription());
                }

                // The thirteenth parameter feeds "WHERE `id` = ?". The same id is bound at index
                // 1, so the matched row keeps its id and only the other columns change.
                if (entity.getId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getId());
                }

            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // SQLite table names are case-insensitive, so this lowercase name still refers to
                // the MerchantEntity table.
                return "delete from merchantentity";
            }
        };
    }

    @Override
    public void clear() {
        // Room check that must run before any statement work on the calling thread; the read and
        // write methods here make it too.
        this.__db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement, so it must always be handed back
        // through release.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        try {
            this.__db.beginTransaction();
            try {
                // The delete takes effect only once setTransactionSuccessful runs. An exception
                // here skips that call, and endTransaction rolls the delete back.
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            // Release sits in the outer finally, so the statement is returned even when
            // beginTransaction or the delete throws.
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List getMerchants() {

        // The zero is the number of bind arguments. This query has no placeholders.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from MerchantEntity", 0);
        this.__db.assertNotSuspendingTransaction();

        // The cursor must be closed and the query released afterwards, which the finally block
        // below does on success and on exception.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Columns are found by name, so the order of columns in "select *" does not matter. A
            // missing column makes getColumnIndexOrThrow throw before any row is read.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
            int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            int _cursorIndexOfSpecialOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "specialOffer");
            int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "terms");
            int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
            int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
            int _cursorIndexOfRateWas = CursorUtil.getColumnIndexOrThrow(_cursor, "rateWas");
            int _cursorIndexOfSpecialOfferDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "specialOfferDescription");
            // The list is presized to the row count. An empty table returns an empty list, never
            // null.
            List result = new ArrayList(_cursor.getCount());

            while (_cursor.moveToNext()) {
                String _item_id;
                // Every column is read the same way: SQL NULL stays a Java null, and any other
                // value is read as a string.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item_id = null;
                } else {
                    _item_id = _cursor.getString(_cursorIndexOfId);
                }

                String _item_logo;
                if (_cursor.isNull(_cursorIndexOfLogo)) {
                    _item_logo = null;
                } else {
                    _item_logo = _cursor.getString(_cursorIndexOfLogo);
                }

                String _item_name;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item_name = null;
                } else {
                    _item_name = _cursor.getString(_cursorIndexOfName);
                }

                String _item_rate;
                if (_cursor.isNull(_cursorIndexOfRate)) {
                    _item_rate = null;
                } else {
                    _item_rate = _cursor.getString(_cursorIndexOfRate);
                }

                String _item_description;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _item_description = null;
                } else {
                    _item_description = _cursor.getString(_cursorIndexOfDescription);
                }

                String _item_category;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _item_category = null;
                } else {
                    _item_category = _cursor.getString(_cursorIndexOfCategory);
                }

                String _item_specialOffer;
                if (_cursor.isNull(_cursorIndexOfSpecialOffer)) {
                    _item_specialOffer = null;
                } else {
                    _item_specialOffer = _cursor.getString(_cursorIndexOfSpecialOffer);
                }

                String _item_terms;
                if (_cursor.isNull(_cursorIndexOfTerms)) {
                    _item_terms = null;
                } else {
                    _item_terms = _cursor.getString(_cursorIndexOfTerms);
                }

                String _item_validFrom;
                if (_cursor.isNull(_cursorIndexOfValidFrom)) {
                    _item_validFrom = null;
                } else {
                    _item_validFrom = _cursor.getString(_cursorIndexOfValidFrom);
                }

                String _item_validTo;
                if (_cursor.isNull(_cursorIndexOfValidTo)) {
                    _item_validTo = null;
                } else {
                    _item_validTo = _cursor.getString(_cursorIndexOfValidTo);
                }

                String _item_rateWas;
                if (_cursor.isNull(_cursorIndexOfRateWas)) {
                    _item_rateWas = null;
                } else {
                    _item_rateWas = _cursor.getString(_cursorIndexOfRateWas);
                }

                String _item_specialOfferDescription;
                if (_cursor.isNull(_cursorIndexOfSpecialOfferDescription)) {
                    _item_specialOfferDescription = null;
                } else {
                    _item_specialOfferDescription = _cursor.getString(_cursorIndexOfSpecialOfferDescription);
                }

                // The MerchantEntity constructor is positional, so these twelve values must stay
                // in its parameter order. Swapping two string arguments would compile but store
                // fields in the wrong slots.
                MerchantEntity _item = new MerchantEntity(_item_id, _item_logo, _item_name, _item_rate, _item_description, _item_category, _item_specialOffer, _item_terms, _item_validFrom, _item_validTo, _item_rateWas, _item_specialOfferDescription);
                result.add(_item);
            }

            return result;
        } finally {
            // The cursor is closed before the pooled query is released, and both happen whether
            // mapping succeeds or throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List getMerchantsByLikedIds(List ids) {

        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The SQL is built to match the list size. For ids ["a","b","c"] it becomes "select * from
        // MerchantEntity where id IN (?,?,?)" with three bind arguments. An empty list gives "IN
        // ()", which SQLite treats as matching no rows. A null list throws at ids.size().
        _stringBuilder.append("select * from MerchantEntity where id IN (");
        int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        // The argument count given to acquire must equal the number of placeholders appended
        // above.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
        int _argIndex = 1;
        Iterator _i;

        String _item;
        // Bind indices are 1-based and advance once per element, so the n-th id fills the n-th
        // "?".
        for (_i = ids.iterator(); _i.hasNext(); ++_argIndex) {
            _item = (String) _i.next();
            // A null element binds NULL, which no row's id can equal inside IN, so it adds no
            // rows.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
        }

        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
            int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            int _cursorIndexOfSpecialOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "specialOffer");
            int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "terms");
            int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
            int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
            int _cursorIndexOfRateWas = CursorUtil.getColumnIndexOrThrow(_cursor, "rateWas");
            int _cursorIndexOfSpecialOfferDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "specialOfferDescription");
            // Row mapping is the same as in getMerchants.
            List result = new ArrayList(_cursor.getCount());

            while (_cursor.moveToNext()) {
                String _item_id;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item_id = null;
                } else {
                    _item_id = _cursor.getString(_cursorIndexOfId);
                }

                String _item_logo;
                if (_cursor.isNull(_cursorIndexOfLogo)) {
                    _item_logo = null;
                } else {
                    _item_logo = _cursor.getString(_cursorIndexOfLogo);
                }

                String _item_name;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item_name = null;
                } else {
                    _item_name = _cursor.getString(_cursorIndexOfName);
                }

                String _item_rate;
                if (_cursor.isNull(_cursorIndexOfRate)) {
                    _item_rate = null;
                } else {
                    _item_rate = _cursor.getString(_cursorIndexOfRate);
                }

                String _item_description;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _item_description = null;
                } else {
                    _item_description = _cursor.getString(_cursorIndexOfDescription);
                }

                String _item_category;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _item_category = null;
                } else {
                    _item_category = _cursor.getString(_cursorIndexOfCategory);
                }

                String _item_specialOffer;
                if (_cursor.isNull(_cursorIndexOfSpecialOffer)) {
                    _item_specialOffer = null;
                } else {
                    _item_specialOffer = _cursor.getString(_cursorIndexOfSpecialOffer);
                }

                String _item_terms;
                if (_cursor.isNull(_cursorIndexOfTerms)) {
                    _item_terms = null;
                } else {
                    _item_terms = _cursor.getString(_cursorIndexOfTerms);
                }

                String _item_validFrom;
                if (_cursor.isNull(_cursorIndexOfValidFrom)) {
                    _item_validFrom = null;
                } else {
                    _item_validFrom = _cursor.getString(_cursorIndexOfValidFrom);
                }

                String _item_validTo;
                if (_cursor.isNull(_cursorIndexOfValidTo)) {
                    _item_validTo = null;
                } else {
                    _item_validTo = _cursor.getString(_cursorIndexOfValidTo);
                }

                String _item_rateWas;
                if (_cursor.isNull(_cursorIndexOfRateWas)) {
                    _item_rateWas = null;
                } else {
                    _item_rateWas = _cursor.getString(_cursorIndexOfRateWas);
                }

                String _item_specialOfferDescription;
                if (_cursor.isNull(_cursorIndexOfSpecialOfferDescription)) {
                    _item_specialOfferDescription = null;
                } else {
                    _item_specialOfferDescription = _cursor.getString(_cursorIndexOfSpecialOfferDescription);
                }

                MerchantEntity _item_1 = new MerchantEntity(_item_id, _item_logo, _item_name, _item_rate, _item_description, _item_category, _item_specialOffer, _item_terms, _item_validFrom, _item_validTo, _item_rateWas, _item_specialOfferDescription);
                result.add(_item_1);
            }

            // There is no ORDER BY, so row order need not follow the order of ids. A duplicate id
            // in the input still returns its row only once.
            return result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List getMerchantIds() {

        // Returns full entities, not bare ids: every column of each row whose specialOffer column
        // equals 1.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from MerchantEntity where specialOffer = 1", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
            int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            int _cursorIndexOfSpecialOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "specialOffer");
            int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "terms");
            int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
            int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
            int _cursorIndexOfRateWas = CursorUtil.getColumnIndexOrThrow(_cursor, "rateWas");
            int _cursorIndexOfSpecialOfferDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "specialOfferDescription");

            List result = new ArrayList(_cursor.getCount());

            while (_cursor.moveToNext()) {
                // This ternary form maps each column exactly like the if/else blocks in
                // getMerchants: NULL becomes null, otherwise the string value.
                MerchantEntity _item = new MerchantEntity(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId),
                        _cursor.isNull(_cursorIndexOfLogo) ? null : _cursor.getString(_cursorIndexOfLogo),
                        _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),
                        _cursor.isNull(_cursorIndexOfRate) ? null : _cursor.getString(_cursorIndexOfRate),
                        _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription),
                        _cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory),
                        _cursor.isNull(_cursorIndexOfSpecialOffer) ? null : _cursor.getString(_cursorIndexOfSpecialOffer),
                        _cursor.isNull(_cursorIndexOfTerms) ? null : _cursor.getString(_cursorIndexOfTerms),
                        _cursor.isNull(_cursorIndexOfValidFrom) ? null : _cursor.getString(_cursorIndexOfValidFrom),
                        _cursor.isNull(_cursorIndexOfValidTo) ? null : _cursor.getString(_cursorIndexOfValidTo),
                        _cursor.isNull(_cursorIndexOfRateWas) ? null : _cursor.getString(_cursorIndexOfRateWas),
                        _cursor.isNull(_cursorIndexOfSpecialOfferDescription) ? null : _cursor.getString(_cursorIndexOfSpecialOfferDescription));
                result.add(_item);
            }

            return result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public MerchantEntity getMerchantById(String merchantId) {

        // One bind argument, for the single "?" in the WHERE clause.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from MerchantEntity where id = ?", 1);
        // A null merchantId binds NULL. Because "id = NULL" matches no row, the method then
        // returns null.
        if (merchantId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, merchantId);
        }

        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
            int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            int _cursorIndexOfSpecialOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "specialOffer");
            int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "terms");
            int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
            int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
            int _cursorIndexOfRateWas = CursorUtil.getColumnIndexOrThrow(_cursor, "rateWas");
            int _cursorIndexOfSpecialOfferDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "specialOfferDescription");

            // Only the first row is read. If more rows share the id, the rest are ignored.
            if (_cursor.moveToFirst()) {
                String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }

                String _tmpLogo;
                if (_cursor.isNull(_cursorIndexOfLogo)) {
                    _tmpLogo = null;
                } else {
                    _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
                }

                String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }

                String _tmpRate;
                if (_cursor.isNull(_cursorIndexOfRate)) {
                    _tmpRate = null;
                } else {
                    _tmpRate = _cursor.getString(_cursorIndexOfRate);
                }

                String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }

                String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }

                String _tmpSpecialOffer;
                if (_cursor.isNull(_cursorIndexOfSpecialOffer)) {
                    _tmpSpecialOffer = null;
                } else {
                    _tmpSpecialOffer = _cursor.getString(_cursorIndexOfSpecialOffer);
                }

                String _tmpTerms;
                if (_cursor.isNull(_cursorIndexOfTerms)) {
                    _tmpTerms = null;
                } else {
                    _tmpTerms = _cursor.getString(_cursorIndexOfTerms);
                }

                String _tmpValidFrom;
                if (_cursor.isNull(_cursorIndexOfValidFrom)) {
                    _tmpValidFrom = null;
                } else {
                    _tmpValidFrom = _cursor.getString(_cursorIndexOfValidFrom);
                }

                String _tmpValidTo;
                if (_cursor.isNull(_cursorIndexOfValidTo)) {
                    _tmpValidTo = null;
                } else {
                    _tmpValidTo = _cursor.getString(_cursorIndexOfValidTo);
                }

                String _tmpRateWas;
                if (_cursor.isNull(_cursorIndexOfRateWas)) {
                    _tmpRateWas = null;
                } else {
                    _tmpRateWas = _cursor.getString(_cursorIndexOfRateWas);
                }

                String _tmpSpecialOfferDescription;
                if (_cursor.isNull(_cursorIndexOfSpecialOfferDescription)) {
                    _tmpSpecialOfferDescription = null;
                } else {
                    _tmpSpecialOfferDescription = _cursor.getString(_cursorIndexOfSpecialOfferDescription);
                }
                return new MerchantEntity(_tmpId, _tmpLogo, _tmpName, _tmpRate, _tmpDescription, _tmpCategory, _tmpSpecialOffer, _tmpTerms, _tmpValidFrom, _tmpValidTo, _tmpRateWas, _tmpSpecialOfferDescription);
            } else {
                // No matching row returns null rather than throwing, so callers must handle null.
                return null;
            }
        } finally {
            _cursor.close();
            // The query object is released back to Room's pool only after the cursor over it is
            // closed.
            _statement.release();
        }
    }

    @Override
    public void replaceAll(List merchants) {
        // Everything the default implementation writes shares this one transaction.
        this.__db.beginTransaction();

        try {
            // Runs the interface's default insert logic inside one transaction.
            MerchantDao.DefaultImpls.replaceAll(this, merchants);
            // If the default implementation throws, this line is skipped and endTransaction rolls
            // back all of its writes together.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertAll(List merchants) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            // The adapter binds and inserts each entity in turn on one reused statement, all
            // inside this transaction, so either every row is saved or none is. Because of OR
            // REPLACE, if two entities in the list clash on a unique key, the later one in the
            // list wins.
            this.__insertionAdapterOfMerchantEntity.insert(merchants);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }


    @Override
    public void insert(MerchantEntity merchant) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // A single-row version of insertAll, with the same OR REPLACE behaviour and its own
            // transaction.
            this.__insertionAdapterOfMerchantEntity.insert(merchant);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(MerchantEntity merchant) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle binds the entity's id and runs the DELETE. An id with no row affects zero
            // rows and raises no error.
            this.__deletionAdapterOfMerchantEntity.handle(merchant);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns the shared immutable empty list from Collections, so adding to the result throws
     * UnsupportedOperationException.
     */
    public static List emptyMerchants() {

        return Collections.emptyList();
    }
}
