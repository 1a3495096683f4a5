/*
 * Loads the app's settings from an encrypted bundled asset: decryptConfig reads config.enc and
 * decrypts it with AES, then Gson maps the resulting JSON text onto the constructor fields. Any
 * key the JSON lacks keeps its empty default. initialize must run first: it stores the context and
 * Gson, parses a fresh AppConfig, hands that object the context, and returns it. The version
 * lookup goes through that context, while the scheme-dependent values come from fixed checks on a
 * constant string.
 */
package com.raltevo.android.vhbuildertools.network

import android.content.Context
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.util.Locale

@Suppress("SpellCheckingInspection")
class AppConfig(
    @SerializedName("authEndpoint") val authEndpoint: String = "",
    @SerializedName("tokenEndpoint") val tokenEndpoint: String = "",
    @SerializedName("keycloakSession") val keycloakSession: String = "",
    @SerializedName("authClientID") val authClientID: String = "",
    @SerializedName("endpoint") val endpoint: String = "",
    @SerializedName("validationEndpoint") val validationEndpoint: String = "",
    @SerializedName("emailValidationEndpoint") val emailValidationEndpoint: String = "",
    @SerializedName("experianAPIKey") val experianAPIKey: String = "",
    @SerializedName("mapTileSource") val mapTileSource: String = "",
    @SerializedName("publicKeys") val publicKeys: Array<String> = arrayOf(),
    @SerializedName("vaitEndpoint") val vaitEndpoint: String = "",
    @SerializedName("vaitAPIKey") val vaitAPIKey: String = "",
    @SerializedName("vffAPIKey") val vffAPIKey: String = "",
    @SerializedName("vffEndpoint") val vffEndpoint: String = "",
    @SerializedName("bookFlightEndpoint") val bookFlightEndpoint: String = "",
    @SerializedName("rbeEndpoint") val rbeEndpoint: String = "",
    @SerializedName("pointsBoosterEndPoint") val pointsBoosterEndPoint: String = "",
    @SerializedName("aemEndpoint") val aemEndpoint: String = "",
    @SerializedName("eStoreEndpoint") val eStoreEndpoint: String = "",
    @SerializedName("adobeCloudPlatformAppId") val adobeCloudPlatformAppId: String = "",
    @SerializedName("adobeTargetMBoxName") val adobeTargetMBoxName: String = "",
    @SerializedName("adobeTargetCampaignBannerMBoxName") val adobeTargetCampaignMBoxName: String = "",
    @SerializedName("adobeTargetPointsBoosterLabelMBoxName") val adobeTargetPointsBoosterLabelMBoxName: String = "",
    @SerializedName("accountDeletionUrl") val accountDeletionUrl: String = "",
    @SerializedName("newRelicToken") val newRelicToken: String = "",
    @SerializedName("aemVABasicAuth") val aemVABasicAuth: String = "",
    @SerializedName("aemVFFBasicAuth") val aemVFFBasicAuth: String = "",
    @SerializedName("featureFlagAdobeTargetMBoxName") val featureFlagAdobeTargetMBoxName: String = "",
    @SerializedName("appFeedbackQualtricsSurveyURL") val appFeedbackQualtricsSurveyURL: String = "",
    @SerializedName("cardOptInUrl") val cardOptInUrl: String = "",
    @SerializedName("pingEndpoint") val pingEndpoint: String = "",
    @SerializedName("pingClientId") val pingClientId: String = "",
    @SerializedName("pingRequestedScopeGroup") val pingRequestedScopeGroup: String = "",
    @SerializedName("pingSignalEnvironment") val pingSignalEnvironment: String = "",
    @SerializedName("tealiumDataSourceId") val tealiumDataSourceId: String = "",
    @SerializedName("editAccountLink") val editAccountLink: String = ""
) {
    // These values are computed in getters and have no backing fields, so Gson neither reads nor
    // writes them.
    val appName: String
        get() = "velocity-app"
    val authenticatePath: String
        get() = "login-actions/authenticate"
    val loginUrl: String
        get() = "${scheme()}://login"
    // These are set only by initialize, and reading any of them before it throws
    // UninitializedPropertyAccessException. On the parsed object only context is set, so its
    // instance and gson stay unset.
    lateinit var instance: AppConfig
    lateinit var context: Context
    lateinit var gson: Gson
    private fun scheme(): String {
        return if (isStaging()) "velocity-app-staging" else "velocity-app"
    }

    fun initialize(context: Context, gson: Gson): AppConfig {
        this.context = context
        this.gson = gson
        // The parsed config keeps the context too, so it can read the installed version.
        this.instance = parseConfig(context, gson).also { it.context = context }
        return this.instance
    }

    fun isTestMode(): Boolean {
        return false
    }
    fun isStaging(): Boolean{
        // The string is a constant that reads storerelease once lowercased, and it does not
        // contain staging, so this returns false. isStore below returns true for the same reason.
        return "storeRelease".lowercase(Locale.getDefault()).contains("staging")
    }
    /** The installed app's version name; needs the context that initialize sets. */
    val appVersion: String
        get() = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    fun isStore(): Boolean{
        return "storeRelease".lowercase(Locale.getDefault()).contains("store")
    }
    companion object {
        /**
         * Keys missing from the JSON keep the constructor defaults, because every parameter has
         * one, and Kotlin then adds a no-argument constructor that Gson uses.
         */
        private fun parseConfig(context: Context, gson: Gson): AppConfig {
            return gson.fromJson(
                decryptConfig(context),
                AppConfig::class.java
            )
        }

        private fun readAsset(context: Context): ByteArray {
            return try {
                val inputStream = context.assets.open("config.enc")
                // The buffer is sized from what available() reports and filled by one read.
                val buffer = ByteArray(inputStream.available())
                inputStream.read(buffer)
                inputStream.close()
                buffer
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure, including a missing asset, is printed and rethrown as a
                // RuntimeException carrying only the message, so the original type and cause are
                // dropped.
                throw RuntimeException(e.message)
            }
        }

        private fun decryptConfig(context: Context): String {
            return try {
                val input = readAsset(context)
                // With PKCS5 padding, doFinal strips the padding and throws if the key and data do
                // not yield valid padding.
                val cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding")
                // The same ConfigKey.KEY bytes serve as both the AES key and the IV, so KEY must
                // be 16 bytes, the only IV length AES accepts in CBC mode.
                cipher.init(
                    javax.crypto.Cipher.DECRYPT_MODE,
                    javax.crypto.spec.SecretKeySpec(
                        com.raltevo.android.vhbuildertools.security.ConfigKey.KEY,
                        "AES"
                    ),
                    javax.crypto.spec.IvParameterSpec(com.raltevo.android.vhbuildertools.security.ConfigKey.KEY),
                )
                val decrypt = cipher.doFinal(input)
                // The bytes become text in the platform default charset, which is UTF-8 on
                // Android.
                String(decrypt)
            } catch (e: Exception) {
                e.printStackTrace()
                // This is wrapped like readAsset failures, so parseConfig and initialize see a
                // RuntimeException on any read or decrypt error.
                throw RuntimeException(e.message)
            }
        }
    }
}
