package com.raltevo.android.vhbuildertools.earntab

/**
 * The tabs of the earn tab, by their position in its tab bar: the same order as the titles of
 * DeepLinkOffersViewModel.tilesState, with the brands at 1 as in the offers tab.
 */
enum class EarnTab(private val position: Int) {
    EARN_DISCOVER(0),
    EARN_BRANDS(1),
    EARN_ACTIVATED(2);

    fun index(): Int = position
}
