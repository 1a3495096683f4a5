/*
 * Maps each earning tip category to the colour, string resources and link target that describe it.
 * An EarningTip wraps one EarningTipType, and every property or method switches on that type with
 * a when used as an expression, so it must cover every enum constant and a new type fails to
 * compile until each mapping handles it. Only the flights category varies its description, picked
 * from two flags the caller passes. It is also the only category with no link text.
 */
package com.mivazo.frequentflyer.common.model

import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.mq.CctpHolder
import com.raltevo.android.vhbuildertools.mq.StatusLink

data class EarningTip (val type: EarningTipType) {
    /**
     * Status credit flights share the flights colour, so the two categories look alike.
     */
    val colorId: Int get() {
        return when (type) {
            EarningTipType.FLIGHTS -> AppColors.earningTipFlightsColor
            EarningTipType.SHOPPING -> AppColors.earningTipShoppingColor
            EarningTipType.OTHER_PROGRAMME -> AppColors.earningTipOtherProgrammeColor
            EarningTipType.STATUS_CREDIT_FLIGHTS -> AppColors.earningTipFlightsColor
        }
    }

    val titleId: Int get() {
        return when (type) {
            EarningTipType.FLIGHTS -> StringIds.earningTipFlightsTitle
            EarningTipType.SHOPPING -> StringIds.earningTipShoppingTitle
            EarningTipType.OTHER_PROGRAMME -> StringIds.earningTipOtherProgrammeTitle
            EarningTipType.STATUS_CREDIT_FLIGHTS -> StringIds.earningTipStatusCreditFlightsTitle
        }
    }

    /**
     * The two flags only matter for FLIGHTS, and other types return a fixed description. Example:
     * FLIGHTS with isUpgrade true and needEligibleSectors false gives earningTipUpgradeFlights.
     */
    fun getDescriptionId(isUpgrade: Boolean, needEligibleSectors: Boolean): Int {
        return when (type) {
            EarningTipType.FLIGHTS -> getMessageForFlightsCategory(isUpgrade, needEligibleSectors)
            EarningTipType.SHOPPING -> StringIds.earningTipShoppingDescription
            EarningTipType.OTHER_PROGRAMME -> StringIds.earningTipOtherProgrammeDescription
            EarningTipType.STATUS_CREDIT_FLIGHTS -> StringIds.earningTipStatusCreditFlightsDescription
        }
    }

    /**
     * isUpgrade picks upgrade or maintain first, then the eligible-sector flag picks the variant
     * within it, so four messages are possible.
     */
    private fun getMessageForFlightsCategory(isUpgrade: Boolean, needEligibleSectors: Boolean) =
        if (isUpgrade) {
            upgradeMessageId(needEligibleSectors)
        } else {
            maintainFlightsId(needEligibleSectors)
        }

    private fun maintainFlightsId(needEligibleSectors: Boolean): Int {
        return if (needEligibleSectors) {
            StringIds.earningTipMaintainWithEligibleSectors
        } else {
            StringIds.earningTipMaintainFlights
        }
    }

    private fun upgradeMessageId(needEligibleSectors: Boolean): Int {
        return if (needEligibleSectors) {
            StringIds.earningTipUpgradeWithEligibleSectors
        } else {
            StringIds.earningTipUpgradeFlights
        }
    }

    /**
     * Returns null for FLIGHTS, so callers must handle a missing link; the other three types each
     * have link text.
     */
    fun getLinkId(): Int? {
        return when (type) {
            EarningTipType.FLIGHTS -> null
            EarningTipType.SHOPPING -> StringIds.earningTipShoppingLink
            EarningTipType.OTHER_PROGRAMME -> StringIds.earningTipOtherProgrammeLink
            EarningTipType.STATUS_CREDIT_FLIGHTS -> StringIds.earningTipStatusCreditFlightsLink
        }
    }

    val actionTitleId: Int get() {
        return when (type) {
            EarningTipType.FLIGHTS -> StringIds.earningTipFlightsAction
            EarningTipType.SHOPPING -> StringIds.earningTipShoppingAction
            EarningTipType.OTHER_PROGRAMME -> StringIds.earningTipOtherProgrammeAction
            EarningTipType.STATUS_CREDIT_FLIGHTS -> StringIds.earningTipStatusCreditFlightsAction
        }
    }

    /**
     * Each type maps to one fixed StatusLink, returned as a CctpHolder.
     */
    fun getCctpQuery(): CctpHolder {
        return when (type) {
            EarningTipType.FLIGHTS -> StatusLink.BookFlight
            EarningTipType.SHOPPING -> StatusLink.TakeLook
            EarningTipType.OTHER_PROGRAMME -> StatusLink.SetUp
            EarningTipType.STATUS_CREDIT_FLIGHTS -> StatusLink.LearnMore
        }
    }
}
