package com.raltevo.android.vhbuildertools.survey

import android.net.Uri
import com.mivazo.frequentflyer.data.ipass.model.AccountSummary

/**
 * The app feedback survey link: the configured survey address, to which buildSurveyUrl adds the
 * app version and the member's number and tier as query parameters.
 */
class SurveyLinks(val url: String) {
    companion object {
        fun fromUrl(url: String) = SurveyLinks(url)

        fun buildSurveyUrl(schema: SurveyLinks, appVersion: String, accountSummary: AccountSummary): SurveyLinks {
            val builder = Uri.parse(schema.url).buildUpon()
                .appendQueryParameter("appVersion", appVersion)
                .appendQueryParameter("membershipId", accountSummary.membershipId)
            accountSummary.tier?.let { builder.appendQueryParameter("tier", it.tierLevel) }
            return SurveyLinks(builder.build().toString())
        }
    }
}
