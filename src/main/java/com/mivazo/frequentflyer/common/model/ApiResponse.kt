/*
 * Holds a title and value text pair with an optional call-to-action container.
 */
package com.mivazo.frequentflyer.common.model

data class ApiResponse(val title: String, val value: String, val ctaContainer: CtaContainer?)
