/*
 * Holds an image URL template, a domain and a list of size names.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

class ImageConfigResponse(
    val urlTemplate: String,
    val domain: String,
    val sizes: List<String>
)
