/*
 * Groups the account, profile, data-source and instance names for setting up Tealium, each with a
 * default.
 */
package com.raltevo.android.vhbuildertools.tealium3

data class TealiumConfiguration(
    val accountName: String = "sample_account",
    val profileName: String = "main",
    val dataSourceId: String = "YOUR_DATA_SOURCE_ID",
    val instanceName: String = "tealium_android_app",
)
