package com.raltevo.android.vhbuildertools.extras

/** The extras that both di2 components hold, one instance for the app. */
object ExtrasProvider
