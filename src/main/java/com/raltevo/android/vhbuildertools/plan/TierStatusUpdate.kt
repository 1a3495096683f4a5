/*
 * Pairs a plan change with optional current and previous card tiers, both null by default.
 */
package com.raltevo.android.vhbuildertools.plan

import com.raltevo.android.vhbuildertools.membership.CardTier

data class TierStatusUpdate(
    val tierStatus: PlanChange,
    val currentTier: CardTier? = null,
    val previousTier: CardTier? = null,
)
