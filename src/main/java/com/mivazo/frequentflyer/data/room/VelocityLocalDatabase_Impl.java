/*
 * Implements the local Room database declared by VelocityLocalDatabase. It hands out six DAO
 * objects, and it creates, drops, validates and empties seven entity tables. Each DAO getter
 * builds its implementation on first use while holding this object's lock, caches it in a volatile
 * field and returns that same instance on every later call. createOpenHelper plugs a
 * RoomOpenHelper delegate with schema version 8 into the configured SQLite open-helper factory.
 * The CREATE statements in createAllTables, the drops in dropAllTables, the TableInfo checks in
 * onValidateSchema, createInvalidationTracker and clearAllTables must all describe the same seven
 * tables, or opening, observing or clearing the database breaks.
 */
package com.mivazo.frequentflyer.data.room;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.raltevo.android.vhbuildertools.dao.PromotionDao;
import com.raltevo.android.vhbuildertools.dao.LikedBrandDao2;
import com.raltevo.android.vhbuildertools.dao.LikedBrandDaoImpl;
import com.raltevo.android.vhbuildertools.dao.NbaOfferDao;
import com.raltevo.android.vhbuildertools.dao.NbaOfferDaoImpl;
import com.raltevo.android.vhbuildertools.dao.PartnerCategoryDaoImpl;
import com.raltevo.android.vhbuildertools.dao.PromotionDaoImpl;
import com.raltevo.android.vhbuildertools.dao.PartnerCategoryDao;
import com.raltevo.android.vhbuildertools.merchant2.MerchantDao;
import com.raltevo.android.vhbuildertools.merchant2.MerchantStoreImpl;
import com.raltevo.android.vhbuildertools.onboarding2.GamifiedOnboardingTaskDao;
import com.raltevo.android.vhbuildertools.onboarding2.GamifiedOnboardingTaskDaoImpl;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One instance owns all six DAO objects, and each DAO implementation is built with this database
 * as its argument. All six getters synchronize on this same object, so a thread creating one DAO
 * briefly blocks a first call to any other getter.
 */
@Instrumented
public final class VelocityLocalDatabase_Impl extends VelocityLocalDatabase {
    /**
     * All six DAO fields are volatile so that the unlocked null check in each getter either sees a
     * fully built DAO published by another thread or falls through to the locked path. It never
     * sees a half-built instance.
     */
    private volatile PromotionDao aemContentDao;
    private volatile LikedBrandDao2 partnerCategoryDao;
    private volatile PartnerCategoryDao loyaltyPromotionDao;
    private volatile MerchantDao likedBrandDao;
    private volatile NbaOfferDao gamifiedOnboardingTaskDao;
    private volatile GamifiedOnboardingTaskDao nbaOfferDao;

    /**
     * Uses double-checked lazy creation. The unlocked read lets every call after the first return
     * without taking the lock, and the second check inside the lock stops two threads that both
     * saw null from building two objects. Example: threads A and B both find the field null, A
     * takes the lock and creates PromotionDaoImpl, then B takes the lock, finds the field set and
     * returns A's instance.
     */
    @Override // com.mivazo.frequentflyer.data.room.VelocityLocalDatabase
    public PromotionDao contentDao() {
        PromotionDao contentDao;
        if (this.aemContentDao != null) {
            return this.aemContentDao;
        }
        synchronized (this) {
            if (this.aemContentDao == null) {
                this.aemContentDao = new PromotionDaoImpl(this);
            }
            // The result is read into the local variable while the lock is still held, so the
            // method returns exactly the instance it found or created without another volatile
            // read after the lock is released.
            contentDao = this.aemContentDao;
        }
        return contentDao;
    }

    /**
     * Same pattern as contentDao. The DAO lives in the field named likedBrandDao, although the
     * getter is named for offers.
     */
    @Override // com.mivazo.frequentflyer.data.room.VelocityLocalDatabase
    public MerchantDao offersDao() {
        MerchantDao merchantDao;
        if (this.likedBrandDao != null) {
            return this.likedBrandDao;
        }
        synchronized (this) {
            // Only the first caller to reach this check under the lock constructs
            // MerchantStoreImpl; every later caller leaves at the unlocked check above.
            if (this.likedBrandDao == null) {
                this.likedBrandDao = new MerchantStoreImpl(this);
            }
            merchantDao = this.likedBrandDao;
        }
        return merchantDao;
    }

    /**
     * Same pattern as contentDao, backed by the field nbaOfferDao.
     */
    @Override // com.mivazo.frequentflyer.data.room.VelocityLocalDatabase
    public GamifiedOnboardingTaskDao trackingDao() {
        GamifiedOnboardingTaskDao trackingDao;
        if (this.nbaOfferDao != null) {
            return this.nbaOfferDao;
        }
        synchronized (this) {
            if (this.nbaOfferDao == null) {
                this.nbaOfferDao = new GamifiedOnboardingTaskDaoImpl(this);
            }
            trackingDao = this.nbaOfferDao;
        }
        return trackingDao;
    }

