/*
 * Records whether a brand, keyed by id and brandType, is liked.
 */
package com.mivazo.frequentflyer.data.aem.local.entities

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class LikedBrandEntity(val id: String, val brandType: String, val liked: Boolean)
