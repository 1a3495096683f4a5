/*
 * Carries a URL, extra HTTP headers and two nullable override URLs together as one read-only
 * value.
 */
package com.mivazo.frequentflyer.common.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class UrlRequest(
    val url: String,
    val additionalHttpHeaders: Map<String, String>,
    val urlToOverride: String?,
    val urlForOverride: String?
) {
}
