/*
 * Builds the security settings screen. On creation it records a screen view, resolves titles for
 * the reset-PIN and biometric items, reads the stored biometric flag and sends them together as
 * one ContentLoaded event. UI events enter through onEvent, which routes each item kind to a
 * private handler that launches a coroutine in viewModelScope. Each handler replies by sending
 * SettingsEvent values into a buffered channel exposed as eventFlow. The stored biometric
 * preference is the shared state: it is read when loading and when reporting toggle state, and
 * written on toggle.
 */
package com.raltevo.android.vhbuildertools.hilt3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker
import com.mivazo.frequentflyer.common.model.SecuritySettingsItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SecuritySettingsViewModel(
    private val resources: ResourceProvider,
    private val analyticsProvider: AnalyticsTracker,
    private val sharedPreferencesStore: AppPreferences,
    private val dispatcherProvider: DispatcherProvider,
) : ViewModel() {

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * With receiveAsFlow, each event is delivered to only one collector, and a send suspends only
     * once the buffer is full.
     */
    val eventChannel = Channel<SettingsEvent>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    /**
     * The order fixes the click index mapping: 0 is RESET_PIN and 1 is BIOMETRIC_ID.
     */
    private val securityItems = arrayOf(
        SecuritySettingsItem.RESET_PIN,
        SecuritySettingsItem.BIOMETRIC_ID,
    )

    init {
        analyticsProvider.trackScreen("manageSecurity")
        viewModelScope.launch(dispatcherProvider.main()) {
            // Titles keep the securityItems order, so position 0 is the reset-PIN title.
            val titles = securityItems.map { getItemTitle(it) }
            val biometricEnabled = sharedPreferencesStore.isBiometricAuthentication()
            eventChannel.send(SettingsEvent.ContentLoaded(titles, biometricEnabled))
        }
    }

    private fun getItemTitle(item: SecuritySettingsItem): String = when (item) {
        SecuritySettingsItem.RESET_PIN -> resources.getString(StringIds.resetPinTitle)
        SecuritySettingsItem.BIOMETRIC_ID -> resources.getString(StringIds.biometricIdTitle)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        // Closing the channel ends eventFlow for its collector.
        eventChannel.close()
    }

    private fun updateBiometricState(index: Int) {
        viewModelScope.launch(dispatcherProvider.main()) {
            // Only index 0 can report checked: index 1 always sends false, whatever the stored
            // preference.
            val checked = index == 0 && sharedPreferencesStore.isBiometricAuthentication()
            eventChannel.send(SettingsEvent.BiometricToggled(checked))
        }
    }

    private fun onSecurityItemClicked(index: Int) {
        // An out-of-range index such as -1 or 2 returns without launching or sending anything.
        if (index !in securityItems.indices) return
        viewModelScope.launch(dispatcherProvider.main()) {
            when (securityItems[index]) {
                SecuritySettingsItem.RESET_PIN -> {
                    analyticsProvider.trackReceiptClose()
                    eventChannel.send(SettingsEvent.Reset)
                }
                SecuritySettingsItem.BIOMETRIC_ID -> {
                    eventChannel.send(SettingsEvent.BiometricToggled(true))
                }
            }
        }
    }

    private fun emitToggleState(index: Int, isSelected: Boolean, isEnabled: Boolean) {
        // Runs on the io dispatcher, so the preference writes and string lookups below happen off
        // the main dispatcher.
        viewModelScope.launch(dispatcherProvider.io()) {
            if (isSelected) {
                analyticsProvider.trackDialogOpen()
                // Selected while not enabled sends a confirmation dialog built from four resolved
                // strings, while selected and enabled stores true directly.
                if (!isEnabled) {
                    dispatcherProvider.main()
                    eventChannel.send(
                        SettingsEvent.ShowDialog(
                            title = resources.getString(StringIds.biometricDialogTitle),
                            message = resources.getString(StringIds.biometricDialogMessage),
                            positiveTitle = resources.getString(StringIds.biometricDialogConfirm),
                            negativeTitle = resources.getString(StringIds.biometricDialogCancel),
                        )
                    )
                } else {
                    sharedPreferencesStore.setBiometricAuthentication(true)
                }
            } else {
                // Deselecting always clears the stored biometric flag.
                analyticsProvider.trackWalletOpen()
                sharedPreferencesStore.setBiometricAuthentication(false)
            }
        }
    }

    /**
     * HeaderItem and DividerItem pass only their value as an index, while ToggleItem also passes
     * its selected and enabled flags.
     */
    fun onEvent(event: SettingsItem) {
        viewModelScope.launch(dispatcherProvider.main()) {
            when (event) {
                is SettingsItem.HeaderItem -> updateBiometricState(event.value)
                is SettingsItem.DividerItem -> onSecurityItemClicked(event.value)
                is SettingsItem.ToggleItem -> emitToggleState(event.index, event.selected, event.enabled)
            }
        }
    }
}
