/*
 * Builds the rows of a settings screen and turns screen events into one-shot effects sent to the
 * UI through a buffered channel that is exposed as a flow. Rx repository calls feed data in. Their
 * subscriptions are held in one CompositeDisposable and disposed in onCleared. The app version and
 * the set of tapped badge names are kept in fields. Each time they change the row list is rebuilt
 * and sent again. selectedItem carries the chosen row from selectItem to showProfileEdit, which
 * acts on it once and then clears it.
 */
package com.raltevo.android.vhbuildertools.fragment.hilt

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.account.AccountStatus
import com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.network.AppConfig as AppInfo
import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import com.raltevo.android.vhbuildertools.network.AppConfig
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource
import com.raltevo.android.vhbuildertools.settings.SettingItem
import com.raltevo.android.vhbuildertools.survey.SurveyLinks
import com.mivazo.frequentflyer.common.model.AppVersion
import com.mivazo.frequentflyer.common.model.SettingsItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SettingsViewModel(
    private val useCaseFactory: DashboardRepository,
    private val analyticsProvider: AnalyticsTracker2,
    private val analyticsProviderCore: AnalyticsTracker,
    private val resources: ResourceProvider,
    private val config: AppConfig,
    appConfig: AppInfo,
    private val sharedPreferencesStore: AppPreferences,
    private val rxScheduler: SchedulerSource,
    private val coroutineDispatcher: DispatcherProvider
) : ViewModel() {

    companion object

    /**
     * With a buffered channel, effects sent before the UI starts collecting wait in the buffer. A
     * send suspends only when the buffer is full. Because the flow comes from receiveAsFlow, each
     * effect reaches just one collector.
     */
    private val eventChannel = Channel<ContactUsEffect>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * This value is replaced whenever observeAppVersion emits. The version row, openAppStore and
     * sendAppUpdateLink all read it at the time they run.
     */
    private var appVersion: AppVersion = AppVersion(appConfig.appVersion, true, null, emptyList())
    private var selectedItem: SettingsItem? = null

    /**
     * Rows appear in this order, and onItemClicked turns a clicked position back into a row by
     * indexing this same array. The list sent in ContentEffect is built from it in the same order,
     * so positions line up. Outside staging the array is one entry shorter because
     * DEVELOPER_OPTIONS is dropped.
     */
    val settingsItems: Array<SettingsItem> = if (config.isStaging()) {
        SettingsItem.values()
    } else {
        SettingsItem.values().filter { it != SettingsItem.DEVELOPER_OPTIONS }.toTypedArray()
    }

    /**
     * Holds the names of rows whose badge has been tapped. CHANGE_APP_ICON and APP_FEEDBACK pass a
     * true flag only while their name is absent here.
     */
    private var hiddenItems = sharedPreferencesStore.updateSettingsNewBadge("1")

    /**
     * This block depends on settingsItems, hiddenItems and appVersion being initialised first,
     * because Kotlin runs initialisers in textual order. The first list is sent right away using
     * the starting version. observeAppVersion sends a second list once real version data arrives.
     */
    init {
        buildSettingsItems()
        observeAppVersion()
    }

    /**
     * Each event is handled in its own coroutine on the io dispatcher. Many handlers launch
     * further coroutines, so effects from different events can reach the channel in any order.
     * Event types with no branch fall through to Unit.
     */
    fun onEvent(event: ScreenEffect) {
        viewModelScope.launch(coroutineDispatcher.io) {
            when (event) {
                is ScreenEffect.CloseEffect -> refreshAccount()
                is ScreenEffect.LoadingEffect -> setProfileVisible(event.enabled)
                is ScreenEffect.ScrollEffect -> onItemClicked(event.count, event.enabled)
                is ScreenEffect.ErrorEffect -> onProfileResult(event.enabled, event.errorMessage)
                is ScreenEffect.VisibilityEffect -> onSessionChanged(event.enabled)
                is ScreenEffect.NavigateEffect -> analyticsProvider.trackErrorMessage(event.action)
                ScreenEffect.RefreshEffect -> showProfileEdit()
                is ScreenEffect.BackEffect -> analyticsProvider.trackDialogClose()
                is ScreenEffect.DismissEffect -> analyticsProvider.trackScreen("settings")
                else -> Unit // Nothing to do here
            }
        }
    }

    /**
     * The rows are built on the calling thread, reading resources, and only the send happens in
     * the coroutine. A later call sends a whole new list rather than an update.
     */
    private fun buildSettingsItems() {
        val items = settingsItems.map { buildItem(it) }
        viewModelScope.launch(coroutineDispatcher.io) {
            eventChannel.send(ContactUsEffect.ContentEffect(items))
        }
    }

    /**
     * Every row uses the same tint, and every row except LOG_OUT uses the generic icon.
     * APP_VERSION is delegated so that its text and icon follow the current version state.
     */
    private fun buildItem(item: SettingsItem) =
        when (item) {
            SettingsItem.PROFILE -> SettingItem(resources.getString(StringIds.settings_profile), resources.getDrawable(DrawableIds.settings_item_icon), resources.getInteger(AppColors.settings_item_tint), false)
            SettingsItem.LEGAL -> SettingItem(resources.getString(StringIds.settings_legal), resources.getDrawable(DrawableIds.settings_item_icon), resources.getInteger(AppColors.settings_item_tint), false)
            SettingsItem.CONTACT_US -> SettingItem(resources.getString(StringIds.settings_contact_us), resources.getDrawable(DrawableIds.settings_item_icon), resources.getInteger(AppColors.settings_item_tint), false)
            SettingsItem.SECURITY -> SettingItem(resources.getString(StringIds.settings_security), resources.getDrawable(DrawableIds.settings_item_icon), resources.getInteger(AppColors.settings_item_tint), false)
            SettingsItem.LOG_OUT -> SettingItem(resources.getString(StringIds.settings_log_out), resources.getDrawable(DrawableIds.settings_log_out_icon), resources.getInteger(AppColors.settings_item_tint), false)
            SettingsItem.APP_VERSION -> buildAppVersionItem(appVersion)
            SettingsItem.NOTIFICATIONS -> SettingItem(resources.getString(StringIds.settings_notifications), resources.getDrawable(DrawableIds.settings_item_icon), resources.getInteger(AppColors.settings_item_tint), false)
            SettingsItem.DELETE_MEMBERSHIP -> SettingItem(resources.getString(StringIds.settings_delete_membership), resources.getDrawable(DrawableIds.settings_item_icon), resources.getInteger(AppColors.settings_item_tint), false)
            SettingsItem.CHANGE_APP_ICON -> SettingItem(resources.getString(StringIds.settings_change_app_icon), resources.getDrawable(DrawableIds.settings_item_icon), resources.getInteger(AppColors.settings_item_tint), !hiddenItems.contains(item.name))
            SettingsItem.APP_FEEDBACK -> SettingItem(resources.getString(StringIds.settings_app_feedback), resources.getDrawable(DrawableIds.settings_item_icon), resources.getInteger(AppColors.settings_item_tint), !hiddenItems.contains(item.name))
            SettingsItem.DEVELOPER_OPTIONS -> SettingItem(resources.getString(StringIds.developer_options), resources.getDrawable(DrawableIds.settings_item_icon), resources.getInteger(AppColors.settings_item_tint), false)
        }

    /**
     * Both branches format the text with latestAppVersion. Only the update-available case gets an
     * icon, and neither passes the fourth flag.
     */
    private fun buildAppVersionItem(version: AppVersion) =
        if (version.isAppUpToDate) {
            SettingItem(resources.getString(StringIds.settings_app_version_up_to_date, version.latestAppVersion), null, resources.getInteger(AppColors.settings_item_tint))
        } else {
            SettingItem(resources.getString(StringIds.settings_app_version_update_available, version.latestAppVersion), resources.getDrawable(DrawableIds.settings_update_icon), resources.getInteger(AppColors.settings_item_tint))
        }

    private fun onItemClicked(position: Int, updated: Boolean) {
        viewModelScope.launch(coroutineDispatcher.io) {
            // A position outside the array, such as -1 or settingsItems.size, is ignored, and
            // nothing else runs for that click.
            if (position !in 0 until settingsItems.size) return@launch
            val item = settingsItems[position]
            when (item) {
                SettingsItem.PROFILE -> checkProfileDuplicate()
                SettingsItem.APP_FEEDBACK -> sendFeedback()
                SettingsItem.CONTACT_US -> observeContactInfo()
                SettingsItem.SECURITY -> eventChannel.send(ContactUsEffect.HelpEffect)
                SettingsItem.APP_VERSION -> openAppStore()
                SettingsItem.LOG_OUT -> showAppFeedback()
                SettingsItem.NOTIFICATIONS -> showNotificationSettings()
                SettingsItem.LEGAL -> eventChannel.send(ContactUsEffect.ShareEffect)
                SettingsItem.DELETE_MEMBERSHIP -> deleteMembership()
                SettingsItem.DEVELOPER_OPTIONS -> changeAppIcon()
                SettingsItem.CHANGE_APP_ICON -> showChangeAppIcon()
            }
            // These two calls run after every handled click, whichever row was clicked. Many
            // branches above only start asynchronous work, so these calls do not wait for it to
            // finish.
            updateItemState(item, updated)
            sendAppUpdateLink(item)
        }
    }

    /**
     * Only a true value starts a profile fetch. A false value does nothing.
     */
    private fun onSessionChanged(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            observeLoggedInProfile()
        }
    }

    /**
     * On success only DismissEffect is sent and the profile value is not used. A failure sends
     * FailureEffect through reportError.
     */
    private fun observeLoggedInProfile() {
        val disposable = useCaseFactory
            .fetchUserProfile()
            .observeOn(rxScheduler.ioScheduler)
            .subscribe({
                viewModelScope.launch(coroutineDispatcher.io) {
                    eventChannel.send(ContactUsEffect.DismissEffect)
                }
            }, ::reportError)
        disposables.add(disposable)
    }

    /**
     * Each emission rebuilds and resends the whole list, so the version row tracks the latest
     * value.
     */
    private fun observeAppVersion() {
        val disposable = useCaseFactory
            .fetchVelocityDetails()
            .observeOn(rxScheduler.ioScheduler)
            .subscribe({ version ->
                appVersion = version
                buildSettingsItems()
            }, ::reportError)
        disposables.add(disposable)
    }

    private fun checkProfileDuplicate() {
        val disposable = useCaseFactory
            .fetchAccountStatus()
            .observeOn(rxScheduler.ioScheduler)
            .subscribe({
                // A null result or any status other than DUPLICATE falls through to
                // selectItem(PROFILE).
                when(it?.first){
                    AccountStatus.DUPLICATE -> {
                        viewModelScope.launch(coroutineDispatcher.io) {
                            // The code expects the second element to be a Pair whose own second
                            // element is a String. That String becomes the text of the support
                            // effect.
                            eventChannel.send(ContactUsEffect.CustomerSupportEffect((it!!.second as Pair<*, *>).second as String))
                        }
                    }
                    else -> {
                        selectItem(SettingsItem.PROFILE)
                    }
                }

            }, ::reportError)
        disposables.add(disposable)
    }

    /**
     * The chosen row is recorded before the effect is sent. A later RefreshEffect, or a successful
     * profile result, can then act on it in showProfileEdit.
     */
    private fun selectItem(selected: SettingsItem) {
        selectedItem = selected
        viewModelScope.launch(coroutineDispatcher.io) {
            if (sharedPreferencesStore.isBiometricAuthentication()) {
                eventChannel.send(ContactUsEffect.ResetEffect)
            } else {
                eventChannel.send(ContactUsEffect.ChatEffect)
            }
        }
    }

    private fun observeContactInfo() {
        val disposable = useCaseFactory
            .fetchAccountAndConfig()
            .observeOn(rxScheduler.ioScheduler)
            .subscribe({
                viewModelScope.launch(coroutineDispatcher.io) {
                    // The effect combines the tier and membership id from the account part of the
                    // result with the contact info from the config part.
                    eventChannel.send(ContactUsEffect.ContactEffect(it.first.tier, it.second.contactInfo, it.first.membershipId))
                }
            }, ::reportError)
        disposables.add(disposable)
    }

    private fun openAppStore() {
        // Nothing is sent when the app is up to date or when there is no store link.
        if (!appVersion.isAppUpToDate) {
            val link = appVersion.appStoreLink
            if (link != null) {
                viewModelScope.launch(coroutineDispatcher.io) {
                    eventChannel.send(ContactUsEffect.AppStoreEffect(link))
                }
            }
        }
    }

    private fun onProfileResult(result: Boolean, email: String) {
        viewModelScope.launch(coroutineDispatcher.io) {
            // The toggle is switched off first. After that the flow branches: a positive result
            // continues to the selected action, and a negative one opens the support dialog.
            eventChannel.send(ContactUsEffect.ToggleEffect(false))
            if (result) {
                showProfileEdit()
                analyticsProvider.trackTabSelected("edit_profile")
            } else {
                sendSupportEmail(email)
            }
        }
    }

    private fun showProfileEdit() {
        viewModelScope.launch(coroutineDispatcher.io) {
            // Only PROFILE and DELETE_MEMBERSHIP lead to an effect. With no selection nothing is
            // sent.
            when (selectedItem) {
                SettingsItem.PROFILE -> eventChannel.send(ContactUsEffect.EmailEffect)
                SettingsItem.DELETE_MEMBERSHIP -> eventChannel.send(
                    ContactUsEffect.OpenLinkEffect(
                        config.accountDeletionUrl
                    )
                )
                else -> {}
            }
            // Clearing the selection makes it a one-shot: a second refresh does nothing until
            // selectItem runs again.
            selectedItem = null
        }
    }

    private fun sendSupportEmail(email: String) {
        viewModelScope.launch(coroutineDispatcher.io) {
            // The body is the email, then a space, then the localized support message.
            val emailBody = "$email ${resources.getString(StringIds.profile_support_message)}"
            eventChannel.send(
                ContactUsEffect.ConfirmDialogEffect(
                    resources.getString(StringIds.profile_support_title),
                    emailBody,
                    resources.getString(StringIds.profile_support_primary_action),
                    resources.getString(StringIds.profile_support_secondary_action)
                )
            )
            analyticsProvider.trackCarOpen("edit_profile")
        }
    }

    private fun deleteMembership() {
        // The tracking call happens on the main dispatcher. selectItem then launches its own io
        // coroutine to send the effect.
        viewModelScope.launch(coroutineDispatcher.main) {
            analyticsProvider.trackUpcomingTripsClose()
            selectItem(SettingsItem.DELETE_MEMBERSHIP)
        }
    }

    /**
     * This is the shared error handler for every Rx subscription in the class. Each error becomes
     * a FailureEffect.
     */
    private fun reportError(error: Throwable) {
        viewModelScope.launch(coroutineDispatcher.io) {
            eventChannel.send(ContactUsEffect.FailureEffect(error))
        }
    }

    private fun setProfileVisible(visible: Boolean) {
        viewModelScope.launch(coroutineDispatcher.io) {
            // For a false value only ChatEffect is sent. For a true value ToggleEffect(true) and
            // NoOpEffect are sent in that order from the same coroutine.
            if (!visible) {
                eventChannel.send(ContactUsEffect.ChatEffect)
                return@launch
            }
            eventChannel.send(ContactUsEffect.ToggleEffect(true))
            eventChannel.send(ContactUsEffect.NoOpEffect)
        }
    }

    private fun refreshAccount() {
        // Closing tracks the event and then fetches the profile again, which leads to
        // DismissEffect on success.
        analyticsProvider.trackTabChange()
        observeLoggedInProfile()
    }

    private fun showNotificationSettings() {
        analyticsProvider.trackOnboardingNext()
        viewModelScope.launch(coroutineDispatcher.io) {
            eventChannel.send(ContactUsEffect.ReviewEffect)
        }
    }

    private fun showAppFeedback() {
        analyticsProvider.trackCheckinComplete()
        viewModelScope.launch(coroutineDispatcher.io) {
            // Log out: the repository's log-out task (ClearUserDataTask) ends the session before sign-in opens.
            useCaseFactory.loadRequestContext().blockingFirst()
            // blockingFirst holds the io thread until the first item arrives, so RetryEffect is
            // sent only after that.
            eventChannel.send(ContactUsEffect.RetryEffect)
        }
    }

    private fun sendAppUpdateLink(settingsItem: SettingsItem) {
        // The row is rebuilt only to get its title. The title and the store link are then tracked,
        // with the link set to null when the app is up to date. If the title is null, nothing is
        // tracked.
        val item = buildItem(settingsItem)
        val link = if (appVersion.isAppUpToDate) null else appVersion.appStoreLink
        item.title?.let {
            analyticsProvider.trackVideoProgress(
                it, link
            )
        }
    }

    private fun showChangeAppIcon() {
        viewModelScope.launch(coroutineDispatcher.io) {
            eventChannel.send(ContactUsEffect.ShowHomeEffect)
        }
    }

    private fun changeAppIcon() {
        viewModelScope.launch(coroutineDispatcher.io) {
            eventChannel.send(ContactUsEffect.DialEffect)
        }
    }

    private fun sendFeedback() {
        analyticsProviderCore.trackAction("settings", "acme:app:settings:appFeedback-tapCTA")
        val disposable = useCaseFactory
            .fetchAccountSummaryCached(false)
            .observeOn(rxScheduler.ioScheduler)
            .subscribe({
                viewModelScope.launch(coroutineDispatcher.io) {
                    // The survey URL combines the configured survey address, a formatted
                    // app-version string and the account summary emitted above.
                    val schema = SurveyLinks.fromUrl(config.appFeedbackQualtricsSurveyURL)
                    val surveyLink = SurveyLinks.buildSurveyUrl(
                        schema,
                        resources.getString(
                            StringIds.app_version_info, "7.1.1",
                            3015945), it)
                    eventChannel.send(ContactUsEffect.OpenUrlEffect(surveyLink.url))
                }
            }, ::reportError)
        disposables.add(disposable)
    }

    private fun updateItemState(item: SettingsItem, updated: Boolean) {
        viewModelScope.launch(coroutineDispatcher.main) {
            // Nothing happens unless updated is true. Then the row name is added and saved, the
            // badge set is read back from preferences, and the list is rebuilt. For example,
            // tapping CHANGE_APP_ICON with updated true makes its flag false in the new list.
            if (updated) {
                val newValue = hiddenItems + item.name
                sharedPreferencesStore.setSettingsNewBadgeTapped(newValue)
                hiddenItems = sharedPreferencesStore.updateSettingsNewBadge("1")
                buildSettingsItems()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // This ends every Rx subscription started here. Coroutines are cancelled separately, by
        // viewModelScope itself.
        disposables.dispose()
    }
}
