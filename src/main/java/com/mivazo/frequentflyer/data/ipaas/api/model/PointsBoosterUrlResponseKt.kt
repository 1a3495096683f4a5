/*
 * Converts a points booster URL response into the common PointsBoosterUrl model, and @file:JvmName
 * fixes the Java class name.
 */
@file:JvmName("PointsBoosterUrlResponseKt")

package com.mivazo.frequentflyer.data.ipaas.api.model

import com.mivazo.frequentflyer.common.model.PointsBoosterUrl

fun PointsBoosterUrlResponse.mapToPointsBoosterUrl(): PointsBoosterUrl {
    // Any null, including a missing self link or URL, becomes an empty string, so the result holds
    // no nulls.
    return PointsBoosterUrl(
        url = links.self?.url ?: "",
        creationTime = creationTime ?: "",
        updatedTime = updatedTime ?: ""
    )
}
