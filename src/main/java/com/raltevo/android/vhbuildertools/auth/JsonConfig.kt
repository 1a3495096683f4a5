package com.raltevo.android.vhbuildertools.auth

import com.raltevo.android.vhbuildertools.iw.b
import com.raltevo.android.vhbuildertools.iw.o

/**
 * The shared instance AuthPreferences uses to encode and decode stored values.
 */
val json: b = o.b {
    this.f(true)
    this.e(true)
    this.d(true)
    this.c(true)
}
