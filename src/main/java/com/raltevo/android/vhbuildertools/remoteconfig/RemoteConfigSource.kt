/*
 * Serves five remote configuration strings through RemoteConfigProvider, each under a fixed key.
 * Every getter starts its own fetchAndActivate, so calling several getters means several fetch
 * requests. The Firebase fetch interval decides whether each request reaches the network or is
 * answered from cache. Callers get values that are at least as fresh as the last successful
 * activation.
 */
package com.raltevo.android.vhbuildertools.remoteconfig

import com.google.android.gms.tasks.Tasks
import com.raltevo.android.vhbuildertools.logging.AppLogger
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Every getter follows the same steps: await fetchAndActivate(), log and swallow any Exception, then read one
 * key. Callers always get a String and never see the fetch error.
 */
class RemoteConfigSource(
    private val firebaseRemoteConfig: FirebaseRemoteConfig
) : RemoteConfigProvider {

    companion object {}

    override fun getTabIndicator(): String {
        try {
            // Tasks.await blocks the calling thread until the task finishes. On the main thread it
            // throws IllegalStateException instead, and the catch below also absorbs that.
            Tasks.await(firebaseRemoteConfig.fetchAndActivate())
        } catch (e: Exception) {
            AppLogger.logger.error("Error fetching remote config", e)
        }
        // After a failed fetch, getString returns the last activated value, or the static default
        // if the key was never set.
        return firebaseRemoteConfig.getString("tab_indicator")
    }

    override fun getSunsetConfig(): String {
        try {
            Tasks.await(firebaseRemoteConfig.fetchAndActivate())
        } catch (e: Exception) {
            AppLogger.logger.error("Error fetching remote config", e)
        }
        return firebaseRemoteConfig.getString("sunset_config")
    }

    override fun getConsolidatedBrands(): String {
        try {
            Tasks.await(firebaseRemoteConfig.fetchAndActivate())
        } catch (e: Exception) {
            AppLogger.logger.error("Error fetching remote config", e)
        }
        return firebaseRemoteConfig.getString("consolidated_brands")
    }

    override fun getFeatureFlags(): String {
        try {
            Tasks.await(firebaseRemoteConfig.fetchAndActivate())
        } catch (e: Exception) {
            AppLogger.logger.error("Error fetching remote config", e)
        }
        return firebaseRemoteConfig.getString("feature_flags")
    }

    override fun getConfig(): String {
        try {
            Tasks.await(firebaseRemoteConfig.fetchAndActivate())
        } catch (e: Exception) {
            AppLogger.logger.error("Error fetching remote config", e)
        }
        return firebaseRemoteConfig.getString("config")
    }
}
