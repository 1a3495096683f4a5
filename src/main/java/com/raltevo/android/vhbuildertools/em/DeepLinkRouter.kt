/*
 * Decides where a launching activity goes: route resolves a deep-link payload from intent data or
 * extras, sends campaign identifiers, then opens the main screen for a logged-in user with a
 * stored PIN and otherwise the login flow. openLogin looks up the IS_CIAM_ENABLED feature flag on
 * the IO dispatcher and, back on the main dispatcher, starts either VFFLoginActivity or
 * LoginActivity. Every flag lookup launches into the one scope the router holds.
 */
package com.raltevo.android.vhbuildertools.em

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.auth3.AuthRepository
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.raltevo.android.vhbuildertools.analytics22.CampaignIdentifiers
import com.raltevo.android.vhbuildertools.auth4.AuthInterceptor
import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import com.mivazo.frequentflyer.common.provider.adobetarget.CampaignClassicTrackingInfo
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkProcessor
import com.mivazo.frequentflyer.scenes.login.LoginActivity
import com.mivazo.frequentflyer.scenes.login.VFFLoginActivity
import com.mivazo.frequentflyer.scenes.main.MainActivity
import com.telmebex.loginmodule.common.AuthClientConfigs

/**
 * Handles routing based on received deep-link and user authentication status
 * */
class DeepLinkRouter(
    private val authRepository: AuthRepository,
    private val sharedPreferencesStore: AppPreferences,
    private val deepLinkProcessor: DeepLinkProcessor,
    private val authManager: AuthInterceptor,
    private val authClientConfigs: AuthClientConfigs,
    private val repositoryImpl: IpaasRepository,
    private val dispatcherProvider: DispatcherProvider
) {

    /**
     * CoroutineScope adds its own Job because none is passed in; each openLogin call launches a
     * child here.
     */
    private val scope = CoroutineScope(dispatcherProvider.main())
    /**
     * CIAM feature flag checking
     */
    private fun checkCiamEnabled(onDone: (Boolean) -> Unit) {
        scope.launch(dispatcherProvider.io()) {
            val config = repositoryImpl.getFeatureFlagConfig()
            // A null config, a null flag list or no IS_CIAM_ENABLED entry all count as disabled;
            // with duplicate entries the first one decides.
            val ciamEnabled = config?.featureFlags?.firstOrNull { it.featureId == "IS_CIAM_ENABLED" }?.isEnabled ?: false
            // Returns to the main dispatcher so the callback can start an activity.
            withContext(dispatcherProvider.main()) {
                onDone(ciamEnabled)
            }
        }
    }

    /**
     * Reports login state: AuthInterceptor decides when preferences say the user logged in with
     * CIAM, otherwise AuthRepository does.
     */
    private fun isCiamEnabled(): Boolean =
        if (sharedPreferencesStore.isUserLoginWithCiam()) {
            authManager.isLoggedIn()
        } else {
            authRepository.isAuthenticated()
        }

    /**
     * Check and send campaign identifiers if available
     */
    private fun trackCampaign(info: CampaignClassicTrackingInfo) {
        // Both ids are needed; if either is empty, nothing is sent.
        if (info.messageId.isEmpty() || info.deliveryId.isEmpty()) return
        CampaignIdentifiers.INSTANCE.sendIdentifiers(info.messageId, info.deliveryId)
    }

    fun route(
        activity: Activity,
        payload: DeepLinkPayload? = null,
        extras: Bundle? = null,
        action: String? = null,
        intentData: Uri? = null
    ) {
        // Process deep-link if required
        var resolvedPayload = payload
        // Intent data is parsed only when no payload was passed in and the action is VIEW or MAIN.
        if (resolvedPayload == null &&
            (action == Intent.ACTION_VIEW || action == Intent.ACTION_MAIN) && intentData != null
        ) {
            resolvedPayload = deepLinkProcessor.parseDeepLink(intentData)
            activity.intent.data = null // mark as consumed
        }
        // Extras are tried only if nothing has resolved yet, and are then replaced with an empty
        // bundle, so a later route on the same intent finds neither source.
        if (resolvedPayload == null && extras != null) {
            resolvedPayload = deepLinkProcessor.parseExtras(extras)
            activity.intent.replaceExtras(Bundle()) // clear extras
        }

        resolvedPayload?.messageTrackingInfo?.let { trackCampaign(it) }

        // The main screen needs both a logged-in user and a non-empty stored PIN; for example, a
        // logged-in user whose PIN is null goes to login.
        if (isCiamEnabled() &&
            !sharedPreferencesStore.userPin.isNullOrEmpty()
        ) {
            openMain(activity, resolvedPayload)
        } else {
            openLogin(activity, resolvedPayload)
        }
    }

    fun openMain(activity: Activity, payload: DeepLinkPayload?) {
        MainActivity.start(activity, payload)
    }

    fun openLogin(
        context: Context,
        payload: DeepLinkPayload? = null,
        isFromLogoutFlow: Boolean = false
    ) {
        // The login activity starts only after the asynchronous flag lookup, so openLogin returns
        // before any activity opens.
        checkCiamEnabled { isEnabled ->
            if (isEnabled) {
                VFFLoginActivity.start(context, authClientConfigs, isFromLogoutFlow, payload)
            } else {
                LoginActivity.start(context, payload)
            }
        }
    }
}
