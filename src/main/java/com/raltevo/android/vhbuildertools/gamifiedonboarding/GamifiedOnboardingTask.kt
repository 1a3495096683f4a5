/*
 * Gson model of an onboarding task: the code it is tied to, the points it awards and whether it
 * qualifies for the bonus.
 */
package com.raltevo.android.vhbuildertools.gamifiedonboarding

import com.google.gson.annotations.SerializedName

data class GamifiedOnboardingTask(
    @SerializedName("accCode")
    var gamifiedOnboardingTaskCode: String,
    @SerializedName("points")
    var awardedPoints: AwardedPoints,
    @SerializedName("isEligibleFor100BonusPoints")
    var isEligibleFor100BonusPoints: Boolean,
)
