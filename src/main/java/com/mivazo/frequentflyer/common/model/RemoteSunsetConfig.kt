/*
 * Models three exclusive sunset states; Grace and Sunset each carry a minimum Android version
 * name.
 */
package com.mivazo.frequentflyer.common.model

sealed interface RemoteSunsetConfig {
    data class Grace(val androidMinSystemVersionName: String) : RemoteSunsetConfig

    data class Sunset(val androidMinSystemVersionName: String) : RemoteSunsetConfig

    data object None : RemoteSunsetConfig
}
