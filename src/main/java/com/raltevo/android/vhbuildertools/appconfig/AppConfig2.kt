package com.raltevo.android.vhbuildertools.appconfig

import android.content.Context

/**
 * The installed app's own build facts. The remote sunset config is read at the app's version code.
 */
class AppConfig2(private val context: Context) {

    fun configIndex(): Int =
        context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode.toInt()
}
