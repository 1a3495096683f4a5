/*
 * Opens the app's Room database in the file vff.db and hands out its six DAOs through one shared
 * instance per process. getInstance creates that instance on first call. When Room finds an older
 * schema, it runs the two migrations in sequence, so a version 1 file reaches version 3 through
 * both steps.
 */
package com.mivazo.frequentflyer.data.room

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.raltevo.android.vhbuildertools.dao.AemContentDao
import com.raltevo.android.vhbuildertools.dao.LikedBrandDao2
import com.raltevo.android.vhbuildertools.dao.NbaOfferDao
import com.raltevo.android.vhbuildertools.dao.VffPreferencesDao
import com.raltevo.android.vhbuildertools.merchant2.MerchantDao
import com.raltevo.android.vhbuildertools.onboarding2.GamifiedOnboardingTaskDao

abstract class VelocityLocalDatabase : RoomDatabase() {

    abstract fun contentDao(): AemContentDao
    abstract fun offersDao(): MerchantDao
    abstract fun profileDao(): LikedBrandDao2
    abstract fun tasksDao(): NbaOfferDao
    abstract fun preferencesDao(): VffPreferencesDao
    abstract fun trackingDao(): GamifiedOnboardingTaskDao

    companion object {

        /**
         * Volatile makes the instance written inside the lock visible to threads that read it
         * without locking.
         */
        @Volatile
        private var INSTANCE: VelocityLocalDatabase? = null

        // Schema migration from version 1 to 2
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The column is nullable, so existing rows read NULL here.
                database.execSQL("ALTER TABLE AemContentEntity ADD COLUMN disableCtaPostEndDate BOOLEAN")

            }
        }
        // Schema migration from version 2 to 3
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite needs a default when adding a NOT NULL column, so existing rows get an
                // empty string.
                database.execSQL("ALTER TABLE AemContentEntity ADD COLUMN relevantOfferTitle TEXT NOT NULL DEFAULT ''")

                database.execSQL("ALTER TABLE AemContentEntity ADD COLUMN relevantOfferPromoCodes TEXT NOT NULL DEFAULT ''")

                database.execSQL("ALTER TABLE AemContentEntity ADD COLUMN isRelevantOffer BOOLEAN")
            }
        }

        private fun buildDatabase(context: Context): VelocityLocalDatabase {
            // Using the application context keeps the singleton from holding an Activity. If the
            // migrations cannot cover a version jump, Room drops and recreates the tables, which
            // discards stored data.
            return Room.databaseBuilder(
                    context.applicationContext,
                    VelocityLocalDatabase::class.java,
                    "vff.db"
            ).fallbackToDestructiveMigration().addMigrations(MIGRATION_1_2, MIGRATION_2_3).build()
        }

        fun getInstance(context: Context): VelocityLocalDatabase {
            // The outer check skips the lock once the database is built; the inner check stops two
            // racing threads from each building one.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context = context).also {
                    INSTANCE = it
                }
            }
        }
    }
}
