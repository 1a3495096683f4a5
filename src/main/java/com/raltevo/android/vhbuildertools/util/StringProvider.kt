package com.raltevo.android.vhbuildertools.util

/** The strings of the sign-in screens' view models, read from resources by id. */
interface StringProvider {
    fun getString(resId: Int): String
}
