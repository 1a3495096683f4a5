/*
 * Ties each of five membership tiers to a drawable resource id from DrawableIds, read through
 * value.
 */
package com.raltevo.android.vhbuildertools.profile

import com.raltevo.android.vhbuildertools.resourceids2.DrawableIds

/**
 * Being sealed, a when over tiers can list these five objects and needs no else branch.
 */
sealed class MembershipTier(val value: Int) {
    data object Gold : MembershipTier(value = DrawableIds.gold)
    data object Silver : MembershipTier(value = DrawableIds.silver)
    data object Platinum : MembershipTier(value = DrawableIds.platinum)
    data object Red : MembershipTier(value = DrawableIds.red)
    data object Beyond : MembershipTier(value = DrawableIds.beyond)
}
