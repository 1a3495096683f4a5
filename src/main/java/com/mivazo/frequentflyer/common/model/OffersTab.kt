/*
 * Enumerates offer tabs with integer values that fromValue maps back.
 */
package com.mivazo.frequentflyer.common.model

enum class OffersTab(val value: Int) {
    BONUS_OFFERS(0),
    BRANDS(1),
    REWARDS_STORE_TAB(2);

    companion object {
        fun fromValue(value: Int): OffersTab {
            // Values outside 0 to 2, e.g. -1 or 3, fall back to BONUS_OFFERS.
            return when(value) {
                0 -> BONUS_OFFERS
                1 -> BRANDS
                2 -> REWARDS_STORE_TAB
                else -> BONUS_OFFERS
            }
        }
    }
}
