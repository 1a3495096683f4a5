/*
 * Orders offers by their AemContent promo code; compareValues puts a null code before any value.
 */
package com.raltevo.android.vhbuildertools.offers2

import com.mivazo.frequentflyer.common.model.Offer

class LocalOfferPromoCodeComparator : Comparator<Offer> {
    override fun compare(a: Offer, b: Offer): Int = compareValues(a.aemContent.promoCode, b.aemContent.promoCode)
}
