/*
 * Parses the rewards-store tile list and maps each tile DTO to RewardsStoreAem, resolving its CTA
 * and background image against AppConfig.
 */
package com.mivazo.frequentflyer.data.aem.api.model

import com.raltevo.android.vhbuildertools.aemclient.UrlResolver
import com.raltevo.android.vhbuildertools.network.AppConfig
import com.google.gson.annotations.SerializedName
import com.mivazo.frequentflyer.common.model.RewardsStoreAem

/**
 * Gson fills this list from the "tilefragments" key.
 */
data class AemRewardsStoreResponse(
    @SerializedName("tilefragments")
    val rewardsStoresData: List<RewardsStoreDto> = emptyList()
)

/**
 * ctaContainer is converted first, then only its ctaUrl is replaced by UrlResolver.resolveCtaUrl
 * on the original DTO container. renditions and disclaimer are mapped only when present, and
 * missing analyticsMetadata becomes empty.
 */
fun RewardsStoreDto.toDomain(config: AppConfig): RewardsStoreAem = RewardsStoreAem(
    analyticsMetadata = this@toDomain.analyticsMetadata.orEmpty(),
    ctaContainer = this@toDomain.ctaContainer
        .toDomain()
        .copy(
            ctaUrl = UrlResolver.resolveCtaUrl(config, this@toDomain.ctaContainer)
        ),
    description = this@toDomain.description,
    halfWidthBanner = this@toDomain.halfWidthBanner,
    imageAlt = this@toDomain.imageAlt,
    backgroundImage = UrlResolver.resolveBaseUrl(config, this@toDomain.imageRef),
    renditions = renditions?.toDomain(),
    disclaimer = this@toDomain.disclaimer?.toDomain(),
    title = this@toDomain.title
)
