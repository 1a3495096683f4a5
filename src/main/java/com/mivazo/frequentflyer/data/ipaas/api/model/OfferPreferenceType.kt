/*
 * Lists the two preference kinds, each paired with its lowercase wire string.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

enum class OfferPreferenceType(val type: String) {
    LIKED("liked"),
    SAVED("saved"),
}
