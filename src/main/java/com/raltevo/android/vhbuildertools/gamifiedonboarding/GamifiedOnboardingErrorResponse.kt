/*
 * Gson model of an onboarding error body. Only its code is read, to pick the exception type the
 * caller gets.
 */
package com.raltevo.android.vhbuildertools.gamifiedonboarding

import com.raltevo.android.vhbuildertools.errors3.AuthException
import com.raltevo.android.vhbuildertools.errors3.IneligibleJoinDateException
import com.raltevo.android.vhbuildertools.errors3.ServerException
import com.raltevo.android.vhbuildertools.errors3.TimeoutException
import com.raltevo.android.vhbuildertools.errors3.ValidationException
import com.google.gson.annotations.SerializedName

data class GamifiedOnboardingErrorResponse(
    @SerializedName("code")
    private var code: String,
    @SerializedName("title")
    private var title: String,
    @SerializedName("detail")
    private var detail: String,
    @SerializedName("status")
    private var status: String?,
) {
    fun toException(): Exception {
        // Checks each BonusErrorCode's code in order. For example, the IneligibleJoinDate code
        // yields IneligibleJoinDateException, and any code not listed here yields
        // TimeoutException.
        return when (code) {
            BonusErrorCode.IncorrectAccCode.code -> ServerException()
            BonusErrorCode.IneligibleJoinDate.code -> IneligibleJoinDateException()
            BonusErrorCode.AlreadyEarnedBonusForAccCode.code -> AuthException()
            BonusErrorCode.IneligibleMembershipStatus.code -> ValidationException()
            else -> TimeoutException()
        }
    }
}
