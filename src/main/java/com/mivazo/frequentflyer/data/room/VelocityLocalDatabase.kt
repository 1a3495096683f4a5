package com.mivazo.frequentflyer.data.room

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.raltevo.android.vhbuildertools.dao.h
import com.raltevo.android.vhbuildertools.dao.l
import com.raltevo.android.vhbuildertools.sqlite.g

abstract class VelocityLocalDatabase : RoomDatabase() {

    abstract fun getContentDao(): com.raltevo.android.vhbuildertools.nk.c
    abstract fun getOffersDao(): com.raltevo.android.vhbuildertools.tk.a
    abstract fun getProfileDao(): com.raltevo.android.vhbuildertools.dl.d
    abstract fun getTasksDao(): com.raltevo.android.vhbuildertools.nk.f
    abstract fun getPreferencesDao(): h
    abstract fun getTrackingDao(): l

    companion object {

        /**
         * Volatile so a thread sees an instance set by another thread.
         */
        @Volatile
        private var INSTANCE: VelocityLocalDatabase? = null

        // Schema migration from version 1 to 2
        private val MIGRATION_1_2 = object : com.raltevo.android.vhbuildertools.n4.b(1, 2) {
            override fun a(database: g) {
                // No default is given, so rows that already exist hold NULL here.
                database.B("ALTER TABLE AemContentEntity ADD COLUMN disableCtaPostEndDate BOOLEAN")

            }
        }
        // Schema migration from version 2 to 3
        private val MIGRATION_2_3 = object : com.raltevo.android.vhbuildertools.n4.b(2, 3) {
            override fun a(database: g) {
                // NOT NULL on an added column needs the DEFAULT, which fills existing rows with an
                // empty string.
                database.B("ALTER TABLE AemContentEntity ADD COLUMN relevantOfferTitle TEXT NOT NULL DEFAULT ''")

                database.B("ALTER TABLE AemContentEntity ADD COLUMN relevantOfferPromoCodes TEXT NOT NULL DEFAULT ''")

                // Existing rows get NULL, as no default is set.
                database.B("ALTER TABLE AemContentEntity ADD COLUMN isRelevantOffer BOOLEAN")
            }
        }

        /**
         * The application context keeps the database from holding an Activity. Changing "vff.db"
         * opens a different file and leaves old data behind.
         */
        private fun buildDatabase(context: Context): VelocityLocalDatabase {
            return Room.databaseBuilder(
                    context.applicationContext,
                    VelocityLocalDatabase::class.java,
                    "vff.db"
            ).e().b(MIGRATION_1_2, MIGRATION_2_3).d()
        }

        /**
         * After the first build the cached instance is returned and the context argument is
         * ignored.
         */
        fun getDatabase(context: Context): VelocityLocalDatabase {
            return INSTANCE ?: buildDatabase(context = context).also {
                INSTANCE = it
            }
        }
    }
}
