/*
 * Enumerates earn and redeem offer kinds and classifies them with a sort rank for base kinds and
 * membership checks against base and bonus name lists.
 */
package com.mivazo.frequentflyer.common.model

enum class OfferTypeValue {
    EARN_BASE_POINTS,
    EARN_BASE_POINTS_TRANSFER,
    EARN_BASE_STATUS_CREDITS,
    EARN_BASE_POINTS_STATUS_CREDITS,
    EARN_BONUS_POINTS,
    EARN_BONUS_POINTS_CROSS_PARTNER_BUNDLE,
    EARN_BONUS_POINTS_TRANSFER,
    EARN_BONUS_POINTS_COMPETITION,
    EARN_BONUS_STATUS_CREDITS,
    EARN_BONUS_POINTS_STATUS_CREDITS,
    REDEEM_BASE_POINTS,
    REDEEM_BONUS_POINTS,
    UNKNOWN;

    /**
     * Plain earn base kinds rank 1, REDEEM_BASE_POINTS 2, EARN_BASE_POINTS_TRANSFER 3; everything
     * else, including every bonus kind and UNKNOWN, ranks 4.
     */
    fun baseTypeSortOrder(): Int {
        return when(this) {
            EARN_BASE_POINTS,
            EARN_BASE_STATUS_CREDITS,
            EARN_BASE_POINTS_STATUS_CREDITS -> 1

            REDEEM_BASE_POINTS -> 2

            EARN_BASE_POINTS_TRANSFER -> 3

            else -> 4
        }
    }

    /**
     * Checked by enum name, so renaming a constant without updating these lists drops it from its
     * group; UNKNOWN is in neither list.
     */
    private val bonusTypes = listOf(
        "EARN_BONUS_POINTS",
        "EARN_BONUS_POINTS_CROSS_PARTNER_BUNDLE",
        "EARN_BONUS_POINTS_TRANSFER",
        "EARN_BONUS_POINTS_COMPETITION",
        "EARN_BONUS_STATUS_CREDITS",
        "EARN_BONUS_POINTS_STATUS_CREDITS",
        "REDEEM_BONUS_POINTS"
    )

    private val baseTypes = listOf(
        "EARN_BASE_POINTS",
        "EARN_BASE_POINTS_TRANSFER",
        "EARN_BASE_STATUS_CREDITS",
        "EARN_BASE_POINTS_STATUS_CREDITS",
        "REDEEM_BASE_POINTS"
    )

    fun isBaseType(): Boolean {
        return baseTypes.contains(name)
    }

    fun isBonusType(): Boolean {
        return bonusTypes.contains(name)
    }
}
