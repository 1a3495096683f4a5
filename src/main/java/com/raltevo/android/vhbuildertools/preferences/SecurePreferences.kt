/*
 * Persists user, card and configuration objects in a Preferences DataStore and exposes each one as
 * a Flow. Object writers serialize to JSON with Gson, pass the text through keystore.transform and
 * store the result as a string. The matching observers read that string, skip it when blank, run
 * it through keystore.reverse and parse it back with Gson, emitting null on any exception. Plain
 * strings and booleans are stored and read directly, without the transform. Each observer maps the
 * whole dataStore.data stream, so it emits again whenever any key in the store changes.
 */
package com.raltevo.android.vhbuildertools.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.raltevo.android.vhbuildertools.security.TextTransform
import com.raltevo.android.vhbuildertools.logging.AppLogger
import com.google.gson.Gson
import com.mivazo.frequentflyer.common.model.DigitalCard
import com.mivazo.frequentflyer.common.model.FeatureFlagConfig
import com.mivazo.frequentflyer.common.model.FeatureFlags.FeatureFlag
import com.mivazo.frequentflyer.common.model.RemoteTabConfig
import com.mivazo.frequentflyer.common.model.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * A secure wrapper for [DataStore] that handles encryption of sensitive data.
 */
class SecurePreferences(
    private val dataStore: DataStore<Preferences>,
    private val gson: Gson,
    private val keystore: TextTransform
) {
    /**
     * A null result from transform is stored as an empty string, which observeUserProfile treats
     * as no profile because of its isNotBlank check.
     */
    suspend fun saveUserProfile(user: User) {
        dataStore.edit {
            val encrypted = keystore.transform(gson.toJson(user).toString())

            it[USER_PROFILE] = encrypted.orEmpty()
        }
    }

    /**
     * Removes only the profile and the card, leaving flags, configs, trace id and booster values
     * in place. Both removals run in one edit, so observers never see one gone without the other.
     */
    suspend fun clearUserData() {
        dataStore.edit {
            it.remove(USER_PROFILE)
            it.remove(DIGITAL_CARD)
        }
    }

    suspend fun clearUserProfile() {
        dataStore.edit { it.remove(USER_PROFILE) }
    }

    suspend fun saveRemoteTabConfig(config: RemoteTabConfig) {
        dataStore.edit {
            val encrypted = keystore.transform(this.gson.toJson(config).toString())
            it[REMOTE_TAB_CONFIG] = encrypted.orEmpty()
        }
    }

    suspend fun setMaintenanceActive(active: Boolean) {
        dataStore.edit { it[IS_MAINTENANCE_ACTIVE] = active }
    }

    /**
     * Removing the key instead of writing false makes observeMaintenanceActive emit null, so
     * callers can tell "never set" apart from "off".
     */
    suspend fun resetMaintenance() {
        dataStore.edit {
            it.remove(IS_MAINTENANCE_ACTIVE)
        }
    }

    /**
     * Stored under MAINTENANCE_FEATURE_FLAG, the key that observeFeatureFlag reads back.
     */
    suspend fun saveFeatureFlag(flag: FeatureFlag) {
        dataStore.edit {
            val encrypted = keystore.transform(gson.toJson(flag).toString())
            it[MAINTENANCE_FEATURE_FLAG] = encrypted.orEmpty()
        }
    }

    /**
     * Stored under FIREBASE_FEATURE_FLAG, the key that observeFeatureFlagConfig reads back.
     */
    suspend fun saveFeatureFlagConfig(config: FeatureFlagConfig) {
        dataStore.edit {

            val encrypted =
                keystore.transform(this.gson.toJson(config).toString())

            it[FIREBASE_FEATURE_FLAG] = encrypted.orEmpty()
        }
    }

    /**
     * Stored as plain text, without keystore.transform.
     */
    suspend fun saveTealiumTraceId(traceId: String) {
        dataStore.edit {
            it[TEALIUM_TRACE_ID] = traceId
        }
    }

    /**
     * Writes the raw string to POINTS_BOOSTER_LABEL, the key observeBoosterLabel reads. An empty
     * value makes that flow fall back to its default.
     */
    suspend fun setFirebaseFeatureFlag(flag: String) {
        dataStore.edit {
            it[POINTS_BOOSTER_LABEL] = flag
        }
    }

    /**
     * Writes the raw string, untransformed, to POINTS_BOOSTER_ANALYTICS_METADATA, which
     * observeBoosterAnalytics reads. DIGITAL_CARD is not touched.
     */
    suspend fun setDigitalCard(card: String) {
        dataStore.edit {
            it[POINTS_BOOSTER_ANALYTICS_METADATA] = card
        }
    }

    suspend fun saveDigitalCard(card: DigitalCard) {
        dataStore.edit {
            val encrypted = keystore.transform(gson.toJson(card).toString())
            it[DIGITAL_CARD] = encrypted.orEmpty()
        }
    }

    /**
     * The key is built from the name on each call. Keys with equal names match, so
     * observeFeatureEnabled with the same name sees this value.
     */
    suspend fun setBooleanPreference(key: String, enabled: Boolean) {
        dataStore.edit {
            it[booleanPreferencesKey(key)] = enabled
        }
    }

    /**
     * Emits null until a boolean has been stored under that name.
     */
    fun observeFeatureEnabled(featureName: String): Flow<Boolean?> =
        dataStore.data.map { it[booleanPreferencesKey(featureName)] }

    fun observeTealiumTraceId(): Flow<String> =
        dataStore.data.map { it[TEALIUM_TRACE_ID] ?: "" }

    /**
     * Example: a stored "" or no value gives defaultString, and a stored "x" gives "x". Because
     * defaultString is non-null, the flow never actually emits null.
     */
    fun observeBoosterLabel(defaultString: String): Flow<String?> =
        dataStore.data.map { it[POINTS_BOOSTER_LABEL].takeUnless { it.isNullOrEmpty() } ?: defaultString }

    /** Emits null while nothing is stored under the key. */
    fun getString(key: String): Flow<String?> =
        dataStore.data.map { it[stringPreferencesKey(key)] }

    fun observeBoosterAnalytics(): Flow<String> =
        dataStore.data.map { it[POINTS_BOOSTER_ANALYTICS_METADATA] ?: "" }

    /**
     * Blank values, including the empty string left by a null transform result, short-circuit to
     * null before reverse is called. A failure in reverse or in parsing is logged and mapped to
     * null, so the flow keeps running instead of ending with the error.
     */
    fun observeFeatureFlagConfig() =

        dataStore.data.map {

            try {

                it[FIREBASE_FEATURE_FLAG]
                    ?.takeIf(String::isNotBlank)

                    ?.let { keystore.reverse(it) }

                    ?.let {
                        gson.fromJson(
                            it,
                            FeatureFlagConfig::class.java
                        )
                    }

            } catch (e: Exception) {

                AppLogger.logger.d(e)

                null
            }
        }

    /**
     * Same read path as observeFeatureFlagConfig, parsed as RemoteTabConfig.
     */
    fun observeRemoteTabConfig() =
        dataStore.data.map { preferences ->
            try {
                preferences[REMOTE_TAB_CONFIG]
                    ?.takeIf { it.isNotBlank() }
                    ?.let { encrypted ->
                        val decrypted = keystore.reverse(encrypted)
                        gson.fromJson(decrypted, RemoteTabConfig::class.java)
                    }
            } catch (e: Exception) {
                AppLogger.logger.d(e)
                null
            }
        }

    /**
     * Same read path, parsed as DigitalCard from the value saveDigitalCard wrote.
     */
    fun observeDigitalCard(): Flow<DigitalCard?> =
        dataStore.data.map { preferences ->
            try {
                preferences[DIGITAL_CARD]
                    ?.takeIf { it.isNotBlank() }
                    ?.let { encrypted ->
                        val decrypted = keystore.reverse(encrypted)
                        gson.fromJson(decrypted, DigitalCard::class.java)
                    }
            } catch (e: Exception) {
                AppLogger.logger.d(e)
                null
            }
        }

    /**
     * Same read path, parsed as FeatureFlag from the value saveFeatureFlag wrote.
     */
    fun observeFeatureFlag(): Flow<FeatureFlag?> =
        dataStore.data.map { preferences ->
            try {
                preferences[MAINTENANCE_FEATURE_FLAG]
                    ?.takeIf { it.isNotBlank() }
                    ?.let { encrypted ->
                        val decrypted = keystore.reverse(encrypted)
                        gson.fromJson(decrypted, FeatureFlag::class.java)
                    }
            } catch (e: Exception) {
                AppLogger.logger.d(e)
                null
            }
        }

    /**
     * Null means setMaintenanceActive was never called or resetMaintenance removed the value.
     */
    fun observeMaintenanceActive(): Flow<Boolean?> =
        dataStore.data.map { it[IS_MAINTENANCE_ACTIVE] }


    /**
     * Same read path, parsed as User from the value saveUserProfile wrote. Null covers both "no
     * profile" and an unreadable one.
     */
    fun observeUserProfile(): Flow<User?> =
        dataStore.data.map { preferences ->
            try {
                preferences[USER_PROFILE]
                    ?.takeIf { it.isNotBlank() }
                    ?.let { encrypted ->
                        val decrypted = keystore.reverse(encrypted)
                        gson.fromJson(decrypted, User::class.java)
                    }
            } catch (e: Exception) {
                AppLogger.logger.d(e)
                null
            }
        }

    /**
     * The key names are the identifiers stored on disk. Renaming one leaves values saved under the
     * old name unreachable. The private keys hold transformed JSON and are used only by this
     * class's methods.
     */
    companion object Keys {
        private val USER_PROFILE = stringPreferencesKey("USER_PROFILE")
        private val DIGITAL_CARD = stringPreferencesKey("DIGITAL_CARD")
        private val MAINTENANCE_FEATURE_FLAG = stringPreferencesKey("MAINTENANCE_FEATURE_FLAG")
        private val REMOTE_TAB_CONFIG = stringPreferencesKey("REMOTE_TAB_CONFIG")
        val POINTS_BOOSTER_LABEL = stringPreferencesKey("POINTS_BOOSTER_LABEL")
        val POINTS_BOOSTER_ANALYTICS_METADATA =
            stringPreferencesKey("POINTS_BOOSTER_ANALYTICS_METADATA")
        private val FIREBASE_FEATURE_FLAG = stringPreferencesKey("FIREBASE_FEATURE_FLAG")
        private val IS_MAINTENANCE_ACTIVE =
            booleanPreferencesKey("IS_MAINTENANCE_ACTIVE")
        val TEALIUM_TRACE_ID = stringPreferencesKey("TEALIUM_TRACE_ID")
    }
}
