/*
 * Carries a pinned trip's call-to-action state, progress percentage and remote config as one
 * value, compared and hashed across all three fields.
 */
package com.raltevo.android.vhbuildertools.pintrip

import com.raltevo.android.vhbuildertools.prefetch.RewardStatus
import com.mivazo.frequentflyer.common.model.RemoteConfig

class PinTripDetails(
    val tripCTAState: RewardStatus,
    val progressPercentage: Float,
    val remoteConfig: RemoteConfig
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PinTripDetails) return false
        if (tripCTAState != other.tripCTAState) return false
        // compareTo is used instead of ==, so NaN equals NaN while 0.0 and -0.0 differ;
        // Float.hashCode follows the same rule, keeping equal objects' hashes equal.
        if (progressPercentage.compareTo(other.progressPercentage) != 0) return false
        if (remoteConfig != other.remoteConfig) return false
        return true
    }

    override fun hashCode(): Int {
        var result = tripCTAState.hashCode()
        result = 31 * result + progressPercentage.hashCode()
        result = 31 * result + remoteConfig.hashCode()
        return result
    }

    override fun toString(): String {
        return "PinTripDetails(tripCTAState=$tripCTAState, progressPercentage=$progressPercentage, remoteConfig=$remoteConfig)"
    }


}
