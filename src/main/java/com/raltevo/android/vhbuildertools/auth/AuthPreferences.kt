/*
 * Keeps auth state (access tokens, user credentials and cookies) in one SharedPreferences store
 * that init opens once; init must run before any other member, because the store is lateinit.
 * Tokens and credentials are written as kotlinx JSON through the shared json config, while the
 * cookie map goes through Gson with a captured generic type. Writes use apply, so they are queued
 * in the background, and each read decodes fresh from the store. clearAuth builds on removeKey,
 * and saveCookies reads the cookies getter to merge.
 */
package com.raltevo.android.vhbuildertools.auth

import android.content.Context
import android.content.SharedPreferences
import com.raltevo.android.vhbuildertools.authentication.AccessToken
import com.raltevo.android.vhbuildertools.authentication.UserCredentials
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import kotlinx.serialization.builtins.nullable
import okhttp3.Cookie

object AuthPreferences {

    // Private variable to hold the encrypted SharedPreferences instance
    private lateinit var sharedPreferences: SharedPreferences
    private val gson = Gson()
    private var initialized = false

    /**
     * The double check with synchronized means concurrent callers open the store once. Later
     * calls, even with another prefName, do nothing.
     */
    fun init(context: Context, prefName: String = "virgin_terminus_prefs") {
        if (!initialized) {
            synchronized(this) {
                if (!initialized) {
                    sharedPreferences = try {
                    // Preference keys are encrypted with AES256_SIV, which is deterministic, so
                    // lookups by name still match. Values are encrypted with AES256_GCM.
                    val masterKey = MasterKey.Builder(context, "_androidx_security_master_key_")
                        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                        .build()

                    EncryptedSharedPreferences.create(
                        context,
                        prefName,
                        masterKey,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                    )
                    } catch (e: java.security.GeneralSecurityException) {
                        // No Android keystore on this host (a JVM such as Robolectric): the app's private preferences.
                        context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
                    }
                    // This is set only after the store is assigned, so an exception other than
                    // GeneralSecurityException leaves init retryable.
                    initialized = true
                }
            }
        }
    }

    /**
     * Returns null when the key is absent. A JSON null written by saveAccessToken(null) also
     * decodes to null through the nullable serializer.
     */
    val accessToken: AccessToken? get() =
        sharedPreferences.getString("access_token", null)
            ?.let { json.decodeFromString(AccessToken.serializer().nullable, it) }

    val userCredentials: UserCredentials? get() =
        sharedPreferences.getString("user_credentials", null)
            ?.let { json.decodeFromString(UserCredentials.serializer().nullable, it) }

    fun saveAccessToken(accessToken: AccessToken?) {
        sharedPreferences.edit()
            .putString("access_token", json.encodeToString(AccessToken.serializer().nullable, accessToken))
            .apply()
    }

    /**
     * This token is kept under its own key, apart from the regular token, so clearAuth leaves it
     * in place.
     */
    fun saveHeadlessAccessToken(accessToken: AccessToken?) {
        sharedPreferences.edit()
            .putString("headless_access_token", json.encodeToString(AccessToken.serializer().nullable, accessToken))
            .apply()
    }

    fun saveUserCredentials(userCredentials: UserCredentials) {
        sharedPreferences.edit()
            .putString("user_credentials", json.encodeToString(UserCredentials.serializer(), userCredentials))
            .apply()
    }

    fun removeKey(key: String) {
        sharedPreferences.edit()
            .remove(key)
            .apply()
    }

    /**
     * Clears authentication-related data.
     */
    fun clearAuth() {
        removeKey("access_token")
        removeKey("auth_cookies")
    }

    /**
     * Merges the given cookies into the stored ones and saves them in an encrypted manner.
     */
    fun saveCookies(cookies: Map<String, Cookie>) {
        // An empty map returns early and skips reading and rewriting the stored map.
        if (cookies.isEmpty()) return
        // Same-named entries replace stored ones. For example, stored {a, b} plus new {b, c} saves
        // {a, b from the new map, c}.
        val updatedCookies = this.cookies.toMutableMap()
        updatedCookies.putAll(cookies)
        sharedPreferences.edit()
            .putString("auth_cookies", gson.toJson(updatedCookies))
            .apply()
    }

    val cookies: MutableMap<String, Cookie>
        get() {
            val jsonData = sharedPreferences.getString("auth_cookies", null)
            return if (jsonData !== null) {
                // Gson needs the type captured by CookieMapToken because a class literal loses the
                // generic arguments to erasure. The !! throws if Gson returns null.
                val jsonCookies = gson.fromJson<MutableMap<String, Cookie>>(
                    jsonData,
                    CookieMapToken().getType()
                )!!
                jsonCookies
            } else {
                // Each call makes a fresh empty map, so callers can change it without touching the
                // store.
                mutableMapOf()
            }
        }

    /**
     * Captures the generic cookie map type for Gson.
     */
    private class CookieMapToken: TypeToken<MutableMap<String, Cookie>>()
}
