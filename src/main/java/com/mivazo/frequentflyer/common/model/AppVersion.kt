/*
 * Carries version-check fields: a latest version string, an up-to-date flag, a nullable store link
 * and a list of supported version strings.
 */
package com.mivazo.frequentflyer.common.model

class AppVersion(
    val latestAppVersion: String,
    val isAppUpToDate: Boolean,
    val appStoreLink: String?,
    val supportedVersions: List<String>
)
