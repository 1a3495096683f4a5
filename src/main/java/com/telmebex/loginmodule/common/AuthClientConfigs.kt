/*
 * Holds the settings a sign-in screen needs: auth client identifiers and endpoint, support and
 * policy page addresses, a remember-me flag and message texts. clientConfig copies the six
 * authentication fields into a ClientAuthenticationConfig, and urlFor picks the page for a tapped
 * link. The class travels between Android components as a Parcelable. writeToParcel and
 * createFromParcel handle the fields in one fixed order, with booleans carried as 1 or 0 integers.
 */
package com.telmebex.loginmodule.common

import android.os.Parcel
import android.os.Parcelable
import com.raltevo.android.vhbuildertools.authentication.ClientAuthenticationConfig
import com.raltevo.android.vhbuildertools.login2.LoginEvent

/**
 * Every property has a default, so callers override only what differs; the data class equality and
 * copy cover all 21 constructor properties.
 */
data class AuthClientConfigs(
    val isFromVAApp: Boolean = false,
    val clientId: String = "YOUR_CLIENT_ID",
    val transactionalMfaClientId: String = "YOUR_TRANSACTIONAL_MFA_CLIENT_ID",
    val baseUrl: String = "https://auth-stg.rewards.example",
    val requestedScopeGroup: String = "mobile_group_scopes",
    val pingSignalEnvironmentId: String = "YOUR_PING_SIGNAL_ENVIRONMENT_ID",
    val enableLogging: Boolean = false,
    val joinUrl: String = "https://staging1-join.rewards.example/",
    val termsOfUseUrl: String = "https://staging1.rewards.example/member-support/terms-of-use",
    val visitSupportUrl: String = "https://staging1.rewards.example/member-support",
    val forgotPasswordUrl: String = "https://staging1.rewards.example/reset-password-request",
    val forgotMembershipUrl: String = "https://staging1.rewards.example/forgot-membership-form",
    val contactSupportUrl: String = "https://staging1.rewards.example/member-support#contact-phone",
    val privacyPolicyUrl: String = "",
    val rememberMe: Boolean = false,
    val newPasswordMessage: String = "",
    val invalidPasswordMessage: String = "",
    val maxAttemptsPasswordMessage: String = "",
    val genericErrorMessage: String = "",
    val mustCreatePasswordMessage: String = "",
    val userAlreadyExistMessage: String = "",
) : Parcelable {
    /** The VA flag as the step-up MFA screens name it. */
    val isFromVaApp: Boolean get() = isFromVAApp

    /** The new flow's client settings for these configs. */
    fun clientConfig() = ClientAuthenticationConfig(
        clientId = clientId,
        transactionalMfaClientId = transactionalMfaClientId,
        baseUrl = baseUrl,
        requestedScopeGroup = requestedScopeGroup,
        pingSignalEnvironmentId = pingSignalEnvironmentId,
        enableLogging = enableLogging,
    )

    /** The page that a sign-in screen's link opens. */
    fun urlFor(event: LoginEvent): String = when (event) {
        // As an expression over the event type, the when must name every LoginEvent case.
        // OpenExternalBrowser returns the address it carries, and ContactSupportClicked ignores
        // any data it holds and returns the configured page. LoginSucceeded opens no page.
        LoginEvent.ForgotVffNumberClicked -> forgotMembershipUrl
        LoginEvent.ForgotPasswordClicked -> forgotPasswordUrl
        LoginEvent.JoinClicked -> joinUrl
        LoginEvent.TermsOfUseClicked -> termsOfUseUrl
        LoginEvent.PrivacyPolicyClicked -> privacyPolicyUrl
        is LoginEvent.OpenExternalBrowser -> event.url
        is LoginEvent.ContactSupportClicked -> contactSupportUrl
        LoginEvent.VisitSupportClicked -> visitSupportUrl
        is LoginEvent.LoginSucceeded -> ""
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents() = 0
    /**
     * The write order here is the contract for createFromParcel: a field added, removed or moved
     * on one side alone shifts every later read onto the wrong value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans go out as integers via toInt; for example, true is written as 1 and read back
        // as true because 1 != 0.
        dest.writeInt(isFromVAApp.toInt())
        dest.writeString(clientId)
        dest.writeString(transactionalMfaClientId)
        dest.writeString(baseUrl)
        dest.writeString(requestedScopeGroup)
        dest.writeString(pingSignalEnvironmentId)
        dest.writeInt(enableLogging.toInt())
        dest.writeString(joinUrl)
        dest.writeString(termsOfUseUrl)
        dest.writeString(visitSupportUrl)
        dest.writeString(forgotPasswordUrl)
        dest.writeString(forgotMembershipUrl)
        dest.writeString(contactSupportUrl)
        dest.writeString(privacyPolicyUrl)
        dest.writeInt(rememberMe.toInt())
        dest.writeString(newPasswordMessage)
        dest.writeString(invalidPasswordMessage)
        dest.writeString(maxAttemptsPasswordMessage)
        dest.writeString(genericErrorMessage)
        dest.writeString(mustCreatePasswordMessage)
        dest.writeString(userAlreadyExistMessage)

    }

    /**
     * A companion object named CREATOR is exposed to Java as the static CREATOR field that Android
     * looks up to rebuild Parcelable instances.
     */
    companion object CREATOR : Parcelable.Creator<AuthClientConfigs> {
        /**
         * Reads in exactly the order writeToParcel wrote. Every string was written from a non-null
         * property, so the !! assertions hold for parcels made by that method.
         */
        override fun createFromParcel(parcel: Parcel): AuthClientConfigs = AuthClientConfigs(
            isFromVAApp = parcel.readInt() != 0,
            clientId = parcel.readString()!!,
            transactionalMfaClientId = parcel.readString()!!,
            baseUrl = parcel.readString()!!,
            requestedScopeGroup = parcel.readString()!!,
            pingSignalEnvironmentId = parcel.readString()!!,
            enableLogging = parcel.readInt() != 0,
            joinUrl = parcel.readString()!!,
            termsOfUseUrl = parcel.readString()!!,
            visitSupportUrl = parcel.readString()!!,
            forgotPasswordUrl = parcel.readString()!!,
            forgotMembershipUrl = parcel.readString()!!,
            contactSupportUrl = parcel.readString()!!,
            privacyPolicyUrl = parcel.readString()!!,
            rememberMe = parcel.readInt() != 0,
            newPasswordMessage = parcel.readString()!!,
            invalidPasswordMessage = parcel.readString()!!,
            maxAttemptsPasswordMessage = parcel.readString()!!,
            genericErrorMessage = parcel.readString()!!,
            mustCreatePasswordMessage = parcel.readString()!!,
            userAlreadyExistMessage = parcel.readString()!!
        )

        /**
         * Lets the platform allocate arrays of this class, filled with nulls.
         */
        override fun newArray(size: Int): Array<AuthClientConfigs?> = arrayOfNulls(size)
    }
}

/**
 * Maps true to 1 and false to 0 for the parcel writes; visible only inside this file.
 */
private fun Boolean.toInt(): Int = if (this) 1 else 0