    /**
     * Same pattern as contentDao, backed by the field partnerCategoryDao.
     */
    @Override // com.mivazo.frequentflyer.data.room.VelocityLocalDatabase
    public LikedBrandDao2 profileDao() {
        LikedBrandDao2 profileDao;
        if (this.partnerCategoryDao != null) {
            return this.partnerCategoryDao;
        }
        synchronized (this) {
            if (this.partnerCategoryDao == null) {
                this.partnerCategoryDao = new LikedBrandDaoImpl(this);
            }
            profileDao = this.partnerCategoryDao;
        }
        return profileDao;
    }

    /**
     * Same pattern as contentDao, backed by the field gamifiedOnboardingTaskDao.
     */
    @Override // com.mivazo.frequentflyer.data.room.VelocityLocalDatabase
    public NbaOfferDao tasksDao() {
        NbaOfferDao tasksDao;
        if (this.gamifiedOnboardingTaskDao != null) {
            return this.gamifiedOnboardingTaskDao;
        }
        synchronized (this) {
            if (this.gamifiedOnboardingTaskDao == null) {
                // The field holding the NbaOfferDao is named gamifiedOnboardingTaskDao, so a
                // change to this getter must touch that field and not the one of the same name in
                // trackingDao.
                this.gamifiedOnboardingTaskDao = new NbaOfferDaoImpl(this);
            }
            tasksDao = this.gamifiedOnboardingTaskDao;
        }
        return tasksDao;
    }

    /**
     * Same pattern as contentDao, backed by the field loyaltyPromotionDao.
     */
    @Override // com.mivazo.frequentflyer.data.room.VelocityLocalDatabase
    public PartnerCategoryDao preferencesDao() {
        PartnerCategoryDao preferencesDao;
        if (this.loyaltyPromotionDao != null) {
            return this.loyaltyPromotionDao;
        }
        synchronized (this) {
            if (this.loyaltyPromotionDao == null) {
                this.loyaltyPromotionDao = new PartnerCategoryDaoImpl(this);
            }
            preferencesDao = this.loyaltyPromotionDao;
        }
        return preferencesDao;
    }

