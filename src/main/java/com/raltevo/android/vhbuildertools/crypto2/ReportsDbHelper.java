/*
 * Creates and versions the SQLite file that holds the reports table. The composite primary key
 * (session, counter) identifies one event, and SQLite fills the date column on insert. A version
 * increase drops the table and recreates it, so stored rows do not survive an upgrade. SQL errors
 * in either callback are logged and not rethrown.
 */
package com.raltevo.android.vhbuildertools.crypto2;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raltevo.android.vhbuildertools.logging.Logger;
import com.raltevo.android.vhbuildertools.logging.LoggerFactory;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

public class ReportsDbHelper extends SQLiteOpenHelper {
    public static final Logger logger = LoggerFactory.getLogger(ReportsDbHelper.class);
    /**
     * Raising this number triggers onUpgrade on existing installs, and that discards all stored
     * reports.
     */
    static final int DATABASE_VERSION = 68;
    static final String DATABASE_NAME = "GB.db";

    public ReportsDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        try {
            String sql = "CREATE TABLE reports ( session TEXT,counter INTEGER,metadata BLOB,attrs TEXT,snapshot BLOB,date DATETIME DEFAULT CURRENT_TIMESTAMP,PRIMARY KEY ( session,counter ) )";
            logger.log('d', "On create database %s with create statement %s", DATABASE_NAME, sql);
            // A non-null database always takes this branch, which routes the statement through
            // SQLiteInstrumentation.
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                SQLiteInstrumentation.execSQL(sqLiteDatabase, sql);
            } else {
                sqLiteDatabase.execSQL(sql);
            }
        } catch (SQLException e) {
            logger.logException('e', "Invalid sql statement", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int prev, int cur) {
        try {
            logger.log('w', "On upgrade from %d to %d", prev, cur);
            String sql = "DROP TABLE IF EXISTS reports";
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                SQLiteInstrumentation.execSQL(sqLiteDatabase, sql);
            } else {
                sqLiteDatabase.execSQL(sql);
            }
            onCreate(sqLiteDatabase);
        } catch (SQLException e) {
            logger.logException('e', "Invalid sql statement", e);
        }
    }
}
