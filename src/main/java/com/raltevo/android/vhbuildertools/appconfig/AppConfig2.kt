package com.raltevo.android.vhbuildertools.appconfig

import android.content.Context

/**
 * The device's build facts. The remote sunset config is read at the device's API level, which its
 * rules compare with their minimum system versions.
 */
class AppConfig2(private val context: Context) {

    fun configIndex(): Int = android.os.Build.VERSION.SDK_INT
}
