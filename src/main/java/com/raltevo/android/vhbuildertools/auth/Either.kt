package com.raltevo.android.vhbuildertools.auth

sealed class Either {
    data class Left(val a: Any?): Either()
    data class Right(val b: Any?): Either()

    /**
     * Runs fnL on a Left's value or fnR on a Right's value.
     */
    fun fold(fnL: (Any?) -> Any?, fnR: (Any?) -> Any?) =
        when (this) {
            is Left -> fnL(a)
            is Right -> fnR(b)
        }
}
