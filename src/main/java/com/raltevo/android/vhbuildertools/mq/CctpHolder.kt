package com.raltevo.android.vhbuildertools.mq

/**
 * A tracking code that a link carries in its "cctp" query parameter.
 */
interface CctpHolder {
    val value: String
}
