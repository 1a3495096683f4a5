package com.mivazo.frequentflyer.common.model

import android.os.Parcelable
import com.mivazo.frequentflyer.data.aem.api.model.CtaStyle
import kotlinx.parcelize.Parcelize

/**
 * Data model for CtaContainer.
 */
@Parcelize
data class CtaContainer(
    val ctaLabel: String,
    val ctaUrl: String?,
    val ctaType: CtaType,
    val ctaStyle: CtaStyle = CtaStyle.PRIMARY,
    val secureLogin: Boolean
) : Parcelable
