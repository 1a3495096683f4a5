package com.raltevo.android.vhbuildertools.sqlite

import androidx.sqlite.db.SupportSQLiteProgram

/** A SQL query with the arguments that it binds to a compiled statement. */
interface BindableQuery {
    val query: String

    fun bindTo(statement: SupportSQLiteProgram)
}
