package com.raltevo.android.vhbuildertools.remoteconfig

/** Reads the app's remote config values, each as the raw string stored under its key. */
interface RemoteConfigProvider {
    fun getTabIndicator(): String

    fun getSunsetConfig(): String

    fun getConsolidatedBrands(): String

    fun getFeatureFlags(): String

    fun getConfig(): String
}
