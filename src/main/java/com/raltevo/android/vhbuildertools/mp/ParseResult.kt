/*
 * Sealed result holding either an error message or a parsed value.
 */
package com.raltevo.android.vhbuildertools.mp

sealed class ParseResult {

    class ErrorResult(
        val errorMessage: String
    ) : ParseResult()

    class ValueResult(
        val value: String
    ) : ParseResult()
}
