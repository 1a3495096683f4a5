package com.raltevo.android.vhbuildertools.app

import android.content.Context

/**
 * What the app knows of its own build: the version name of the installed package, which the
 * version checks compare with the supported versions in the remote config.
 */
class AppConfig(context: Context) {
    val currentAppVersion: String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    fun currentVersion(): String = currentAppVersion

    /** The device's API level, which the onboarding eligibility checks compare. */
    fun onboardingVersion(): Int = android.os.Build.VERSION.SDK_INT
}
