/*
 * Request body that Gson serializes to a single accCode field holding the given code.
 */
package com.raltevo.android.vhbuildertools.gamifiedonboarding

import com.google.gson.annotations.SerializedName

class GamifiedOnboardingTaskRequest(accrualCode: String) {
    @SerializedName("accCode")
    private val accCode: String = accrualCode
}
