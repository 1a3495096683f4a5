/*
 * Fixed set of offer categories: earn kinds cover base or bonus points, status credits, transfers,
 * bundles and competitions, and redeem kinds cover base or bonus points.
 */
package com.mivazo.frequentflyer.data.aem.api.model

enum class OfferTypeValue {
    Earn_Base_Points,
    Earn_Base_Points_Transfer,
    Earn_Base_Status_Credits,
    Earn_Base_Points_Status_Credits,
    Earn_Bonus_Points,
    Earn_Bonus_Points_Cross_Partner_Bundle,
    Earn_Bonus_Points_Transfer,
    Earn_Bonus_Points_Competition,
    Earn_Bonus_Status_Credits,
    Earn_Bonus_Points_Status_Credits,
    Redeem_Base_Points,
    Redeem_Bonus_Points
}
