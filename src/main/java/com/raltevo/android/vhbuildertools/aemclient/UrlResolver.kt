/*
 * Turns content URLs from the server into absolute URLs by prefixing relative ones with the
 * configured endpoint. The config, base and CTA variants all delegate to joinUrl.
 */
package com.raltevo.android.vhbuildertools.aemclient

import android.webkit.URLUtil
import com.raltevo.android.vhbuildertools.network.AppConfig
import com.mivazo.frequentflyer.data.aem.api.model.CtaContainer

object UrlResolver {
    // Prefixes relative URLs with the base; valid URLs are returned unchanged and null becomes "".
    fun joinUrl(base: String, url: String?): String =
        url?.let {
            when {
                URLUtil.isValidUrl(it) -> it
                else -> base + it
            }
        } ?: ""

    fun resolveConfigUrl(config: AppConfig, url: String): String =
        joinUrl(config.aemEndpoint, url)

    fun resolveBaseUrl(config: AppConfig, baseUrl: String?): String =
        joinUrl(config.aemEndpoint, baseUrl)

    fun resolveCtaUrl(config: AppConfig, ctaContainer: CtaContainer?): String =
        joinUrl(config.aemEndpoint, ctaContainer?.ctaUrl)
}
