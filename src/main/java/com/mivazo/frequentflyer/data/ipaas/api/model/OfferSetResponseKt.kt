/*
 * Maps API pricing tiers to PricingBracket values and flattens a PointsBoosterRequest into a
 * string-keyed map. The bracket's points come from minOfRange plus any bonus. Its price comes from
 * the first retail rate marked up by 10%, rounded, then reduced by any discount. The bracket type
 * records the adjustment applied, and because the discount branch runs second, a discount type
 * replaces a bonus type.
 */
@file:JvmName("OfferSetResponseKt")

package com.mivazo.frequentflyer.data.ipaas.api.model

import com.mivazo.frequentflyer.common.model.PricingBracket
import com.mivazo.frequentflyer.common.model.PricingBracket.PricingBracketType

fun PricingTier.mapToPricingBracket(): PricingBracket {
    var pricingBracketType: PricingBracketType = PricingBracketType.None
    // A percentage bonus adds that share of minOfRange, so 1000 with bonus 20 gives 1200, while a
    // flat bonus of 500 gives 1500; toInt then truncates any fraction.
    val pointsOffered = when (bonusType) {
        BonusType.percentage -> {
            pricingBracketType = PricingBracketType.BonusPercentage(bonusAmount.toInt())
            minOfRange + minOfRange * bonusAmount / 100
        }
        BonusType.flat -> {
            pricingBracketType = PricingBracketType.BonusFlat(bonusAmount.toInt())
            minOfRange + bonusAmount
        }
        null -> minOfRange
        else -> 0
    }.toInt()

    // Retail price is the first rate plus 10%, rounded to two decimals
    val pointsRate = retailRates[0].rate.toDouble()
    // A rate of 12.345 gives 13.5795, then 1357.95 after scaling, which rint makes 1358, so the
    // price is 13.58; rint sends exact halves to the even cent, and retailRates must hold at least
    // one entry.
    val retailPrice = Math.rint((pointsRate + (pointsRate * 0.1)) * 100) / 100

    // Retail 20.0 with a 25 percent discount gives 15.0, while a flat discount of 3 gives 17.0;
    // this result is not rounded again.
    val pointsPrice = when (discountType) {
        null -> retailPrice
        DiscountType.percentage -> {
            pricingBracketType = PricingBracketType.DiscountPercentage(discountAmount.toInt())
            retailPrice - discountAmount * retailPrice / 100
        }
        DiscountType.flat -> {
            pricingBracketType = PricingBracketType.DiscountFlat(discountAmount.toInt())
            retailPrice - discountAmount
        }
        else -> 0.0
    }

    return PricingBracket(
        points = pointsOffered,
        price = pointsPrice,
        pricingBracketType = pricingBracketType
    )
}

/**
 * Keys match the property names, and null values stay in the map as entries.
 */
fun PointsBoosterRequest.toMap(): Map<String, Any?> = mapOf(
    "firstName" to firstName,
    "lastName" to lastName,
    "email" to email,
    "memberId" to memberId,
    "balance" to balance,
    "promoCode" to promoCode,
    "accountStatus" to accountStatus,
    "membershipLevel" to membershipLevel,
    "accountCreationDate" to accountCreationDate,
)
