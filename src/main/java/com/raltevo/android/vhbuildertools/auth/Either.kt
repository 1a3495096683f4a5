package com.raltevo.android.vhbuildertools.auth

sealed class Either<out L, out R> {
    data class Left<out L>(val value: L): Either<L, Nothing>()
    data class Right<out R>(val value: R): Either<Nothing, R>()

    /**
     * Runs ifLeft on a Left's value or ifRight on a Right's value.
     */
    fun <T> fold(ifLeft: (L) -> T, ifRight: (R) -> T): T =
        when (this) {
            is Left -> ifLeft(value)
            is Right -> ifRight(value)
        }
}
