/*
 * Copies the three image config fields unchanged, one to one, into the app's ImageConfig model.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

import com.mivazo.frequentflyer.common.model.ImageConfig

fun ImageConfigResponse.mapToImageConfig(): ImageConfig {
    return ImageConfig(
        urlTemplate = urlTemplate,
        domain = domain,
        sizes = sizes,
    )
}
