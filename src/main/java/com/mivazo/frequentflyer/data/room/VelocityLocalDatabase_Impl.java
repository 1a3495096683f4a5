package com.mivazo.frequentflyer.data.room;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import com.raltevo.android.vhbuildertools.dao.f;
import com.raltevo.android.vhbuildertools.dao.g;
import com.raltevo.android.vhbuildertools.dao.h;
import com.raltevo.android.vhbuildertools.dao.i;
import com.raltevo.android.vhbuildertools.dao.l;
import com.raltevo.android.vhbuildertools.dao.m;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Instrumented
public final class VelocityLocalDatabase_Impl extends VelocityLocalDatabase {
    /**
     * Each DAO field is volatile because the getters use double-checked locking. Without volatile,
     * another thread could see a non-null reference to a DAO that is not fully built. Field names
     * do not always match the getter that returns them, so pair fields to getters by the code, not
     * by name.
     */
    private volatile com.raltevo.android.vhbuildertools.nk.c aemContentDao;
    private volatile f partnerCategoryDao;
    private volatile l loyaltyPromotionDao;
    private volatile com.raltevo.android.vhbuildertools.tk.a likedBrandDao;
    private volatile h gamifiedOnboardingTaskDao;
    private volatile com.raltevo.android.vhbuildertools.dl.d nbaOfferDao;

    /**
     * Returns one shared DAO per database instance, built on first use. Every getter below follows
     * the same lock-and-recheck pattern, and changes to one should be made to all.
     */
    @Override // com.mivazo.frequentflyer.data.room.VelocityLocalDatabase
    public com.raltevo.android.vhbuildertools.nk.c getContentDao() {
        com.raltevo.android.vhbuildertools.nk.c contentDao;
        // Fast path: once the field is set, callers never take the lock.
        if (this.aemContentDao != null) {
            return this.aemContentDao;
        }
        // Locking on this means the DAO getters wait on one another, and on any other code that
        // synchronizes on this database. Two threads can both pass the first check, so the second
        // null check inside the lock is what keeps the DAO from being constructed twice.
        synchronized (this) {
            if (this.aemContentDao == null) {
                this.aemContentDao = new com.raltevo.android.vhbuildertools.nk.e(this);
            }
            // The field is copied into a local while the lock is held, so the method ends with a
            // single known value.
            contentDao = this.aemContentDao;
        }
        return contentDao;
    }

    /**
     * Same pattern as getContentDao. The DAO lives in the field named likedBrandDao, although the
     * getter is named for offers.
     */
    @Override // com.mivazo.frequentflyer.data.room.VelocityLocalDatabase
    public com.raltevo.android.vhbuildertools.tk.a getOffersDao() {
        com.raltevo.android.vhbuildertools.tk.a merchantDao;
        if (this.likedBrandDao != null) {
            return this.likedBrandDao;
        }
        synchronized (this) {
            if (this.likedBrandDao == null) {
                this.likedBrandDao = new com.raltevo.android.vhbuildertools.tk.b(this);
            }
            merchantDao = this.likedBrandDao;
        }
        return merchantDao;
    }

    /**
     * Same pattern as getContentDao, backed by the field nbaOfferDao.
     */
    @Override // com.mivazo.frequentflyer.data.room.VelocityLocalDatabase
    public com.raltevo.android.vhbuildertools.dl.d getTrackingDao() {
        com.raltevo.android.vhbuildertools.dl.d trackingDao;
        if (this.nbaOfferDao != null) {
            return this.nbaOfferDao;
        }
        synchronized (this) {
            if (this.nbaOfferDao == null) {
                this.nbaOfferDao = new com.raltevo.android.vhbuildertools.dl.e(this);
            }
            trackingDao = this.nbaOfferDao;
        }
        return trackingDao;
    }

    /**
     * Same pattern as getContentDao, backed by the field partnerCategoryDao.
     */
    @Override // com.mivazo.frequentflyer.data.room.VelocityLocalDatabase
    public f getProfileDao() {
        f profileDao;
        if (this.partnerCategoryDao != null) {
            return this.partnerCategoryDao;
        }
        synchronized (this) {
            if (this.partnerCategoryDao == null) {
                this.partnerCategoryDao = new g(this);
            }
            profileDao = this.partnerCategoryDao;
        }
        return profileDao;
    }

    /**
     * Same pattern as getContentDao, backed by the field gamifiedOnboardingTaskDao.
     */
    @Override // com.mivazo.frequentflyer.data.room.VelocityLocalDatabase
    public h getTasksDao() {
        h tasksDao;
        if (this.gamifiedOnboardingTaskDao != null) {
            return this.gamifiedOnboardingTaskDao;
        }
        synchronized (this) {
            if (this.gamifiedOnboardingTaskDao == null) {
                this.gamifiedOnboardingTaskDao = new i(this);
            }
            tasksDao = this.gamifiedOnboardingTaskDao;
        }
        return tasksDao;
    }

    /**
     * Same pattern as getContentDao, backed by the field loyaltyPromotionDao.
     */
    @Override // com.mivazo.frequentflyer.data.room.VelocityLocalDatabase
    public l getPreferencesDao() {
        l preferencesDao;
        if (this.loyaltyPromotionDao != null) {
            return this.loyaltyPromotionDao;
        }
        synchronized (this) {
            if (this.loyaltyPromotionDao == null) {
                this.loyaltyPromotionDao = new m(this);
            }
            preferencesDao = this.loyaltyPromotionDao;
        }
        return preferencesDao;
    }

