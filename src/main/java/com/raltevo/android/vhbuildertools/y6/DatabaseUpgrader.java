/*
 * Declares one method that upgrades an SQLiteDatabase and returns a boolean.
 */
package com.raltevo.android.vhbuildertools.y6;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseUpgrader {
    boolean upgrade(SQLiteDatabase database);
}
