package com.mivazo.frequentflyer.data.estore.api.model

/**
 * The body of an e-store click: the click's data under "data".
 */
data class Request(
    val data: Data,
)
