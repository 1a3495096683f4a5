/*
 * Turns NotificationEvent inputs into NotificationEffect outputs and sends them through a buffered
 * channel that the screen collects as a flow. onEvent starts a main-dispatcher coroutine for each
 * event and hands it to a private helper, and the helpers do their work in io-dispatcher
 * coroutines. Start runs the eligibility check, which stores permissionGranted, and a later
 * PermissionState event reads it, so OpenSettings from that path needs Start to finish first.
 * Token registration and campaign opt-out run only when stored credentials hold a bearer, and the
 * remaining public methods read and write AppPreferences directly.
 */
package com.mivazo.frequentflyer.scenes.notifications

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.appwiring.CelebrationType
import com.raltevo.android.vhbuildertools.auth3.AuthRepository
import com.raltevo.android.vhbuildertools.dr.NotificationCampaignProvider
import com.raltevo.android.vhbuildertools.app.AppConfig
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.eligibility.EligibilityService
import com.raltevo.android.vhbuildertools.messaging.MessagingRegistrationProvider
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import com.raltevo.android.vhbuildertools.notifications.NotificationEligibilityUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * View model for the Notifications screen
 */
class NotificationViewModel(
    private val dispatcherProvider: DispatcherProvider,
    private val gamifiedOnboardingInteractor: EligibilityService,
    private val getNotificationScreenViewEligibilityUseCase: NotificationEligibilityUseCase,
    private val config: AppConfig,
    private val sharedPreferencesStore: AppPreferences,
    private val authRepository: AuthRepository,
    private val messagingRegistrationProvider: MessagingRegistrationProvider,
    private val notificationCampaignProvider: NotificationCampaignProvider

) : ViewModel() {
    /**
     * With a buffered capacity, send suspends only when the buffer is full, so effects sent before
     * the screen starts collecting are kept.
     */
    val channel: Channel<NotificationEffect> = Channel(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each effect to exactly one collector, and the flow completes once the
     * channel is closed in onCleared.
     */
    val effects = channel.receiveAsFlow()
    /**
     * Stays false until checkEligibility has stored the onboarding eligibility result, and it
     * decides whether handlePermissionState can emit OpenSettings.
     */
    private var permissionGranted = false

    fun setPromptDenied(value: Boolean) {
        sharedPreferencesStore.setDeviceNotificationPermissionPromptDenied(value)
    }

    fun setPermissionState(value: Boolean) {
        sharedPreferencesStore.setDeviceNotificationPermissionState(value)
    }

    fun onEvent(event: NotificationEvent) {
        viewModelScope.launch(dispatcherProvider.main()) {
            when (event) {

                is NotificationEvent.PermissionState -> {
                    handlePermissionState(enabled = event.enabled, denied = event.denied, shown = event.shown)
                }

                NotificationEvent.NoOp -> {
                    //Do Nothing
                }

                NotificationEvent.Start -> {
                    checkEligibility()
                }

                NotificationEvent.RegisterToken -> {
                    registerToken()
                }
                NotificationEvent.DismissCampaign -> {
                    dismissCampaign()
                }
            }
        }
    }

    /**
     * Emits the effect that matches the given permission state
     */
    private fun handlePermissionState(enabled: Boolean, denied: Boolean, shown: Boolean) {
        viewModelScope.launch(dispatcherProvider.io()) {
            // Example: with permissionGranted true, shown false, enabled true and denied false,
            // the result is OpenSettings. The same flags with permissionGranted false give
            // EnablePush. If shown is true, enabled is false or denied is true, the result is
            // DisablePush.
            if (permissionGranted && !shown && enabled && !denied)
                viewModelScope.launch(dispatcherProvider.main()) {
                    channel.send(NotificationEffect.OpenSettings)
                }
            else if (!shown && enabled && !denied) {
                channel.send(NotificationEffect.EnablePush)
            } else {
                channel.send(NotificationEffect.DisablePush)
            }
        }
    }

    /**
     * Check eligibility and permissions
     */
    private suspend fun checkEligibility() {
        viewModelScope.launch(dispatcherProvider.io()) {
            // The argument is true only on devices below API level 33.
            val eligible = getNotificationScreenViewEligibilityUseCase.isEligible(Build.VERSION.SDK_INT < 33)

            val isUserEligible = gamifiedOnboardingInteractor.isUserEligible(
                CelebrationType.FIRSTNOTIF,
                config.onboardingVersion()
            )
            // Comparing with true treats a null value as not eligible.
            permissionGranted = isUserEligible.value == true
            // OpenSettings is sent only when both the screen eligibility check and the onboarding
            // eligibility check pass. Otherwise no effect is emitted.
            if (isUserEligible.value == true && eligible) {
                viewModelScope.launch(dispatcherProvider.main()) {
                    channel.send(NotificationEffect.OpenSettings)
                }
            }
        }
    }

    /**
     * Registers the messaging token with the notification campaign provider
     */
    private fun registerToken() {
        viewModelScope.launch(dispatcherProvider.io()) {
            // Only the first credential component is used. When it is null, nothing is registered
            // and no effect is sent.
            val (bearer, _) = authRepository.getCredentials()
            bearer?.let {
                // The callback gets the fetched token as it, and optIn receives that token
                // together with the bearer.
                messagingRegistrationProvider.fetchToken {
                    notificationCampaignProvider.optIn(it, bearer)
                }
            }
        }
    }

    /**
     * Updates the notification campaign state for the current user
     */
    private fun dismissCampaign() {
        viewModelScope.launch(dispatcherProvider.io()) {
            val (bearer, _) = authRepository.getCredentials()
            bearer?.let {
                // Here it is the non-null bearer from the credentials.
                notificationCampaignProvider.optOut(it)
            }
        }
    }

    fun isPromptDenied() = sharedPreferencesStore.isDeviceNotificationPermissionPromptDenied()

    fun isPermissionState() = sharedPreferencesStore.isDeviceNotificationPermissionState()

    override fun onCleared() {
        super.onCleared()
        // Closing the channel ends the effects flow for its collector when the view model is
        // destroyed.
        channel.close()
    }
}
