/*
 * Decides whether the installed app version is current and which versions count as supported.
 * `call` reads the current version from `AppConfig` and fetches the remote config once. It then
 * passes both to `isUpToDate` and `supportedVersionsWith` and packs the results with the store
 * link into an `AppVersion`. Both helpers treat versions as dot-separated numbers and compare them
 * part by part.
 */
package com.raltevo.android.vhbuildertools.prefetch

import com.raltevo.android.vhbuildertools.app.AppConfig
import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import com.raltevo.android.vhbuildertools.prefetch.compareTo as compareVersionTo
import com.mivazo.frequentflyer.common.model.AppVersion
import java.util.concurrent.Callable

class AppVersionUseCase(
    private val config: AppConfig,
    private val repository: IpaasRepository
) : Callable<AppVersion> {
    /**
     * Inside `with`, `this` is the current version string. The reported latest version is the
     * current one when it is up to date, otherwise the remote latest.
     */
    override fun call() = with(config.currentAppVersion) {
        val remoteConfig = repository.getRemoteConfig()
        val upToDate = isUpToDate(this, remoteConfig.latestAppVersion)
        val latest = if (upToDate) this else remoteConfig.latestAppVersion
        val supported = supportedVersionsWith(this, remoteConfig.supportedAppVersions)
        AppVersion(latest, upToDate, remoteConfig.appStoreLink, supported)
    }

    // Adds the current version when it is newer than every supported version.
    fun supportedVersionsWith(currentVersion: String, existingSupportingVersions: List<String>): List<String> =
        if (existingSupportingVersions.isEmpty()) existingSupportingVersions
        else if (currentVersion.compareVersionTo(existingSupportingVersions.sortedWith(VersionComparator).last()) > 0)
            /**
             * A new mutable copy is built, so the caller's list is left unchanged. The current
             * version is compared with the last element after sorting by `VersionComparator`,
             * using the `VersionUtils` `compareTo`.
             */
            existingSupportingVersions.toMutableList().apply {
                add(currentVersion)
            }
        else existingSupportingVersions


    /**
     * Returns true when both strings match exactly, or when the current version is numerically
     * ahead at the first differing part. For example, "2.10.0" against "2.9.1" differs at the
     * second part, and 10 > 9 gives true. "1.2.3" against "1.3.0" gives false.
     */
    fun isUpToDate(currentVersion: String, latestVersion: String) =
        when {
            currentVersion == latestVersion -> true
            else -> {
                val versionDigits = currentVersion.split(".")
                val latestVersionDigits = latestVersion.split(".")
                when {
                    // Any version not made of exactly three parts counts as up to date. A
                    // non-numeric part throws NumberFormatException from `toInt`.
                    versionDigits.size == 3 && latestVersionDigits.size == 3 -> when {
                        versionDigits[0] != latestVersionDigits[0] -> versionDigits[0].toInt() > latestVersionDigits[0].toInt()
                        versionDigits[1] != latestVersionDigits[1] -> versionDigits[1].toInt() > latestVersionDigits[1].toInt()
                        versionDigits[2] != latestVersionDigits[2] -> versionDigits[2].toInt() > latestVersionDigits[2].toInt()
                        else -> true
                    }
                    else -> true
                }
            }
        }
}
