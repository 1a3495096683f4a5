/*
 * Holds an SQL string with optional positional arguments and, when bindTo is called, binds each
 * argument into a SupportSQLiteProgram according to its Kotlin type. The companion helpers can
 * also bind an argument array into any statement without an instance.
 */
package com.raltevo.android.vhbuildertools.sqlite

import androidx.sqlite.db.SupportSQLiteProgram as SqliteStatement

/**
 * Helper class for creating a [BindableQuery] from a query and optional bind arguments.
 */
class SimpleQuery : BindableQuery {

    private val bindArgs: Array<Any?>?

    override val query: String

    companion object {

        /**
         * Float widens to double; Int, Short and Byte widen to long; and Boolean binds as 1 or 0.
         * Any other type throws IllegalArgumentException.
         */
        private fun bindValue(statement: SqliteStatement, index: Int, value: Any?) {
            when (value) {
                null -> statement.bindNull(index)
                is ByteArray -> statement.bindBlob(index, value)
                is Float -> statement.bindDouble(index, value.toDouble())
                is Double -> statement.bindDouble(index, value)
                is Long -> statement.bindLong(index, value)
                is Int -> statement.bindLong(index, value.toLong())
                is Short -> statement.bindLong(index, value.toLong())
                is Byte -> statement.bindLong(index, value.toLong())
                is String -> statement.bindString(index, value)
                is Boolean -> statement.bindLong(index, if (value) 1 else 0)
                else -> throw IllegalArgumentException(
                    "Cannot bind $value at index $index" +
                        " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String",
                )
            }
        }

        fun bindAll(statement: SqliteStatement, bindArgs: Array<Any?>?) {
            // Positions are 1-based, so arrayOf("a", 5, null) binds the string at 1, long 5 at 2
            // and null at 3. A null array binds nothing.
            bindArgs?.forEachIndexed { i, obj ->
                bindValue(
                    statement,
                    i + 1,
                    obj,
                )
            }
        }
    }

    /**
     * @param query The sql query.
     * @param bindArgs List of bind arguments, or null if none.
     */
    constructor(query: String, bindArgs: Array<Any?>?) {
        this.query = query
        this.bindArgs = bindArgs
    }

    /**
     * @param query The sql query.
     */
    constructor(query: String) : this(query, null)

    /**
     * Binding stops at the first unsupported argument, and the arguments before it stay bound.
     */
    override fun bindTo(statement: SqliteStatement) {
        bindAll(statement, bindArgs)
    }
}
