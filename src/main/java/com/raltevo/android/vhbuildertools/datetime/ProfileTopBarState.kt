package com.raltevo.android.vhbuildertools.datetime

object ProfileTopBarState {
    /** The offers of a carousel for analytics: its entries as "key:value", joined by "|". */
    fun formatOffersInCarousel(promoCodes: Map<*, *>): String =
        promoCodes.entries.joinToString("|") { "${it.key}:${it.value}" }
}
