/*
 * Maps a PartnerEntity to the Partner model, building the CTA through buildCtaContainer.
 */
package com.raltevo.android.vhbuildertools.mapping

import com.mivazo.frequentflyer.common.model.Partner
import com.mivazo.frequentflyer.common.model.Rendition

/**
 * Null renditions become an empty map, while imageDefault is passed on as stored.
 */
fun PartnerEntity.toPartner() = Partner(
        code = code,
        logo = logo,
        category = category,
        name = name,
        tagLine = tagLine,
        description = description,
        categoryColor = categoryColor,
        ctaContainer = this.buildCtaContainer(),
        rendition = Rendition(
                renditions ?: emptyMap(),
                imageDefault))
