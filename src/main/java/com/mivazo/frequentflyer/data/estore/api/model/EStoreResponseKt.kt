@file:JvmName("EStoreResponseKt")

package com.mivazo.frequentflyer.data.estore.api.model

import com.mivazo.frequentflyer.common.model.EStoreClick

/**
 * Converts API click details to the common model.
 */
fun ClicksDetails.toClick(): EStoreClick {
    return EStoreClick(
        id = this.id,
        trackingUrl = this.trackingUrl
    )
}
