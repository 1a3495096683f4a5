/*
 * Builds a Points Booster link for one member: call() maps the account summary into a request,
 * fetches a token from the iPaaS repository, then appends campaign, member id and token query
 * parameters to the base URL. As a Callable, the whole sequence runs synchronously on whichever
 * thread invokes call().
 */
package com.raltevo.android.vhbuildertools.pointsbooster

import com.raltevo.android.vhbuildertools.datetime.appendCmpidParam
import com.raltevo.android.vhbuildertools.datetime.decodeUri
import com.raltevo.android.vhbuildertools.datetime.parseUri
import com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterScreen
import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import com.mivazo.frequentflyer.data.ipaas.api.model.PointsBoosterRequest
import com.mivazo.frequentflyer.data.ipass.model.AccountSummary
import java.util.concurrent.Callable

/**
 * Task that requests a Points Booster token from the iPaaS repository and
 * builds the final Points Booster URL.
 */
class PointsBoosterUrlTask(
    private val entryPoint: PointsBoosterScreen,
    private val pointsBoosterBaseUrl: String,
    private val promoCode: String,
    private val accountSummary: AccountSummary,
    private val ipaasRepository: IpaasRepository,
) : Callable<String> {

    private fun extractCountryCode(summary: AccountSummary): String {
        // Takes the first two characters of the account status code; when the status or its code
        // is null, an empty string is sent instead.
        return summary.accountStatusCode?.code()?.substring(0, 2) ?: ""
    }

    private fun buildPointsBoosterUrl(
        baseUrl: String,
        entryPointCode: String,
        villageId: String,
        iPaasToken: String,
    ): String {
        val builder = baseUrl.parseUri().buildUpon()
        // The pre-auth parameter is added first and only when the repository settings have the SSO
        // flag set.
        if (ipaasRepository.getSettings().ssoFlag) {
            builder.appendQueryParameter("enable_preauth", "true")
        }
        builder.appendCmpidParam(entryPointCode)
        builder.appendQueryParameter("velocityID", villageId)
        builder.appendQueryParameter("token", iPaasToken)
        return builder.build().decodeUri()
    }

    override fun call(): String {
        val countryCode = extractCountryCode(accountSummary)
        // Kotlin's nullable-string plus turns a null part into the text "null" rather than
        // dropping it.
        val tierKey = accountSummary.tierType?.code() + accountSummary.tier?.code()

        val request = PointsBoosterRequest(
            firstName = accountSummary.firstName,
            lastName = accountSummary.lastName,
            email = accountSummary.emailAddress ?: "",
            memberId = accountSummary.membershipId,
            balance = accountSummary.points,
            promoCode = promoCode,
            accountStatus = countryCode,
            membershipLevel = tierKey,
            accountCreationDate = accountSummary.joinDate ?: "",
        )

        // The response's url field is used as the token query parameter, not as the returned
        // address.
        val token = ipaasRepository.getPointsBoosterUrl(request).url

        // The when has no else branch, so every PointsBoosterScreen value needs a case; HOME gives
        // ":home", making the campaign code "vf:app:vff:mobile:and:buy-points:home".
        val epCode = ":" + when (entryPoint) {
            PointsBoosterScreen.HOME -> "home"
            PointsBoosterScreen.EXPLORE_PIN_TRIP -> "pinned-trip-detail"
            PointsBoosterScreen.TRANSACTION_HISTORY -> "activity-statement"
            PointsBoosterScreen.TRIP_DETAILS -> "destination-detail"
        }
        return buildPointsBoosterUrl(
            pointsBoosterBaseUrl,
            "vf:app:vff:mobile:and:buy-points$epCode",
            accountSummary.membershipId,
            token,
        )
    }
}
