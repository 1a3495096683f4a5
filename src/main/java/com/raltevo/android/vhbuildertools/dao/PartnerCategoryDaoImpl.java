package com.raltevo.android.vhbuildertools.dao;

import android.database.Cursor;

import androidx.room.f;

import com.raltevo.android.vhbuildertools.m4.g;
import com.raltevo.android.vhbuildertools.m4.h;
import com.raltevo.android.vhbuildertools.m4.p;
import com.raltevo.android.vhbuildertools.m4.r;
import com.raltevo.android.vhbuildertools.o4.a;
import com.raltevo.android.vhbuildertools.o4.b;
import com.raltevo.android.vhbuildertools.sqlite.k;
import com.mivazo.frequentflyer.data.aem.local.entities.PartnerCategoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-style DAO for PartnerCategoryEntity. The delete and update statements match rows by name,
 * and the four columns are always name, color, iconUrl, type.
 */
public final class PartnerCategoryDaoImpl implements PartnerCategoryDao {
    private final f database;
    private final h insertionAdapter;
    private final g deleteAdapter;
    private final g updateAdapter;
    private final r deleteAllStatement;

    public PartnerCategoryDaoImpl(final f database) {
        this.database = database;
        this.insertionAdapter = new h(database) {
            @Override
            protected String e() {
                // OR REPLACE replaces a conflicting row instead of failing. Bind indices 1 to 4
                // must follow this column order.
                return "INSERT OR REPLACE INTO `PartnerCategoryEntity` (`name`,`color`,`iconUrl`,`type`) VALUES (?,?,?,?)";
            }

            protected void bind(k statement, PartnerCategoryEntity entity) {
                if (entity.getName() == null) {
                    statement.h1(1);
                } else {
                    statement.G0(1, entity.getName());
                }
                if (entity.getColor() == null) {
                    statement.h1(2);
                } else {
                    statement.G0(2, entity.getColor());
                }
                if (entity.getIconUrl() == null) {
                    statement.h1(3);
                } else {
                    statement.G0(3, entity.getIconUrl());
                }
                if (entity.getType() == null) {
                    statement.h1(4);
                } else {
                    statement.G0(4, entity.getType());
                }
            }

            @Override
            protected void i(k statement, Object item) {
                this.bind(statement, (PartnerCategoryEntity) item);
            }
        };
        this.deleteAdapter = new g(database) {
            @Override
            protected String e() {
                // A null name binds NULL, which never matches `=`, so nothing is deleted.
                return "DELETE FROM `PartnerCategoryEntity` WHERE `name` = ?";
            }

            protected void bindName(k statement, PartnerCategoryEntity entity) {
                if (entity.getName() == null) {
                    statement.h1(1);
                } else {
                    statement.G0(1, entity.getName());
                }
            }

            @Override
            protected void i(k statement, Object item) {
                this.bindName(statement, (PartnerCategoryEntity) item);
            }
        };
        this.updateAdapter = new g(database) {
            @Override
            protected String e() {
                // name is bound both in SET (1) and in WHERE (5), so an update cannot change a
                // row's name. OR ABORT fails the statement on a constraint violation.
                return "UPDATE OR ABORT `PartnerCategoryEntity` SET `name` = ?,`color` = ?,`iconUrl` = ?,`type` = ? WHERE `name` = ?";
            }

            protected void bindUpdate(k statement, PartnerCategoryEntity entity) {
                if (entity.getName() == null) {
                    statement.h1(1);
                } else {
                    statement.G0(1, entity.getName());
                }
                if (entity.getColor() == null) {
                    statement.h1(2);
                } else {
                    statement.G0(2, entity.getColor());
                }
                if (entity.getIconUrl() == null) {
                    statement.h1(3);
                } else {
                    statement.G0(3, entity.getIconUrl());
                }
                if (entity.getType() == null) {
                    statement.h1(4);
                } else {
                    statement.G0(4, entity.getType());
                }
                // This is the WHERE key and uses the same value as index 1. A null name updates no
                // row.
                if (entity.getName() == null) {
                    statement.h1(5);
                } else {
                    statement.G0(5, entity.getName());
                }
            }

            @Override
            protected void i(k statement, Object item) {
                this.bindUpdate(statement, (PartnerCategoryEntity) item);
            }
        };
        this.deleteAllStatement = new r(database) {
            @Override
            public String e() {
                // SQLite table names are case-insensitive, so this lowercase name refers to the
                // same table as `PartnerCategoryEntity`.
                return "delete from partnercategoryentity";
            }
        };
    }

    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll() {
        this.database.d();
        final k acquire = this.deleteAllStatement.b();
        try {
            this.database.e();
            try {
                acquire.F();
                this.database.A();
            } finally {
                this.database.i();
            }
        } finally {
            this.deleteAllStatement.h(acquire);
        }
    }

    @Override
    public List getAll() {
        // The query has zero bound arguments and returns the whole table.
        final p query = p.c("select * from partnercategoryentity", 0);
        this.database.d();
        // Unlike getByIds in the offer DAO, this read is not wrapped in database.e()/A()/i(). Only
        // the cursor and the query are cleaned up.
        final Cursor _cursor = b.b(this.database, query, false, null);
        try {
            final int nameColumnIndexOrThrow = a.d(_cursor, "name");
            final int colorColumnIndexOrThrow = a.d(_cursor, "color");
            final int iconUrlColumnIndexOrThrow = a.d(_cursor, "iconUrl");
            final int typeColumnIndexOrThrow = a.d(_cursor, "type");
            final ArrayList<PartnerCategoryEntity> list = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Every column may be NULL and maps to a null argument. The arguments follow the
                // order name, color, iconUrl, type.
                list.add(new PartnerCategoryEntity(_cursor.isNull(nameColumnIndexOrThrow) ? null : _cursor.getString(nameColumnIndexOrThrow), _cursor.isNull(colorColumnIndexOrThrow) ? null : _cursor.getString(colorColumnIndexOrThrow), _cursor.isNull(iconUrlColumnIndexOrThrow) ? null : _cursor.getString(iconUrlColumnIndexOrThrow), _cursor.isNull(typeColumnIndexOrThrow) ? null : _cursor.getString(typeColumnIndexOrThrow)));
            }
            return list;
        } finally {
            _cursor.close();
            query.f();
        }
    }

    @Override
    public void upsert(final List list) {
        this.database.e();
        try {
            // This runs PartnerCategoryDao's default upsert between e() and A() without a
            // preceding database.d() call.
            PartnerCategoryDao.DefaultImpls.upsert(this, list);
            this.database.A();
        } finally {
            this.database.i();
        }
    }

    @Override
    public void insert(List entity) {
        this.database.d();
        this.database.e();
        try {
            // Items are cast to PartnerCategoryEntity when bound. Any other type throws
            // ClassCastException and A() is skipped.
            this.insertionAdapter.j(entity);
            this.database.A();
        } finally {
            this.database.i();
        }
    }
}
