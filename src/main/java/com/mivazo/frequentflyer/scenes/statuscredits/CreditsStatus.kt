/*
 * Models one status page: either progress toward upgrading or maintaining a tier, or NoneStatus,
 * which the pager shows as a locked view.
 */
package com.mivazo.frequentflyer.scenes.statuscredits

import com.raltevo.android.vhbuildertools.membership.CardTier
import com.raltevo.android.vhbuildertools.membership.PersonName
import com.raltevo.android.vhbuildertools.cl.StatusChangeType as TierStatus
import com.raltevo.android.vhbuildertools.time.DateProvider

internal sealed class CreditsStatus {

    /**
     * The pager draws creditsNumerator over creditsDenominator. The tips adapter counts the
     * sectors still needed as sectorsDenominator minus sectorsNumerator.
     */
    data class UpgradeOrMaintain(
        val tier: CardTier?,
        val subTier: PersonName?,
        val tierStatus: TierStatus,
        val creditsNumerator: Int,
        val creditsNeeded: Int,
        val creditsDenominator: Int,
        val isUpgrade: Boolean,
        val qualPeriodEnd: DateProvider?,
        val sectorsNumerator: Int,
        val sectorsDenominator: Int,
    ) : CreditsStatus()

    object NoneStatus : CreditsStatus()
}
