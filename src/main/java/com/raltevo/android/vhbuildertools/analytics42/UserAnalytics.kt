/*
 * Produces user-level analytics attributes as a mutable map, with identifier keys added only for a
 * known user.
 */
package com.raltevo.android.vhbuildertools.analytics42

import com.raltevo.android.vhbuildertools.cm.toCanonicalForm

class UserAnalytics(
    val userId: String,
    private val state: String,
    private val tier: String,
    private val subTier: String,
) {
    fun toAnalyticsMap(): MutableMap<String, Any?> =
        mutableMapOf<String, Any?>().apply {
            put("user.state", state)
            put("user.tier", tier)
            put("user.subtier", subTier)
            put("app.userAgent", "rewards_app_android")
            // With an empty userId, neither identifier key is added. Otherwise, both keys hold the
            // same toCanonicalForm value.
            if (userId.isNotEmpty()) {
                put(
                    "user.membership_id",
                    userId.toCanonicalForm()
                )
                put("user.velocityIdHashed", userId.toCanonicalForm())
            }
        }

    companion object
}
