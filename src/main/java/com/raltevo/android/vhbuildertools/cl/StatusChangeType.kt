package com.raltevo.android.vhbuildertools.cl

/** A change of tier that an account summary shows. */
enum class StatusChangeType {
    UPGRADE,
    MAINTAIN,
    GRACE,
}
