/*
 * Picks the device's sunset state by comparing its SDK level with remote minimum versions.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

import com.mivazo.frequentflyer.common.model.RemoteSunsetConfig

fun RemoteSunsetConfigResponse.toDomain(currentSdkVersion: Int): RemoteSunsetConfig {
    return when {
        // Sunset is checked first, so it wins when both thresholds exceed the SDK. For example,
        // SDK 26 with sunset minimum 28 and grace minimum 30 gives Sunset.
        this.androidEligibility?.sunsetEligibility?.minSystemVersion != null
            && currentSdkVersion < this.androidEligibility.sunsetEligibility.minSystemVersion ->
            RemoteSunsetConfig.Sunset(this.androidEligibility.sunsetEligibility.minSystemVersionName ?: "")

        // Missing thresholds, or an SDK at or above them, fall to None. Missing names become "".
        this.androidEligibility?.graceEligibility?.minSystemVersion != null
            && currentSdkVersion < this.androidEligibility.graceEligibility.minSystemVersion ->
            RemoteSunsetConfig.Grace(this.androidEligibility.graceEligibility.minSystemVersionName ?: "")

        else -> RemoteSunsetConfig.None
    }
}