    /**
     * Registers the seven entity tables with the invalidation tracker so that observers of queries
     * on these tables can be told about writes to them. No shadow tables or views exist, so both
     * maps start empty with capacity 0. A table added to the schema but left out of this name list
     * would not be tracked.
     */
    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "AemContentEntity", "LoyaltyPromotionEntity", "PartnerCategoryEntity", "MerchantEntity", "LikedBrandEntity", "GamifiedOnboardingTaskEntity", "NBAOfferEntity");
    }

    /**
     * Empties every entity table in one transaction, then checkpoints and vacuums outside it.
     */
    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Clearing runs statements synchronously, so the base-class check rejects a call from the
        // main thread before any table is touched.
        super.assertNotMainThread();
        // The writable handle is fetched once before the transaction begins. The finally block
        // reuses it for the checkpoint and the vacuum.
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // All seven DELETE statements share one transaction. If any of them throws,
            // setTransactionSuccessful is never reached and endTransaction rolls the whole batch
            // back, so no table is left half cleared.
            super.beginTransaction();
            // Rows are deleted table by table, with each name quoted in backticks. The array must
            // name the same seven tables as createInvalidationTracker and createAllTables.
            for (String table : new String[]{"AemContentEntity", "LoyaltyPromotionEntity", "PartnerCategoryEntity", "MerchantEntity", "LikedBrandEntity", "GamifiedOnboardingTaskEntity", "NBAOfferEntity"}) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            // The checkpoint and the VACUUM sit in finally after endTransaction, so they also run
            // when a DELETE failed and was rolled back. The exception then still propagates to the
            // caller.
            super.endTransaction();
            // A FULL WAL checkpoint writes committed pages back into the main database file. The
            // returned cursor is closed at once because only the side effect is wanted.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. If the caller already held an outer
            // transaction, endTransaction above only closed the nested level, inTransaction stays
            // true and the vacuum is skipped.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is built for schema version 8. The first string after the delegate is the
        // identity hash and must equal the value createAllTables writes into room_master_table.
        // The second string is the legacy hash that RoomOpenHelper also compares when checking an
        // existing file.
        RoomOpenHelper openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase db) {
                // Framework databases go through New Relic's instrumented execSQL
                boolean z = (Object) db instanceof SQLiteDatabase;
                // The flag is computed once and reused for every statement below. Each if/else
                // pair must carry identical SQL in both branches, or framework and non-framework
                // databases would end up with different schemas.
                if (!z) {
                    // IF NOT EXISTS lets this run against a file that already has the table
                    // without failing. The 41 columns, their types and their NOT NULL flags must
                    // match the AemContentEntity TableInfo in onValidateSchema name for name, or
                    // the next open fails validation.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `AemContentEntity` (`promoCode` TEXT NOT NULL, `heroImageRenditionSet` TEXT, `heroImageDefault` TEXT, `title` TEXT NOT NULL, `subTitle` TEXT, `description` TEXT NOT NULL, `promoLabelTitle` TEXT NOT NULL, `promoIconUrl` TEXT NOT NULL, `promoLabelValue` TEXT NOT NULL, `promoLabelColor` TEXT, `keyCallouts` TEXT, `redemptionButtonLabel` TEXT NOT NULL, `redemptionSteps` TEXT NOT NULL, `termsTitle` TEXT NOT NULL, `termsAndConditions` TEXT NOT NULL, `showOfferInApp` INTEGER NOT NULL, `analyticsMetadataMap` TEXT, `apiResponses` TEXT, `offerType` TEXT NOT NULL, `ctaLabel` TEXT NOT NULL, `ctaUrl` TEXT, `ctaType` TEXT NOT NULL, `startDate` INTEGER NOT NULL, `disableCtaPostEndDate` INTEGER NOT NULL, `relevantOfferTitle` TEXT NOT NULL, `relevantOfferPromoCodes` TEXT NOT NULL, `isRelevantOffer` INTEGER NOT NULL, `secureLogin` INTEGER NOT NULL, `partner_code` TEXT NOT NULL, `partner_logo` TEXT NOT NULL, `partner_category` TEXT NOT NULL, `partner_name` TEXT NOT NULL, `partner_tagLine` TEXT NOT NULL, `partner_description` TEXT NOT NULL, `partner_categoryColor` TEXT NOT NULL, `partner_ctaLabel` TEXT NOT NULL, `partner_ctaUrl` TEXT, `partner_ctaType` TEXT NOT NULL, `partner_imagesSet` TEXT, `partner_imageDefault` TEXT NOT NULL, `partner_secureLogin` INTEGER, PRIMARY KEY(`promoCode`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `AemContentEntity` (`promoCode` TEXT NOT NULL, `heroImageRenditionSet` TEXT, `heroImageDefault` TEXT, `title` TEXT NOT NULL, `subTitle` TEXT, `description` TEXT NOT NULL, `promoLabelTitle` TEXT NOT NULL, `promoIconUrl` TEXT NOT NULL, `promoLabelValue` TEXT NOT NULL, `promoLabelColor` TEXT, `keyCallouts` TEXT, `redemptionButtonLabel` TEXT NOT NULL, `redemptionSteps` TEXT NOT NULL, `termsTitle` TEXT NOT NULL, `termsAndConditions` TEXT NOT NULL, `showOfferInApp` INTEGER NOT NULL, `analyticsMetadataMap` TEXT, `apiResponses` TEXT, `offerType` TEXT NOT NULL, `ctaLabel` TEXT NOT NULL, `ctaUrl` TEXT, `ctaType` TEXT NOT NULL, `startDate` INTEGER NOT NULL, `disableCtaPostEndDate` INTEGER NOT NULL, `relevantOfferTitle` TEXT NOT NULL, `relevantOfferPromoCodes` TEXT NOT NULL, `isRelevantOffer` INTEGER NOT NULL, `secureLogin` INTEGER NOT NULL, `partner_code` TEXT NOT NULL, `partner_logo` TEXT NOT NULL, `partner_category` TEXT NOT NULL, `partner_name` TEXT NOT NULL, `partner_tagLine` TEXT NOT NULL, `partner_description` TEXT NOT NULL, `partner_categoryColor` TEXT NOT NULL, `partner_ctaLabel` TEXT NOT NULL, `partner_ctaUrl` TEXT, `partner_ctaType` TEXT NOT NULL, `partner_imagesSet` TEXT, `partner_imageDefault` TEXT NOT NULL, `partner_secureLogin` INTEGER, PRIMARY KEY(`promoCode`))");
                }
                if (!z) {
                    // Dates in this table are stored as TEXT. activityStartDate and the two
                    // activation-cap counts are nullable, and each column's nullability must match
                    // its notNull flag in validation.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `LoyaltyPromotionEntity` (`promotionCode` TEXT NOT NULL, `activationCapMax` INTEGER, `activationCapAvail` INTEGER, `dateTimeCapReached` TEXT, `promotionShortDescription` TEXT, `promotionLongDescription` TEXT, `promotionName` TEXT, `promotionStartDate` TEXT NOT NULL, `promotionEndDate` TEXT NOT NULL, `activityStartDate` TEXT, `activityEndDate` TEXT NOT NULL, `activationStatus` TEXT NOT NULL, `activationStartDate` TEXT NOT NULL, `activationEndDate` TEXT NOT NULL, `isRecurringPromotion` TEXT, `promotionProvider` TEXT, PRIMARY KEY(`promotionCode`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `LoyaltyPromotionEntity` (`promotionCode` TEXT NOT NULL, `activationCapMax` INTEGER, `activationCapAvail` INTEGER, `dateTimeCapReached` TEXT, `promotionShortDescription` TEXT, `promotionLongDescription` TEXT, `promotionName` TEXT, `promotionStartDate` TEXT NOT NULL, `promotionEndDate` TEXT NOT NULL, `activityStartDate` TEXT, `activityEndDate` TEXT NOT NULL, `activationStatus` TEXT NOT NULL, `activationStartDate` TEXT NOT NULL, `activationEndDate` TEXT NOT NULL, `isRecurringPromotion` TEXT, `promotionProvider` TEXT, PRIMARY KEY(`promotionCode`))");
                }
                if (!z) {
                    // The category name is the primary key, so two rows can never share a name;
                    // all four columns are NOT NULL.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `PartnerCategoryEntity` (`name` TEXT NOT NULL, `color` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`name`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `PartnerCategoryEntity` (`name` TEXT NOT NULL, `color` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`name`))");
                }
                if (!z) {
                    // All twelve columns are NOT NULL, which matches twelve true notNull flags in
                    // validation. A column made nullable here alone would fail the schema check.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `MerchantEntity` (`id` TEXT NOT NULL, `logo` TEXT NOT NULL, `name` TEXT NOT NULL, `rate` TEXT NOT NULL, `description` TEXT NOT NULL, `category` TEXT NOT NULL, `specialOffer` TEXT NOT NULL, `terms` TEXT NOT NULL, `validFrom` TEXT NOT NULL, `validTo` TEXT NOT NULL, `rateWas` TEXT NOT NULL, `specialOfferDescription` TEXT NOT NULL, PRIMARY KEY(`id`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `MerchantEntity` (`id` TEXT NOT NULL, `logo` TEXT NOT NULL, `name` TEXT NOT NULL, `rate` TEXT NOT NULL, `description` TEXT NOT NULL, `category` TEXT NOT NULL, `specialOffer` TEXT NOT NULL, `terms` TEXT NOT NULL, `validFrom` TEXT NOT NULL, `validTo` TEXT NOT NULL, `rateWas` TEXT NOT NULL, `specialOfferDescription` TEXT NOT NULL, PRIMARY KEY(`id`))");
                }
                if (!z) {
                    // One row per id, and the liked flag is stored as a NOT NULL INTEGER.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `LikedBrandEntity` (`id` TEXT NOT NULL, `brandType` TEXT NOT NULL, `liked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `LikedBrandEntity` (`id` TEXT NOT NULL, `brandType` TEXT NOT NULL, `liked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                }
                if (!z) {
                    // The task code is the key and completionStatus is a NOT NULL INTEGER, giving
                    // one status row per task.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `GamifiedOnboardingTaskEntity` (`gamifiedOnboardingTaskCode` TEXT NOT NULL, `completionStatus` INTEGER NOT NULL, PRIMARY KEY(`gamifiedOnboardingTaskCode`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `GamifiedOnboardingTaskEntity` (`gamifiedOnboardingTaskCode` TEXT NOT NULL, `completionStatus` INTEGER NOT NULL, PRIMARY KEY(`gamifiedOnboardingTaskCode`))");
                }
                if (!z) {
                    // The primary key is nbaId, the eleventh column, not the first. ctaUrl,
                    // ctaType, ctaStyle and secureLogin are the only nullable columns.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `NBAOfferEntity` (`analyticsMetadata` TEXT NOT NULL, `offerId` TEXT NOT NULL, `componentKey` TEXT NOT NULL, `ctaLabel` TEXT NOT NULL, `ctaUrl` TEXT, `ctaType` TEXT, `ctaStyle` TEXT, `secureLogin` INTEGER, `description` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `nbaId` TEXT NOT NULL, `statusBoostOffer` INTEGER NOT NULL, `title` TEXT NOT NULL, `nba_term_iconUrl` TEXT NOT NULL, `nba_term_modalLabel` TEXT NOT NULL, `nba_term_modalText` TEXT NOT NULL, `nba_term_modalTitle` TEXT NOT NULL, PRIMARY KEY(`nbaId`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `NBAOfferEntity` (`analyticsMetadata` TEXT NOT NULL, `offerId` TEXT NOT NULL, `componentKey` TEXT NOT NULL, `ctaLabel` TEXT NOT NULL, `ctaUrl` TEXT, `ctaType` TEXT, `ctaStyle` TEXT, `secureLogin` INTEGER, `description` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `nbaId` TEXT NOT NULL, `statusBoostOffer` INTEGER NOT NULL, `title` TEXT NOT NULL, `nba_term_iconUrl` TEXT NOT NULL, `nba_term_modalLabel` TEXT NOT NULL, `nba_term_modalText` TEXT NOT NULL, `nba_term_modalTitle` TEXT NOT NULL, PRIMARY KEY(`nbaId`))");
                }
                if (!z) {
                    // Bookkeeping table for Room, created alongside the entity tables in the same
                    // callback.
                    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                }
                if (!z) {
                    // INSERT OR REPLACE with a fixed id keeps exactly one row however often this
                    // runs. The stored hash is the same identity hash passed to RoomOpenHelper,
                    // which compares the two when the file is opened again.
                    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f495705f2b30bdb35a04caea8343690a')");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f495705f2b30bdb35a04caea8343690a')");
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops the seven entity tables but leaves room_master_table. IF EXISTS keeps each
                // drop from failing when the table is already gone.
                boolean z = (Object) db instanceof SQLiteDatabase;
                if (!z) {
                    db.execSQL("DROP TABLE IF EXISTS `AemContentEntity`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `AemContentEntity`");
                }
                if (!z) {
                    db.execSQL("DROP TABLE IF EXISTS `LoyaltyPromotionEntity`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `LoyaltyPromotionEntity`");
                }
                if (!z) {
                    db.execSQL("DROP TABLE IF EXISTS `PartnerCategoryEntity`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `PartnerCategoryEntity`");
                }
                if (!z) {
                    db.execSQL("DROP TABLE IF EXISTS `MerchantEntity`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `MerchantEntity`");
                }
                if (!z) {
                    db.execSQL("DROP TABLE IF EXISTS `LikedBrandEntity`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `LikedBrandEntity`");
                }
                if (!z) {
                    db.execSQL("DROP TABLE IF EXISTS `GamifiedOnboardingTaskEntity`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `GamifiedOnboardingTaskEntity`");
                }
                if (!z) {
                    db.execSQL("DROP TABLE IF EXISTS `NBAOfferEntity`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `NBAOfferEntity`");
                }
                // Callbacks run only after every drop has finished, so an onDestructiveMigration
                // handler sees none of the entity tables. A null callback list is skipped.
                List callbacks = VelocityLocalDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase db) {
                // Only forwards to the registered callbacks in list order. This method creates no
                // tables itself; that work belongs to createAllTables.
                List callbacks = VelocityLocalDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is stored before the invalidation tracker is initialised and before
                // any callback runs, so both the tracker and the onOpen handlers already see the
                // opened handle.
                VelocityLocalDatabase_Impl.this.mDatabase = db;
                VelocityLocalDatabase_Impl.this.internalInitInvalidationTracker(db);
                List callbacks = VelocityLocalDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase db) {
                // After migrations run, the library helper removes any leftover FTS sync triggers
                // from the database.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The Column arguments are name, SQL type, NOT NULL flag, position in the primary
                // key (0 when the column is not part of it), default value and creation source.
                // The map capacity 41 equals the column count.
                HashMap columnsAemContent = new HashMap(41);
                // notNull true with key position 1 matches `promoCode` TEXT NOT NULL and PRIMARY
                // KEY(`promoCode`) in the CREATE statement.
                columnsAemContent.put("promoCode", new TableInfo.Column("promoCode", "TEXT", true, 1, null, 1));
                columnsAemContent.put("heroImageRenditionSet", new TableInfo.Column("heroImageRenditionSet", "TEXT", false, 0, null, 1));
                columnsAemContent.put("heroImageDefault", new TableInfo.Column("heroImageDefault", "TEXT", false, 0, null, 1));
                columnsAemContent.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                columnsAemContent.put("subTitle", new TableInfo.Column("subTitle", "TEXT", false, 0, null, 1));
                columnsAemContent.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                columnsAemContent.put("promoLabelTitle", new TableInfo.Column("promoLabelTitle", "TEXT", true, 0, null, 1));
                columnsAemContent.put("promoIconUrl", new TableInfo.Column("promoIconUrl", "TEXT", true, 0, null, 1));
                columnsAemContent.put("promoLabelValue", new TableInfo.Column("promoLabelValue", "TEXT", true, 0, null, 1));
                columnsAemContent.put("promoLabelColor", new TableInfo.Column("promoLabelColor", "TEXT", false, 0, null, 1));
                columnsAemContent.put("keyCallouts", new TableInfo.Column("keyCallouts", "TEXT", false, 0, null, 1));
                columnsAemContent.put("redemptionButtonLabel", new TableInfo.Column("redemptionButtonLabel", "TEXT", true, 0, null, 1));
                columnsAemContent.put("redemptionSteps", new TableInfo.Column("redemptionSteps", "TEXT", true, 0, null, 1));
                columnsAemContent.put("termsTitle", new TableInfo.Column("termsTitle", "TEXT", true, 0, null, 1));
                columnsAemContent.put("termsAndConditions", new TableInfo.Column("termsAndConditions", "TEXT", true, 0, null, 1));
                columnsAemContent.put("showOfferInApp", new TableInfo.Column("showOfferInApp", "INTEGER", true, 0, null, 1));
                columnsAemContent.put("analyticsMetadataMap", new TableInfo.Column("analyticsMetadataMap", "TEXT", false, 0, null, 1));
                columnsAemContent.put("apiResponses", new TableInfo.Column("apiResponses", "TEXT", false, 0, null, 1));
                columnsAemContent.put("offerType", new TableInfo.Column("offerType", "TEXT", true, 0, null, 1));
                columnsAemContent.put("ctaLabel", new TableInfo.Column("ctaLabel", "TEXT", true, 0, null, 1));
                columnsAemContent.put("ctaUrl", new TableInfo.Column("ctaUrl", "TEXT", false, 0, null, 1));
                columnsAemContent.put("ctaType", new TableInfo.Column("ctaType", "TEXT", true, 0, null, 1));
                columnsAemContent.put("startDate", new TableInfo.Column("startDate", "INTEGER", true, 0, null, 1));
                columnsAemContent.put("disableCtaPostEndDate", new TableInfo.Column("disableCtaPostEndDate", "INTEGER", true, 0, null, 1));
                columnsAemContent.put("relevantOfferTitle", new TableInfo.Column("relevantOfferTitle", "TEXT", true, 0, null, 1));
                columnsAemContent.put("relevantOfferPromoCodes", new TableInfo.Column("relevantOfferPromoCodes", "TEXT", true, 0, null, 1));
                columnsAemContent.put("isRelevantOffer", new TableInfo.Column("isRelevantOffer", "INTEGER", true, 0, null, 1));
                // secureLogin is NOT NULL here, while partner_secureLogin below is nullable. Both
                // flags must stay exactly as in the CREATE statement.
                columnsAemContent.put("secureLogin", new TableInfo.Column("secureLogin", "INTEGER", true, 0, null, 1));
                columnsAemContent.put("partner_code", new TableInfo.Column("partner_code", "TEXT", true, 0, null, 1));
                columnsAemContent.put("partner_logo", new TableInfo.Column("partner_logo", "TEXT", true, 0, null, 1));
                columnsAemContent.put("partner_category", new TableInfo.Column("partner_category", "TEXT", true, 0, null, 1));
                columnsAemContent.put("partner_name", new TableInfo.Column("partner_name", "TEXT", true, 0, null, 1));
                columnsAemContent.put("partner_tagLine", new TableInfo.Column("partner_tagLine", "TEXT", true, 0, null, 1));
                columnsAemContent.put("partner_description", new TableInfo.Column("partner_description", "TEXT", true, 0, null, 1));
                columnsAemContent.put("partner_categoryColor", new TableInfo.Column("partner_categoryColor", "TEXT", true, 0, null, 1));
                columnsAemContent.put("partner_ctaLabel", new TableInfo.Column("partner_ctaLabel", "TEXT", true, 0, null, 1));
                columnsAemContent.put("partner_ctaUrl", new TableInfo.Column("partner_ctaUrl", "TEXT", false, 0, null, 1));
                columnsAemContent.put("partner_ctaType", new TableInfo.Column("partner_ctaType", "TEXT", true, 0, null, 1));
                columnsAemContent.put("partner_imagesSet", new TableInfo.Column("partner_imagesSet", "TEXT", false, 0, null, 1));
                columnsAemContent.put("partner_imageDefault", new TableInfo.Column("partner_imageDefault", "TEXT", true, 0, null, 1));
                columnsAemContent.put("partner_secureLogin", new TableInfo.Column("partner_secureLogin", "INTEGER", false, 0, null, 1));
                // No foreign keys or indices are declared, so both expected sets are empty with
                // capacity 0.
                HashSet foreignKeysAemContent = new HashSet(0);
                HashSet indicesAemContent = new HashSet(0);
                TableInfo expectedAemContent = new TableInfo("AemContentEntity", columnsAemContent, foreignKeysAemContent, indicesAemContent);
                TableInfo existingAemContent = TableInfo.read(db, "AemContentEntity");
                if (!expectedAemContent.equals(existingAemContent)) {
                    // The failure message names the table and its entity class, then dumps the
                    // expected and found table descriptions. RoomOpenHelper reports it when the
                    // first argument is false.
                    return new RoomOpenHelper.ValidationResult(false, "AemContentEntity(com.mivazo.frequentflyer.data.aem.local.entities.AemContentEntity).\n Expected:\n" + expectedAemContent + "\n Found:\n" + existingAemContent);
                }
                // The capacity 16 equals the column count. promotionCode is the only key column,
                // with position 1.
                HashMap columnsLoyaltyPromotion = new HashMap(16);
                columnsLoyaltyPromotion.put("promotionCode", new TableInfo.Column("promotionCode", "TEXT", true, 1, null, 1));
                columnsLoyaltyPromotion.put("activationCapMax", new TableInfo.Column("activationCapMax", "INTEGER", false, 0, null, 1));
                columnsLoyaltyPromotion.put("activationCapAvail", new TableInfo.Column("activationCapAvail", "INTEGER", false, 0, null, 1));
                columnsLoyaltyPromotion.put("dateTimeCapReached", new TableInfo.Column("dateTimeCapReached", "TEXT", false, 0, null, 1));
                columnsLoyaltyPromotion.put("promotionShortDescription", new TableInfo.Column("promotionShortDescription", "TEXT", false, 0, null, 1));
                columnsLoyaltyPromotion.put("promotionLongDescription", new TableInfo.Column("promotionLongDescription", "TEXT", false, 0, null, 1));
                columnsLoyaltyPromotion.put("promotionName", new TableInfo.Column("promotionName", "TEXT", false, 0, null, 1));
                columnsLoyaltyPromotion.put("promotionStartDate", new TableInfo.Column("promotionStartDate", "TEXT", true, 0, null, 1));
                columnsLoyaltyPromotion.put("promotionEndDate", new TableInfo.Column("promotionEndDate", "TEXT", true, 0, null, 1));
                columnsLoyaltyPromotion.put("activityStartDate", new TableInfo.Column("activityStartDate", "TEXT", false, 0, null, 1));
                columnsLoyaltyPromotion.put("activityEndDate", new TableInfo.Column("activityEndDate", "TEXT", true, 0, null, 1));
                columnsLoyaltyPromotion.put("activationStatus", new TableInfo.Column("activationStatus", "TEXT", true, 0, null, 1));
                columnsLoyaltyPromotion.put("activationStartDate", new TableInfo.Column("activationStartDate", "TEXT", true, 0, null, 1));
                columnsLoyaltyPromotion.put("activationEndDate", new TableInfo.Column("activationEndDate", "TEXT", true, 0, null, 1));
                columnsLoyaltyPromotion.put("isRecurringPromotion", new TableInfo.Column("isRecurringPromotion", "TEXT", false, 0, null, 1));
                columnsLoyaltyPromotion.put("promotionProvider", new TableInfo.Column("promotionProvider", "TEXT", false, 0, null, 1));
                HashSet foreignKeysLoyaltyPromotion = new HashSet(0);
                HashSet indicesLoyaltyPromotion = new HashSet(0);
                TableInfo expectedLoyaltyPromotion = new TableInfo("LoyaltyPromotionEntity", columnsLoyaltyPromotion, foreignKeysLoyaltyPromotion, indicesLoyaltyPromotion);
                TableInfo existingLoyaltyPromotion = TableInfo.read(db, "LoyaltyPromotionEntity");
                if (!expectedLoyaltyPromotion.equals(existingLoyaltyPromotion)) {
                    return new RoomOpenHelper.ValidationResult(false, "LoyaltyPromotionEntity(com.mivazo.frequentflyer.data.aem.local.entities.LoyaltyPromotionEntity).\n Expected:\n" + expectedLoyaltyPromotion + "\n Found:\n" + existingLoyaltyPromotion);
                }
                // Four columns, with name as the single key column.
                HashMap columnsPartnerCategory = new HashMap(4);
                columnsPartnerCategory.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
                columnsPartnerCategory.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, 1));
                columnsPartnerCategory.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", true, 0, null, 1));
                columnsPartnerCategory.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                HashSet foreignKeysPartnerCategory = new HashSet(0);
                HashSet indicesPartnerCategory = new HashSet(0);
                TableInfo expectedPartnerCategory = new TableInfo("PartnerCategoryEntity", columnsPartnerCategory, foreignKeysPartnerCategory, indicesPartnerCategory);
                TableInfo existingPartnerCategory = TableInfo.read(db, "PartnerCategoryEntity");
                if (!expectedPartnerCategory.equals(existingPartnerCategory)) {
                    return new RoomOpenHelper.ValidationResult(false, "PartnerCategoryEntity(com.mivazo.frequentflyer.data.aem.local.entities.PartnerCategoryEntity).\n Expected:\n" + expectedPartnerCategory + "\n Found:\n" + existingPartnerCategory);
                }
                // Twelve columns, all notNull true, with id as the key.
                HashMap columnsMerchant = new HashMap(12);
                columnsMerchant.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                columnsMerchant.put("logo", new TableInfo.Column("logo", "TEXT", true, 0, null, 1));
                columnsMerchant.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                columnsMerchant.put("rate", new TableInfo.Column("rate", "TEXT", true, 0, null, 1));
                columnsMerchant.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                columnsMerchant.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
                columnsMerchant.put("specialOffer", new TableInfo.Column("specialOffer", "TEXT", true, 0, null, 1));
                columnsMerchant.put("terms", new TableInfo.Column("terms", "TEXT", true, 0, null, 1));
                columnsMerchant.put("validFrom", new TableInfo.Column("validFrom", "TEXT", true, 0, null, 1));
                columnsMerchant.put("validTo", new TableInfo.Column("validTo", "TEXT", true, 0, null, 1));
                columnsMerchant.put("rateWas", new TableInfo.Column("rateWas", "TEXT", true, 0, null, 1));
                columnsMerchant.put("specialOfferDescription", new TableInfo.Column("specialOfferDescription", "TEXT", true, 0, null, 1));
                HashSet foreignKeysMerchant = new HashSet(0);
                HashSet indicesMerchant = new HashSet(0);
                TableInfo expectedMerchant = new TableInfo("MerchantEntity", columnsMerchant, foreignKeysMerchant, indicesMerchant);
                TableInfo existingMerchant = TableInfo.read(db, "MerchantEntity");
                if (!expectedMerchant.equals(existingMerchant)) {
                    return new RoomOpenHelper.ValidationResult(false, "MerchantEntity(com.mivazo.frequentflyer.data.estore.local.entities.MerchantEntity).\n Expected:\n" + expectedMerchant + "\n Found:\n" + existingMerchant);
                }
                // Three columns, with id as the key. liked is an INTEGER column and must stay NOT
                // NULL.
                HashMap columnsLikedBrand = new HashMap(3);
                columnsLikedBrand.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                columnsLikedBrand.put("brandType", new TableInfo.Column("brandType", "TEXT", true, 0, null, 1));
                columnsLikedBrand.put("liked", new TableInfo.Column("liked", "INTEGER", true, 0, null, 1));
                HashSet foreignKeysLikedBrand = new HashSet(0);
                HashSet indicesLikedBrand = new HashSet(0);
                TableInfo expectedLikedBrand = new TableInfo("LikedBrandEntity", columnsLikedBrand, foreignKeysLikedBrand, indicesLikedBrand);
                TableInfo existingLikedBrand = TableInfo.read(db, "LikedBrandEntity");
                if (!expectedLikedBrand.equals(existingLikedBrand)) {
                    return new RoomOpenHelper.ValidationResult(false, "LikedBrandEntity(com.mivazo.frequentflyer.data.aem.local.entities.LikedBrandEntity).\n Expected:\n" + expectedLikedBrand + "\n Found:\n" + existingLikedBrand);
                }
                // Two columns, with the task code as the key.
                HashMap columnsOnboardingTask = new HashMap(2);
                columnsOnboardingTask.put("gamifiedOnboardingTaskCode", new TableInfo.Column("gamifiedOnboardingTaskCode", "TEXT", true, 1, null, 1));
                columnsOnboardingTask.put("completionStatus", new TableInfo.Column("completionStatus", "INTEGER", true, 0, null, 1));
                HashSet foreignKeysOnboardingTask = new HashSet(0);
                HashSet indicesOnboardingTask = new HashSet(0);
                TableInfo expectedOnboardingTask = new TableInfo("GamifiedOnboardingTaskEntity", columnsOnboardingTask, foreignKeysOnboardingTask, indicesOnboardingTask);
                TableInfo existingOnboardingTask = TableInfo.read(db, "GamifiedOnboardingTaskEntity");
                if (!expectedOnboardingTask.equals(existingOnboardingTask)) {
                    return new RoomOpenHelper.ValidationResult(false, "GamifiedOnboardingTaskEntity(com.mivazo.frequentflyer.data.model.GamifiedOnboardingTaskEntity).\n Expected:\n" + expectedOnboardingTask + "\n Found:\n" + existingOnboardingTask);
                }
                // The capacity 17 equals the column count. Map insertion order does not matter,
                // because columns are matched by name.
                HashMap columnsNbaOffer = new HashMap(17);
                columnsNbaOffer.put("analyticsMetadata", new TableInfo.Column("analyticsMetadata", "TEXT", true, 0, null, 1));
                columnsNbaOffer.put("offerId", new TableInfo.Column("offerId", "TEXT", true, 0, null, 1));
                columnsNbaOffer.put("componentKey", new TableInfo.Column("componentKey", "TEXT", true, 0, null, 1));
                columnsNbaOffer.put("ctaLabel", new TableInfo.Column("ctaLabel", "TEXT", true, 0, null, 1));
                columnsNbaOffer.put("ctaUrl", new TableInfo.Column("ctaUrl", "TEXT", false, 0, null, 1));
                columnsNbaOffer.put("ctaType", new TableInfo.Column("ctaType", "TEXT", false, 0, null, 1));
                columnsNbaOffer.put("ctaStyle", new TableInfo.Column("ctaStyle", "TEXT", false, 0, null, 1));
                columnsNbaOffer.put("secureLogin", new TableInfo.Column("secureLogin", "INTEGER", false, 0, null, 1));
                columnsNbaOffer.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                columnsNbaOffer.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
                // nbaId gets key position 1 even though it is put into the map eleventh, which
                // matches PRIMARY KEY(`nbaId`).
                columnsNbaOffer.put("nbaId", new TableInfo.Column("nbaId", "TEXT", true, 1, null, 1));
                columnsNbaOffer.put("statusBoostOffer", new TableInfo.Column("statusBoostOffer", "INTEGER", true, 0, null, 1));
                columnsNbaOffer.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                columnsNbaOffer.put("nba_term_iconUrl", new TableInfo.Column("nba_term_iconUrl", "TEXT", true, 0, null, 1));
                columnsNbaOffer.put("nba_term_modalLabel", new TableInfo.Column("nba_term_modalLabel", "TEXT", true, 0, null, 1));
                columnsNbaOffer.put("nba_term_modalText", new TableInfo.Column("nba_term_modalText", "TEXT", true, 0, null, 1));
                columnsNbaOffer.put("nba_term_modalTitle", new TableInfo.Column("nba_term_modalTitle", "TEXT", true, 0, null, 1));
                HashSet foreignKeysNbaOffer = new HashSet(0);
                HashSet indicesNbaOffer = new HashSet(0);
                TableInfo expectedNbaOffer = new TableInfo("NBAOfferEntity", columnsNbaOffer, foreignKeysNbaOffer, indicesNbaOffer);
                TableInfo existingNbaOffer = TableInfo.read(db, "NBAOfferEntity");
                // Unlike the checks above, a match here leads to success, because all six earlier
                // tables have already passed.
                if (expectedNbaOffer.equals(existingNbaOffer)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "NBAOfferEntity(com.mivazo.frequentflyer.data.aem.local.entities.NBAOfferEntity).\n Expected:\n" + expectedNbaOffer + "\n Found:\n" + existingNbaOffer);
            }
        }, "f495705f2b30bdb35a04caea8343690a", "85f66535266e9aee0e912c06b16f9c4e");
        // The open helper comes from the factory carried by the configuration, built with the
        // configured file name and the RoomOpenHelper as its callback. Create, upgrade and open
        // events therefore all pass through the delegate above.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openCallback).build());
    }

    @Override // androidx.room.RoomDatabase
    public List getAutoMigrations(Map autoMigrationSpecs) {
        // No auto-migrations are declared, so the supplied spec map is not read and a new empty
        // list is returned on each call.
        return new ArrayList();
    }

    @Override // androidx.room.RoomDatabase
    public Set getRequiredAutoMigrationSpecs() {
        // Empty, because no auto-migration needs a spec instance.
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    protected Map getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation requires, so the
        // base class can match them against the converters supplied in the configuration. The
        // MerchantDao entry comes from MerchantStoreImpl.emptyMerchants, while the other five use
        // getRequiredConverters.
        HashMap map = new HashMap();
        map.put(PromotionDao.class, PromotionDaoImpl.getRequiredConverters());
        map.put(LikedBrandDao2.class, LikedBrandDaoImpl.getRequiredConverters());
        map.put(PartnerCategoryDao.class, PartnerCategoryDaoImpl.getRequiredConverters());
        map.put(MerchantDao.class, MerchantStoreImpl.emptyMerchants());
        map.put(NbaOfferDao.class, NbaOfferDaoImpl.getRequiredConverters());
        map.put(GamifiedOnboardingTaskDao.class, GamifiedOnboardingTaskDaoImpl.getRequiredConverters());
        return map;
    }
}
