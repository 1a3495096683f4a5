@file:JvmName("EStoreResponseKt")

package com.mivazo.frequentflyer.data.estore.api.model

import com.mivazo.frequentflyer.common.model.EStoreClick

/**
 * Converts API click details to the common model, renaming id to clickId.
 */
fun ClicksDetails.toClick(): EStoreClick {
    return EStoreClick(
        clickId = this.id,
        trackingUrl = this.trackingUrl
    )
}
