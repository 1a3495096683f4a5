/*
 * Bundles a member's identity, integer points balance, promo code and account status details into
 * one request value.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

data class PointsBoosterRequest(
    val firstName: String,
    val lastName: String,
    val email: String,
    val memberId: String,
    val balance: Int,
    val promoCode: String,
    val accountStatus: String,
    val membershipLevel: String,
    val accountCreationDate: String
)
