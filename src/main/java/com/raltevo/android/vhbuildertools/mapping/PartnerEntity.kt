/*
 * Holds a partner's stored fields and derives its call-to-action container from the label, URL,
 * type and enabled flag.
 */
package com.raltevo.android.vhbuildertools.mapping

import com.mivazo.frequentflyer.common.model.CtaContainer
import com.mivazo.frequentflyer.common.model.CtaType
import com.mivazo.frequentflyer.data.aem.api.model.CtaStyle

/**
 * The JvmName annotation makes the getter for code appear to Java and Room as getPartnerCode.
 */
class PartnerEntity(
        @get:JvmName("getPartnerCode") val code : String,
        val logo:  String,
        val category: String,
        val name: String,
        val tagLine: String,
        val description: String,
        val categoryColor: String,
        val ctaLabel: String,
        val ctaUrl: String?,
        val ctaType: String,
        val renditions: Map<String, String>?,
        val imageDefault: String,
        val ctaEnabled:Boolean?) {

    /**
     * Returns null only when both label and type are empty. A ctaType that matches no CtaType name
     * becomes UNKNOWN.
     */
    fun buildCtaContainer(): CtaContainer? {
        // The style is always PRIMARY, and a null ctaEnabled counts as false. For example, an
        // empty label with type "LINK" still gives a container, because null needs both label and
        // type to be empty.
        return if(ctaLabel.isEmpty() && ctaType.isEmpty()) null
        else CtaContainer(
            ctaLabel, ctaUrl, CtaType.values().firstOrNull { it.name == ctaType } ?: CtaType.UNKNOWN,
            CtaStyle.PRIMARY,ctaEnabled== true
        )
    }

}
