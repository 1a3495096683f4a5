/*
 * Turns login-help clicks into navigation effects, and logs an analytics tap first for every click
 * except back. onEvent is the only entry point: it maps each LoginEvent to an optional tracking
 * call and a LoginEffect. emitNavigation then pushes that effect into a buffered channel, which
 * the UI reads through effects. Tracking runs synchronously before the effect is queued.
 */
package com.raltevo.android.vhbuildertools.loginhelp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.rs.AnalyticsTracker
import com.raltevo.android.vhbuildertools.analytics42.ActionType as AnalyticsEventType
import com.raltevo.android.vhbuildertools.analytics3.DfkAnalyticEvent
import com.raltevo.android.vhbuildertools.analytics3.TrackType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class LoginViewModel(
    val analyticsEnabled: Boolean
) : ViewModel() {

    /**
     * Buffered so that effects sent while no one is collecting wait instead of being lost; send
     * suspends only once the buffer is full.
     */
    private val eventChannel: Channel<LoginEffect> = Channel(Channel.BUFFERED)

    /**
     * receiveAsFlow hands each effect to just one collector, so a second collector would split the
     * effects rather than see every one.
     */
    val effects: Flow<LoginEffect> = eventChannel.receiveAsFlow()

    fun onEvent(event: LoginEvent) {
        when (event) {
            LoginEvent.BackClicked -> emitNavigation(LoginEffect.NavigateBack)

            LoginEvent.ForgotPasswordClicked -> {
                trackForgotPassword()
                emitNavigation(LoginEffect.NavigateToForgotPassword)
            }

            LoginEvent.ForgotVelocityNumberClicked -> {
                trackForgotVelocityNumber()
                emitNavigation(LoginEffect.NavigateToForgotVFFNumber)
            }

            LoginEvent.VisitMemberSupportClicked -> {
                trackVisitMemberSupport()
                emitNavigation(LoginEffect.NavigateToSupport)
            }

            LoginEvent.ContactSupportClicked -> {
                trackContactMemberSupport()
                emitNavigation(LoginEffect.NavigateToContact)
            }
        }
    }

    private fun trackContactMemberSupport() {
        trackEvent("contactMemberSupport")
    }

    private fun trackForgotPassword() {
        trackEvent("forgotPassword")
    }

    private fun trackForgotVelocityNumber() {
        trackEvent("forgotVelocityNumber")
    }

    private fun trackVisitMemberSupport() {
        trackEvent("visitMemberSupport")
    }

    /**
     * Every click shares the "login-help" screen name and the primary-CTA tap type; only the
     * single contextual string differs, for example "forgotPassword".
     */
    private fun trackEvent(contextualInfo: String) {
        val analyticsConfig = AnalyticsTracker.productFor(analyticsEnabled)
        val event = DfkAnalyticEvent(
            screenName = "login-help",
            trackType = TrackType.TrackAction(AnalyticsEventType.PRIMARY_CTA_TAP),
            contextualInfo = listOf(contextualInfo),
            appName = analyticsConfig
        )
        AnalyticsTracker.trackEvent(event)
    }

    private fun emitNavigation(effect: LoginEffect) {
        // Sending inside a viewModelScope coroutine keeps onEvent non-suspending; the coroutine is
        // cancelled if the ViewModel is cleared before the send finishes.
        viewModelScope.launch(Dispatchers.Main) {
            eventChannel.send(effect)
        }
    }
}
