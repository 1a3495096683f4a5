/*
 * Models the request sent to the Points Booster view model: a promo code plus the originating
 * screen.
 */
package com.mivazo.frequentflyer.scenes.velocitywebview.pointsbooster

import com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterScreen as PointsBoosterEntryPoint

sealed class PointsBoosterEntryBase {
    class PromoEntry(val promoCode: String, val entryPoint: PointsBoosterEntryPoint) :
        PointsBoosterEntryBase()
}