    /**
     * The tracker only reports changes for the table names listed here. The two maps are empty, so
     * no shadow tables or views are mapped onto these tables.
     */
    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // These seven names must match the tables created in createAllTables. A table left off
        // this list would change without observers being notified. room_master_table is left out
        // on purpose, because it holds schema metadata and not entity rows.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "AemContentEntity", "LoyaltyPromotionEntity", "PartnerCategoryEntity", "MerchantEntity", "LikedBrandEntity", "GamifiedOnboardingTaskEntity", "NBAOfferEntity");
    }

    /**
     * Builds the open helper that creates, validates and migrates the database file. The version
     * number, the two hash strings passed at the end of the delegate, and the CREATE and
     * validation code must all change together whenever an entity changes.
     */
    @Override // androidx.room.RoomDatabase
    protected com.raltevo.android.vhbuildertools.r4.h createOpenHelper(DatabaseConfiguration configuration) {
        // 8 is the schema version. The first hash string given after the delegate must equal the
        // one written into room_master_table in createAllTables. If they differ, the open helper
        // treats the stored schema as different from the expected one.
        RoomOpenHelper openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(com.raltevo.android.vhbuildertools.r4.g db) {
                // Framework databases go through New Relic's instrumented execSQL
                boolean z = (Object) db instanceof SQLiteDatabase;
                // z is computed once, and every statement then takes the same branch. Each pair of
                // branches carries the same SQL text twice, so an edit to one copy must be made to
                // the other, or framework and non-framework databases will get different schemas.
                if (!z) {
                    db.B("CREATE TABLE IF NOT EXISTS `AemContentEntity` (`promoCode` TEXT NOT NULL, `heroImageRenditionSet` TEXT, `heroImageDefault` TEXT, `title` TEXT NOT NULL, `subTitle` TEXT, `description` TEXT NOT NULL, `promoLabelTitle` TEXT NOT NULL, `promoIconUrl` TEXT NOT NULL, `promoLabelValue` TEXT NOT NULL, `promoLabelColor` TEXT, `keyCallouts` TEXT, `redemptionButtonLabel` TEXT NOT NULL, `redemptionSteps` TEXT NOT NULL, `termsTitle` TEXT NOT NULL, `termsAndConditions` TEXT NOT NULL, `showOfferInApp` INTEGER NOT NULL, `analyticsMetadataMap` TEXT, `apiResponses` TEXT, `offerType` TEXT NOT NULL, `ctaLabel` TEXT NOT NULL, `ctaUrl` TEXT, `ctaType` TEXT NOT NULL, `startDate` INTEGER NOT NULL, `disableCtaPostEndDate` INTEGER NOT NULL, `relevantOfferTitle` TEXT NOT NULL, `relevantOfferPromoCodes` TEXT NOT NULL, `isRelevantOffer` INTEGER NOT NULL, `secureLogin` INTEGER NOT NULL, `partner_code` TEXT NOT NULL, `partner_logo` TEXT NOT NULL, `partner_category` TEXT NOT NULL, `partner_name` TEXT NOT NULL, `partner_tagLine` TEXT NOT NULL, `partner_description` TEXT NOT NULL, `partner_categoryColor` TEXT NOT NULL, `partner_ctaLabel` TEXT NOT NULL, `partner_ctaUrl` TEXT, `partner_ctaType` TEXT NOT NULL, `partner_imagesSet` TEXT, `partner_imageDefault` TEXT NOT NULL, `partner_secureLogin` INTEGER, PRIMARY KEY(`promoCode`))");
                } else {
                    // db is cast through Object because its declared type is unrelated to
                    // SQLiteDatabase. This branch is only reached when the instanceof check above
                    // was true, so the cast cannot fail here.
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `AemContentEntity` (`promoCode` TEXT NOT NULL, `heroImageRenditionSet` TEXT, `heroImageDefault` TEXT, `title` TEXT NOT NULL, `subTitle` TEXT, `description` TEXT NOT NULL, `promoLabelTitle` TEXT NOT NULL, `promoIconUrl` TEXT NOT NULL, `promoLabelValue` TEXT NOT NULL, `promoLabelColor` TEXT, `keyCallouts` TEXT, `redemptionButtonLabel` TEXT NOT NULL, `redemptionSteps` TEXT NOT NULL, `termsTitle` TEXT NOT NULL, `termsAndConditions` TEXT NOT NULL, `showOfferInApp` INTEGER NOT NULL, `analyticsMetadataMap` TEXT, `apiResponses` TEXT, `offerType` TEXT NOT NULL, `ctaLabel` TEXT NOT NULL, `ctaUrl` TEXT, `ctaType` TEXT NOT NULL, `startDate` INTEGER NOT NULL, `disableCtaPostEndDate` INTEGER NOT NULL, `relevantOfferTitle` TEXT NOT NULL, `relevantOfferPromoCodes` TEXT NOT NULL, `isRelevantOffer` INTEGER NOT NULL, `secureLogin` INTEGER NOT NULL, `partner_code` TEXT NOT NULL, `partner_logo` TEXT NOT NULL, `partner_category` TEXT NOT NULL, `partner_name` TEXT NOT NULL, `partner_tagLine` TEXT NOT NULL, `partner_description` TEXT NOT NULL, `partner_categoryColor` TEXT NOT NULL, `partner_ctaLabel` TEXT NOT NULL, `partner_ctaUrl` TEXT, `partner_ctaType` TEXT NOT NULL, `partner_imagesSet` TEXT, `partner_imageDefault` TEXT NOT NULL, `partner_secureLogin` INTEGER, PRIMARY KEY(`promoCode`))");
                }
                if (!z) {
                    db.B("CREATE TABLE IF NOT EXISTS `LoyaltyPromotionEntity` (`promotionCode` TEXT NOT NULL, `activationCapMax` INTEGER, `activationCapAvail` INTEGER, `dateTimeCapReached` TEXT, `promotionShortDescription` TEXT, `promotionLongDescription` TEXT, `promotionName` TEXT, `promotionStartDate` TEXT NOT NULL, `promotionEndDate` TEXT NOT NULL, `activityStartDate` TEXT, `activityEndDate` TEXT NOT NULL, `activationStatus` TEXT NOT NULL, `activationStartDate` TEXT NOT NULL, `activationEndDate` TEXT NOT NULL, `isRecurringPromotion` TEXT, `promotionProvider` TEXT, PRIMARY KEY(`promotionCode`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `LoyaltyPromotionEntity` (`promotionCode` TEXT NOT NULL, `activationCapMax` INTEGER, `activationCapAvail` INTEGER, `dateTimeCapReached` TEXT, `promotionShortDescription` TEXT, `promotionLongDescription` TEXT, `promotionName` TEXT, `promotionStartDate` TEXT NOT NULL, `promotionEndDate` TEXT NOT NULL, `activityStartDate` TEXT, `activityEndDate` TEXT NOT NULL, `activationStatus` TEXT NOT NULL, `activationStartDate` TEXT NOT NULL, `activationEndDate` TEXT NOT NULL, `isRecurringPromotion` TEXT, `promotionProvider` TEXT, PRIMARY KEY(`promotionCode`))");
                }
                if (!z) {
                    db.B("CREATE TABLE IF NOT EXISTS `PartnerCategoryEntity` (`name` TEXT NOT NULL, `color` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`name`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `PartnerCategoryEntity` (`name` TEXT NOT NULL, `color` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`name`))");
                }
                if (!z) {
                    db.B("CREATE TABLE IF NOT EXISTS `MerchantEntity` (`id` TEXT NOT NULL, `logo` TEXT NOT NULL, `name` TEXT NOT NULL, `rate` TEXT NOT NULL, `description` TEXT NOT NULL, `category` TEXT NOT NULL, `specialOffer` TEXT NOT NULL, `terms` TEXT NOT NULL, `validFrom` TEXT NOT NULL, `validTo` TEXT NOT NULL, `rateWas` TEXT NOT NULL, `specialOfferDescription` TEXT NOT NULL, PRIMARY KEY(`id`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `MerchantEntity` (`id` TEXT NOT NULL, `logo` TEXT NOT NULL, `name` TEXT NOT NULL, `rate` TEXT NOT NULL, `description` TEXT NOT NULL, `category` TEXT NOT NULL, `specialOffer` TEXT NOT NULL, `terms` TEXT NOT NULL, `validFrom` TEXT NOT NULL, `validTo` TEXT NOT NULL, `rateWas` TEXT NOT NULL, `specialOfferDescription` TEXT NOT NULL, PRIMARY KEY(`id`))");
                }
                if (!z) {
                    db.B("CREATE TABLE IF NOT EXISTS `LikedBrandEntity` (`id` TEXT NOT NULL, `brandType` TEXT NOT NULL, `liked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `LikedBrandEntity` (`id` TEXT NOT NULL, `brandType` TEXT NOT NULL, `liked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                }
                if (!z) {
                    db.B("CREATE TABLE IF NOT EXISTS `GamifiedOnboardingTaskEntity` (`gamifiedOnboardingTaskCode` TEXT NOT NULL, `completionStatus` INTEGER NOT NULL, PRIMARY KEY(`gamifiedOnboardingTaskCode`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `GamifiedOnboardingTaskEntity` (`gamifiedOnboardingTaskCode` TEXT NOT NULL, `completionStatus` INTEGER NOT NULL, PRIMARY KEY(`gamifiedOnboardingTaskCode`))");
                }
                if (!z) {
                    db.B("CREATE TABLE IF NOT EXISTS `NBAOfferEntity` (`analyticsMetadata` TEXT NOT NULL, `offerId` TEXT NOT NULL, `componentKey` TEXT NOT NULL, `ctaLabel` TEXT NOT NULL, `ctaUrl` TEXT, `ctaType` TEXT, `ctaStyle` TEXT, `secureLogin` INTEGER, `description` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `nbaId` TEXT NOT NULL, `statusBoostOffer` INTEGER NOT NULL, `title` TEXT NOT NULL, `nba_term_iconUrl` TEXT NOT NULL, `nba_term_modalLabel` TEXT NOT NULL, `nba_term_modalText` TEXT NOT NULL, `nba_term_modalTitle` TEXT NOT NULL, PRIMARY KEY(`nbaId`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `NBAOfferEntity` (`analyticsMetadata` TEXT NOT NULL, `offerId` TEXT NOT NULL, `componentKey` TEXT NOT NULL, `ctaLabel` TEXT NOT NULL, `ctaUrl` TEXT, `ctaType` TEXT, `ctaStyle` TEXT, `secureLogin` INTEGER, `description` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `nbaId` TEXT NOT NULL, `statusBoostOffer` INTEGER NOT NULL, `title` TEXT NOT NULL, `nba_term_iconUrl` TEXT NOT NULL, `nba_term_modalLabel` TEXT NOT NULL, `nba_term_modalText` TEXT NOT NULL, `nba_term_modalTitle` TEXT NOT NULL, PRIMARY KEY(`nbaId`))");
                }
                // The metadata table is created after all entity tables. A failure partway through
                // therefore leaves no identity hash behind that would claim the schema is
                // complete.
                if (!z) {
                    db.B("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                }
                // INSERT OR REPLACE with a fixed id keeps exactly one row. If this runs again, the
                // stored hash is overwritten rather than a second row being added.
                if (!z) {
                    db.B("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f495705f2b30bdb35a04caea8343690a')");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f495705f2b30bdb35a04caea8343690a')");
                }
            }

            // Called for destructive migration. It drops only the seven entity tables.
            // room_master_table is kept, and IF EXISTS lets this run on a partly created database
            // without failing.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(com.raltevo.android.vhbuildertools.r4.g db) {
                boolean z = (Object) db instanceof SQLiteDatabase;
                if (!z) {
                    db.B("DROP TABLE IF EXISTS `AemContentEntity`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `AemContentEntity`");
                }
                if (!z) {
                    db.B("DROP TABLE IF EXISTS `LoyaltyPromotionEntity`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `LoyaltyPromotionEntity`");
                }
                if (!z) {
                    db.B("DROP TABLE IF EXISTS `PartnerCategoryEntity`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `PartnerCategoryEntity`");
                }
                if (!z) {
                    db.B("DROP TABLE IF EXISTS `MerchantEntity`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `MerchantEntity`");
                }
                if (!z) {
                    db.B("DROP TABLE IF EXISTS `LikedBrandEntity`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `LikedBrandEntity`");
                }
                if (!z) {
                    db.B("DROP TABLE IF EXISTS `GamifiedOnboardingTaskEntity`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `GamifiedOnboardingTaskEntity`");
                }
                if (!z) {
                    db.B("DROP TABLE IF EXISTS `NBAOfferEntity`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `NBAOfferEntity`");
                }
                // Callbacks are told about the destructive migration only after every drop has
                // run. mCallbacks can be null when no callbacks were registered, so it is checked
                // before the loop.
                List callbacks = VelocityLocalDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            // Only forwards to registered callbacks. The tables themselves are made in
            // createAllTables.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(com.raltevo.android.vhbuildertools.r4.g db) {
                List callbacks = VelocityLocalDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            // Runs on every open, not just the first one.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(com.raltevo.android.vhbuildertools.r4.g db) {
                // mDatabase is set and the invalidation tracker is initialised before the user
                // callbacks run. This way a callback that queries the database, or observes
                // tables, finds both already in place.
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
            public void onPreMigrate(com.raltevo.android.vhbuildertools.r4.g db) {
            }

            // Runs after migrations finish. onPreMigrate above is intentionally empty.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(com.raltevo.android.vhbuildertools.r4.g db) {
                com.raltevo.android.vhbuildertools.o4.b.a(db);
            }

            // Compares each table as it exists in db against the expected definition, in the same
            // order as createAllTables. The first table that differs returns a failure, so the
            // message names only that table even if later ones also differ.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(com.raltevo.android.vhbuildertools.r4.g db) {
                // The initial capacity equals the column count. AemContentEntity has 41 columns,
                // the same as in its CREATE statement.
                HashMap columnsAemContent = new HashMap(41);
                // Each entry has to agree with the CREATE statement for the same column. The
                // boolean is true exactly where that column is NOT NULL, as with promoCode here,
                // and false where it is nullable, as with heroImageRenditionSet. The 1 appears
                // only on the primary key column; every other column gets 0.
                columnsAemContent.put("promoCode", new com.raltevo.android.vhbuildertools.o4.f.a("promoCode", "TEXT", true, 1, null, 1));
                columnsAemContent.put("heroImageRenditionSet", new com.raltevo.android.vhbuildertools.o4.f.a("heroImageRenditionSet", "TEXT", false, 0, null, 1));
                columnsAemContent.put("heroImageDefault", new com.raltevo.android.vhbuildertools.o4.f.a("heroImageDefault", "TEXT", false, 0, null, 1));
                columnsAemContent.put("title", new com.raltevo.android.vhbuildertools.o4.f.a("title", "TEXT", true, 0, null, 1));
                columnsAemContent.put("subTitle", new com.raltevo.android.vhbuildertools.o4.f.a("subTitle", "TEXT", false, 0, null, 1));
                columnsAemContent.put("description", new com.raltevo.android.vhbuildertools.o4.f.a("description", "TEXT", true, 0, null, 1));
                columnsAemContent.put("promoLabelTitle", new com.raltevo.android.vhbuildertools.o4.f.a("promoLabelTitle", "TEXT", true, 0, null, 1));
                columnsAemContent.put("promoIconUrl", new com.raltevo.android.vhbuildertools.o4.f.a("promoIconUrl", "TEXT", true, 0, null, 1));
                columnsAemContent.put("promoLabelValue", new com.raltevo.android.vhbuildertools.o4.f.a("promoLabelValue", "TEXT", true, 0, null, 1));
                columnsAemContent.put("promoLabelColor", new com.raltevo.android.vhbuildertools.o4.f.a("promoLabelColor", "TEXT", false, 0, null, 1));
                columnsAemContent.put("keyCallouts", new com.raltevo.android.vhbuildertools.o4.f.a("keyCallouts", "TEXT", false, 0, null, 1));
                columnsAemContent.put("redemptionButtonLabel", new com.raltevo.android.vhbuildertools.o4.f.a("redemptionButtonLabel", "TEXT", true, 0, null, 1));
                columnsAemContent.put("redemptionSteps", new com.raltevo.android.vhbuildertools.o4.f.a("redemptionSteps", "TEXT", true, 0, null, 1));
                columnsAemContent.put("termsTitle", new com.raltevo.android.vhbuildertools.o4.f.a("termsTitle", "TEXT", true, 0, null, 1));
                columnsAemContent.put("termsAndConditions", new com.raltevo.android.vhbuildertools.o4.f.a("termsAndConditions", "TEXT", true, 0, null, 1));
                columnsAemContent.put("showOfferInApp", new com.raltevo.android.vhbuildertools.o4.f.a("showOfferInApp", "INTEGER", true, 0, null, 1));
                columnsAemContent.put("analyticsMetadataMap", new com.raltevo.android.vhbuildertools.o4.f.a("analyticsMetadataMap", "TEXT", false, 0, null, 1));
                columnsAemContent.put("apiResponses", new com.raltevo.android.vhbuildertools.o4.f.a("apiResponses", "TEXT", false, 0, null, 1));
                columnsAemContent.put("offerType", new com.raltevo.android.vhbuildertools.o4.f.a("offerType", "TEXT", true, 0, null, 1));
                columnsAemContent.put("ctaLabel", new com.raltevo.android.vhbuildertools.o4.f.a("ctaLabel", "TEXT", true, 0, null, 1));
                columnsAemContent.put("ctaUrl", new com.raltevo.android.vhbuildertools.o4.f.a("ctaUrl", "TEXT", false, 0, null, 1));
                columnsAemContent.put("ctaType", new com.raltevo.android.vhbuildertools.o4.f.a("ctaType", "TEXT", true, 0, null, 1));
                columnsAemContent.put("startDate", new com.raltevo.android.vhbuildertools.o4.f.a("startDate", "INTEGER", true, 0, null, 1));
                columnsAemContent.put("disableCtaPostEndDate", new com.raltevo.android.vhbuildertools.o4.f.a("disableCtaPostEndDate", "INTEGER", true, 0, null, 1));
                columnsAemContent.put("relevantOfferTitle", new com.raltevo.android.vhbuildertools.o4.f.a("relevantOfferTitle", "TEXT", true, 0, null, 1));
                columnsAemContent.put("relevantOfferPromoCodes", new com.raltevo.android.vhbuildertools.o4.f.a("relevantOfferPromoCodes", "TEXT", true, 0, null, 1));
                columnsAemContent.put("isRelevantOffer", new com.raltevo.android.vhbuildertools.o4.f.a("isRelevantOffer", "INTEGER", true, 0, null, 1));
                columnsAemContent.put("secureLogin", new com.raltevo.android.vhbuildertools.o4.f.a("secureLogin", "INTEGER", true, 0, null, 1));
                columnsAemContent.put("partner_code", new com.raltevo.android.vhbuildertools.o4.f.a("partner_code", "TEXT", true, 0, null, 1));
                columnsAemContent.put("partner_logo", new com.raltevo.android.vhbuildertools.o4.f.a("partner_logo", "TEXT", true, 0, null, 1));
                columnsAemContent.put("partner_category", new com.raltevo.android.vhbuildertools.o4.f.a("partner_category", "TEXT", true, 0, null, 1));
                columnsAemContent.put("partner_name", new com.raltevo.android.vhbuildertools.o4.f.a("partner_name", "TEXT", true, 0, null, 1));
                columnsAemContent.put("partner_tagLine", new com.raltevo.android.vhbuildertools.o4.f.a("partner_tagLine", "TEXT", true, 0, null, 1));
                columnsAemContent.put("partner_description", new com.raltevo.android.vhbuildertools.o4.f.a("partner_description", "TEXT", true, 0, null, 1));
                columnsAemContent.put("partner_categoryColor", new com.raltevo.android.vhbuildertools.o4.f.a("partner_categoryColor", "TEXT", true, 0, null, 1));
                columnsAemContent.put("partner_ctaLabel", new com.raltevo.android.vhbuildertools.o4.f.a("partner_ctaLabel", "TEXT", true, 0, null, 1));
                columnsAemContent.put("partner_ctaUrl", new com.raltevo.android.vhbuildertools.o4.f.a("partner_ctaUrl", "TEXT", false, 0, null, 1));
                columnsAemContent.put("partner_ctaType", new com.raltevo.android.vhbuildertools.o4.f.a("partner_ctaType", "TEXT", true, 0, null, 1));
                columnsAemContent.put("partner_imagesSet", new com.raltevo.android.vhbuildertools.o4.f.a("partner_imagesSet", "TEXT", false, 0, null, 1));
                columnsAemContent.put("partner_imageDefault", new com.raltevo.android.vhbuildertools.o4.f.a("partner_imageDefault", "TEXT", true, 0, null, 1));
                columnsAemContent.put("partner_secureLogin", new com.raltevo.android.vhbuildertools.o4.f.a("partner_secureLogin", "INTEGER", false, 0, null, 1));
                HashSet foreignKeysAemContent = new HashSet(0);
                HashSet indicesAemContent = new HashSet(0);
                com.raltevo.android.vhbuildertools.o4.f expectedAemContent = new com.raltevo.android.vhbuildertools.o4.f("AemContentEntity", columnsAemContent, foreignKeysAemContent, indicesAemContent);
                // The definition is read from the live database on each open. A table that was
                // altered by hand, or left over from an earlier schema, therefore shows up here as
                // a mismatch.
                com.raltevo.android.vhbuildertools.o4.f existingAemContent = com.raltevo.android.vhbuildertools.o4.f.a(db, "AemContentEntity");
                // The failure text includes the entity class name and both definitions, printing
                // the expected one first and then the one found.
                if (!expectedAemContent.equals(existingAemContent)) {
                    return new RoomOpenHelper.ValidationResult(false, "AemContentEntity(com.mivazo.frequentflyer.data.aem.local.entities.AemContentEntity).\n Expected:\n" + expectedAemContent + "\n Found:\n" + existingAemContent);
                }
                // LoyaltyPromotionEntity has 16 columns, with promotionCode as the only primary
                // key column.
                HashMap columnsLoyaltyPromotion = new HashMap(16);
                columnsLoyaltyPromotion.put("promotionCode", new com.raltevo.android.vhbuildertools.o4.f.a("promotionCode", "TEXT", true, 1, null, 1));
                columnsLoyaltyPromotion.put("activationCapMax", new com.raltevo.android.vhbuildertools.o4.f.a("activationCapMax", "INTEGER", false, 0, null, 1));
                columnsLoyaltyPromotion.put("activationCapAvail", new com.raltevo.android.vhbuildertools.o4.f.a("activationCapAvail", "INTEGER", false, 0, null, 1));
                columnsLoyaltyPromotion.put("dateTimeCapReached", new com.raltevo.android.vhbuildertools.o4.f.a("dateTimeCapReached", "TEXT", false, 0, null, 1));
                columnsLoyaltyPromotion.put("promotionShortDescription", new com.raltevo.android.vhbuildertools.o4.f.a("promotionShortDescription", "TEXT", false, 0, null, 1));
                columnsLoyaltyPromotion.put("promotionLongDescription", new com.raltevo.android.vhbuildertools.o4.f.a("promotionLongDescription", "TEXT", false, 0, null, 1));
                columnsLoyaltyPromotion.put("promotionName", new com.raltevo.android.vhbuildertools.o4.f.a("promotionName", "TEXT", false, 0, null, 1));
                columnsLoyaltyPromotion.put("promotionStartDate", new com.raltevo.android.vhbuildertools.o4.f.a("promotionStartDate", "TEXT", true, 0, null, 1));
                columnsLoyaltyPromotion.put("promotionEndDate", new com.raltevo.android.vhbuildertools.o4.f.a("promotionEndDate", "TEXT", true, 0, null, 1));
                columnsLoyaltyPromotion.put("activityStartDate", new com.raltevo.android.vhbuildertools.o4.f.a("activityStartDate", "TEXT", false, 0, null, 1));
                columnsLoyaltyPromotion.put("activityEndDate", new com.raltevo.android.vhbuildertools.o4.f.a("activityEndDate", "TEXT", true, 0, null, 1));
                columnsLoyaltyPromotion.put("activationStatus", new com.raltevo.android.vhbuildertools.o4.f.a("activationStatus", "TEXT", true, 0, null, 1));
                columnsLoyaltyPromotion.put("activationStartDate", new com.raltevo.android.vhbuildertools.o4.f.a("activationStartDate", "TEXT", true, 0, null, 1));
                columnsLoyaltyPromotion.put("activationEndDate", new com.raltevo.android.vhbuildertools.o4.f.a("activationEndDate", "TEXT", true, 0, null, 1));
                columnsLoyaltyPromotion.put("isRecurringPromotion", new com.raltevo.android.vhbuildertools.o4.f.a("isRecurringPromotion", "TEXT", false, 0, null, 1));
                columnsLoyaltyPromotion.put("promotionProvider", new com.raltevo.android.vhbuildertools.o4.f.a("promotionProvider", "TEXT", false, 0, null, 1));
                HashSet foreignKeysLoyaltyPromotion = new HashSet(0);
                HashSet indicesLoyaltyPromotion = new HashSet(0);
                com.raltevo.android.vhbuildertools.o4.f expectedLoyaltyPromotion = new com.raltevo.android.vhbuildertools.o4.f("LoyaltyPromotionEntity", columnsLoyaltyPromotion, foreignKeysLoyaltyPromotion, indicesLoyaltyPromotion);
                com.raltevo.android.vhbuildertools.o4.f existingLoyaltyPromotion = com.raltevo.android.vhbuildertools.o4.f.a(db, "LoyaltyPromotionEntity");
                if (!expectedLoyaltyPromotion.equals(existingLoyaltyPromotion)) {
                    return new RoomOpenHelper.ValidationResult(false, "LoyaltyPromotionEntity(com.mivazo.frequentflyer.data.aem.local.entities.LoyaltyPromotionEntity).\n Expected:\n" + expectedLoyaltyPromotion + "\n Found:\n" + existingLoyaltyPromotion);
                }
                // PartnerCategoryEntity has four columns, keyed by name.
                HashMap columnsPartnerCategory = new HashMap(4);
                columnsPartnerCategory.put("name", new com.raltevo.android.vhbuildertools.o4.f.a("name", "TEXT", true, 1, null, 1));
                columnsPartnerCategory.put("color", new com.raltevo.android.vhbuildertools.o4.f.a("color", "TEXT", true, 0, null, 1));
                columnsPartnerCategory.put("iconUrl", new com.raltevo.android.vhbuildertools.o4.f.a("iconUrl", "TEXT", true, 0, null, 1));
                columnsPartnerCategory.put("type", new com.raltevo.android.vhbuildertools.o4.f.a("type", "TEXT", true, 0, null, 1));
                HashSet foreignKeysPartnerCategory = new HashSet(0);
                HashSet indicesPartnerCategory = new HashSet(0);
                com.raltevo.android.vhbuildertools.o4.f expectedPartnerCategory = new com.raltevo.android.vhbuildertools.o4.f("PartnerCategoryEntity", columnsPartnerCategory, foreignKeysPartnerCategory, indicesPartnerCategory);
                com.raltevo.android.vhbuildertools.o4.f existingPartnerCategory = com.raltevo.android.vhbuildertools.o4.f.a(db, "PartnerCategoryEntity");
                if (!expectedPartnerCategory.equals(existingPartnerCategory)) {
                    return new RoomOpenHelper.ValidationResult(false, "PartnerCategoryEntity(com.mivazo.frequentflyer.data.aem.local.entities.PartnerCategoryEntity).\n Expected:\n" + expectedPartnerCategory + "\n Found:\n" + existingPartnerCategory);
                }
                // MerchantEntity has 12 columns. All of them are NOT NULL, so every entry below is
                // marked true.
                HashMap columnsMerchant = new HashMap(12);
                columnsMerchant.put("id", new com.raltevo.android.vhbuildertools.o4.f.a("id", "TEXT", true, 1, null, 1));
                columnsMerchant.put("logo", new com.raltevo.android.vhbuildertools.o4.f.a("logo", "TEXT", true, 0, null, 1));
                columnsMerchant.put("name", new com.raltevo.android.vhbuildertools.o4.f.a("name", "TEXT", true, 0, null, 1));
                columnsMerchant.put("rate", new com.raltevo.android.vhbuildertools.o4.f.a("rate", "TEXT", true, 0, null, 1));
                columnsMerchant.put("description", new com.raltevo.android.vhbuildertools.o4.f.a("description", "TEXT", true, 0, null, 1));
                columnsMerchant.put("category", new com.raltevo.android.vhbuildertools.o4.f.a("category", "TEXT", true, 0, null, 1));
                columnsMerchant.put("specialOffer", new com.raltevo.android.vhbuildertools.o4.f.a("specialOffer", "TEXT", true, 0, null, 1));
                columnsMerchant.put("terms", new com.raltevo.android.vhbuildertools.o4.f.a("terms", "TEXT", true, 0, null, 1));
                columnsMerchant.put("validFrom", new com.raltevo.android.vhbuildertools.o4.f.a("validFrom", "TEXT", true, 0, null, 1));
                columnsMerchant.put("validTo", new com.raltevo.android.vhbuildertools.o4.f.a("validTo", "TEXT", true, 0, null, 1));
                columnsMerchant.put("rateWas", new com.raltevo.android.vhbuildertools.o4.f.a("rateWas", "TEXT", true, 0, null, 1));
                columnsMerchant.put("specialOfferDescription", new com.raltevo.android.vhbuildertools.o4.f.a("specialOfferDescription", "TEXT", true, 0, null, 1));
                HashSet foreignKeysMerchant = new HashSet(0);
                HashSet indicesMerchant = new HashSet(0);
                com.raltevo.android.vhbuildertools.o4.f expectedMerchant = new com.raltevo.android.vhbuildertools.o4.f("MerchantEntity", columnsMerchant, foreignKeysMerchant, indicesMerchant);
                com.raltevo.android.vhbuildertools.o4.f existingMerchant = com.raltevo.android.vhbuildertools.o4.f.a(db, "MerchantEntity");
                if (!expectedMerchant.equals(existingMerchant)) {
                    return new RoomOpenHelper.ValidationResult(false, "MerchantEntity(com.mivazo.frequentflyer.data.estore.local.entities.MerchantEntity).\n Expected:\n" + expectedMerchant + "\n Found:\n" + existingMerchant);
                }
                // LikedBrandEntity has three columns, keyed by id.
                HashMap columnsLikedBrand = new HashMap(3);
                columnsLikedBrand.put("id", new com.raltevo.android.vhbuildertools.o4.f.a("id", "TEXT", true, 1, null, 1));
                columnsLikedBrand.put("brandType", new com.raltevo.android.vhbuildertools.o4.f.a("brandType", "TEXT", true, 0, null, 1));
                columnsLikedBrand.put("liked", new com.raltevo.android.vhbuildertools.o4.f.a("liked", "INTEGER", true, 0, null, 1));
                HashSet foreignKeysLikedBrand = new HashSet(0);
                HashSet indicesLikedBrand = new HashSet(0);
                com.raltevo.android.vhbuildertools.o4.f expectedLikedBrand = new com.raltevo.android.vhbuildertools.o4.f("LikedBrandEntity", columnsLikedBrand, foreignKeysLikedBrand, indicesLikedBrand);
                com.raltevo.android.vhbuildertools.o4.f existingLikedBrand = com.raltevo.android.vhbuildertools.o4.f.a(db, "LikedBrandEntity");
                if (!expectedLikedBrand.equals(existingLikedBrand)) {
                    return new RoomOpenHelper.ValidationResult(false, "LikedBrandEntity(com.mivazo.frequentflyer.data.aem.local.entities.LikedBrandEntity).\n Expected:\n" + expectedLikedBrand + "\n Found:\n" + existingLikedBrand);
                }
                // GamifiedOnboardingTaskEntity has two columns, keyed by
                // gamifiedOnboardingTaskCode.
                HashMap columnsOnboardingTask = new HashMap(2);
                columnsOnboardingTask.put("gamifiedOnboardingTaskCode", new com.raltevo.android.vhbuildertools.o4.f.a("gamifiedOnboardingTaskCode", "TEXT", true, 1, null, 1));
                columnsOnboardingTask.put("completionStatus", new com.raltevo.android.vhbuildertools.o4.f.a("completionStatus", "INTEGER", true, 0, null, 1));
                HashSet foreignKeysOnboardingTask = new HashSet(0);
                HashSet indicesOnboardingTask = new HashSet(0);
                com.raltevo.android.vhbuildertools.o4.f expectedOnboardingTask = new com.raltevo.android.vhbuildertools.o4.f("GamifiedOnboardingTaskEntity", columnsOnboardingTask, foreignKeysOnboardingTask, indicesOnboardingTask);
                com.raltevo.android.vhbuildertools.o4.f existingOnboardingTask = com.raltevo.android.vhbuildertools.o4.f.a(db, "GamifiedOnboardingTaskEntity");
                if (!expectedOnboardingTask.equals(existingOnboardingTask)) {
                    return new RoomOpenHelper.ValidationResult(false, "GamifiedOnboardingTaskEntity(com.mivazo.frequentflyer.data.model.GamifiedOnboardingTaskEntity).\n Expected:\n" + expectedOnboardingTask + "\n Found:\n" + existingOnboardingTask);
                }
                // NBAOfferEntity has 17 columns. Its key column is not the first one.
                HashMap columnsNbaOffer = new HashMap(17);
                columnsNbaOffer.put("analyticsMetadata", new com.raltevo.android.vhbuildertools.o4.f.a("analyticsMetadata", "TEXT", true, 0, null, 1));
                columnsNbaOffer.put("offerId", new com.raltevo.android.vhbuildertools.o4.f.a("offerId", "TEXT", true, 0, null, 1));
                columnsNbaOffer.put("componentKey", new com.raltevo.android.vhbuildertools.o4.f.a("componentKey", "TEXT", true, 0, null, 1));
                columnsNbaOffer.put("ctaLabel", new com.raltevo.android.vhbuildertools.o4.f.a("ctaLabel", "TEXT", true, 0, null, 1));
                columnsNbaOffer.put("ctaUrl", new com.raltevo.android.vhbuildertools.o4.f.a("ctaUrl", "TEXT", false, 0, null, 1));
                columnsNbaOffer.put("ctaType", new com.raltevo.android.vhbuildertools.o4.f.a("ctaType", "TEXT", false, 0, null, 1));
                columnsNbaOffer.put("ctaStyle", new com.raltevo.android.vhbuildertools.o4.f.a("ctaStyle", "TEXT", false, 0, null, 1));
                columnsNbaOffer.put("secureLogin", new com.raltevo.android.vhbuildertools.o4.f.a("secureLogin", "INTEGER", false, 0, null, 1));
                columnsNbaOffer.put("description", new com.raltevo.android.vhbuildertools.o4.f.a("description", "TEXT", true, 0, null, 1));
                columnsNbaOffer.put("imageUrl", new com.raltevo.android.vhbuildertools.o4.f.a("imageUrl", "TEXT", true, 0, null, 1));
                // The 1 is the column's position within the primary key, not its position in the
                // table. nbaId is the eleventh column of NBAOfferEntity but the first and only key
                // column, so it gets 1.
                columnsNbaOffer.put("nbaId", new com.raltevo.android.vhbuildertools.o4.f.a("nbaId", "TEXT", true, 1, null, 1));
                columnsNbaOffer.put("statusBoostOffer", new com.raltevo.android.vhbuildertools.o4.f.a("statusBoostOffer", "INTEGER", true, 0, null, 1));
                columnsNbaOffer.put("title", new com.raltevo.android.vhbuildertools.o4.f.a("title", "TEXT", true, 0, null, 1));
                columnsNbaOffer.put("nba_term_iconUrl", new com.raltevo.android.vhbuildertools.o4.f.a("nba_term_iconUrl", "TEXT", true, 0, null, 1));
                columnsNbaOffer.put("nba_term_modalLabel", new com.raltevo.android.vhbuildertools.o4.f.a("nba_term_modalLabel", "TEXT", true, 0, null, 1));
                columnsNbaOffer.put("nba_term_modalText", new com.raltevo.android.vhbuildertools.o4.f.a("nba_term_modalText", "TEXT", true, 0, null, 1));
                columnsNbaOffer.put("nba_term_modalTitle", new com.raltevo.android.vhbuildertools.o4.f.a("nba_term_modalTitle", "TEXT", true, 0, null, 1));
                HashSet foreignKeysNbaOffer = new HashSet(0);
                HashSet indicesNbaOffer = new HashSet(0);
                com.raltevo.android.vhbuildertools.o4.f expectedNbaOffer = new com.raltevo.android.vhbuildertools.o4.f("NBAOfferEntity", columnsNbaOffer, foreignKeysNbaOffer, indicesNbaOffer);
                com.raltevo.android.vhbuildertools.o4.f existingNbaOffer = com.raltevo.android.vhbuildertools.o4.f.a(db, "NBAOfferEntity");
                // The test is reversed for the last table. Success is returned only here, which is
                // reached only after all seven tables have matched.
                if (expectedNbaOffer.equals(existingNbaOffer)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "NBAOfferEntity(com.mivazo.frequentflyer.data.aem.local.entities.NBAOfferEntity).\n Expected:\n" + expectedNbaOffer + "\n Found:\n" + existingNbaOffer);
            }
        }, "f495705f2b30bdb35a04caea8343690a", "85f66535266e9aee0e912c06b16f9c4e");
        // The helper is built from the configuration's context and database name, together with
        // the open callback above. The factory comes from the configuration, so the caller decides
        // which SQLite implementation backs the database.
        return configuration.sqliteOpenHelperFactory.a(com.raltevo.android.vhbuildertools.r4.h.b.a(configuration.context).d(configuration.name).c(openCallback).b());
    }

    /**
     * No auto-migrations are declared, so a version change needs a migration supplied elsewhere or
     * a destructive fallback.
     */
    @Override // androidx.room.RoomDatabase
    public List getAutoMigrations(Map autoMigrationSpecs) {
        return new ArrayList();
    }

    /**
     * Empty for the same reason: without auto-migrations, no migration specs are required.
     */
    @Override // androidx.room.RoomDatabase
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    /**
     * Holds one entry for each of the six DAO types. The keys are the same types the DAO getters
     * above return.
     */
    @Override // androidx.room.RoomDatabase
    protected Map getRequiredTypeConverters() {
        HashMap map = new HashMap();
        map.put(com.raltevo.android.vhbuildertools.nk.c.class, com.raltevo.android.vhbuildertools.nk.e.H());
        map.put(f.class, g.C());
        map.put(l.class, m.B());
        map.put(com.raltevo.android.vhbuildertools.tk.a.class, com.raltevo.android.vhbuildertools.tk.b.B());
        map.put(h.class, i.B());
        map.put(com.raltevo.android.vhbuildertools.dl.d.class, com.raltevo.android.vhbuildertools.dl.e.e());
        return map;
    }
}
