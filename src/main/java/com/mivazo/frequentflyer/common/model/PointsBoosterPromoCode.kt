/*
 * Holds a promo code with its title and whether it is preselected.
 */
package com.mivazo.frequentflyer.common.model

class PointsBoosterPromoCode(val title: String, val promoCode: String, val preselected: Boolean) {
}
