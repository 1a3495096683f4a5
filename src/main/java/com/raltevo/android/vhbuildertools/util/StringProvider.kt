package com.raltevo.android.vhbuildertools.util

/** Reads string resources by id. */
interface StringProvider {
    fun getString(resId: Int): String
}
