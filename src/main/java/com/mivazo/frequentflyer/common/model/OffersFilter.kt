/*
 * Holds whether offer filtering is enabled, with its from and to strings.
 */
package com.mivazo.frequentflyer.common.model

class OffersFilter(val enabled: Boolean, val from: String, val to: String)
