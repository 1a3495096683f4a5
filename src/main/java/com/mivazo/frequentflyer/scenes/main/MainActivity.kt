/*
 * Hosts the main tabbed screen and routes its work through MainViewModel. The activity sends tab
 * selections and its own startup requests to the view model as NavigationEvents, then acts on the
 * MainEvents that come back through eventFlow. The tab pager is built only when the first
 * DeepLinkReceived arrives, and once built it is kept for the activity's life. Screens above this
 * one reach it through handleEvent with UiEvents, which either go on to the view model or become
 * direct tab switches and activity launches. Public methods let callers fill the top section, show
 * or hide the bottom section and show the update sheet.
 */
package com.mivazo.frequentflyer.scenes.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.mivazo.frequentflyer.R
import com.mivazo.frequentflyer.common.model.OffersTab
import com.mivazo.frequentflyer.common.model.PartnerCategory
import com.mivazo.frequentflyer.common.model.RemoteTabConfig
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import com.mivazo.frequentflyer.scenes.digitalcard.DigitalCardActivity
import com.mivazo.frequentflyer.scenes.onboarding.notification.NotificationSplashActivity
import com.mivazo.frequentflyer.scenes.singlefeaturepromotion.SingleFeaturePromotionActivity
import com.mivazo.frequentflyer.scenes.singlefeaturepromotion.SingleFeaturePromotionScreenType
import com.mivazo.frequentflyer.scenes.statuscredits.StatusCreditsActivity
import com.raltevo.android.vhbuildertools.base3.ActivityLifecycleListener
import com.raltevo.android.vhbuildertools.customtabs2.ChromeTabsProvider
import com.raltevo.android.vhbuildertools.dashboard.SystemUpdateBottomSheet
import com.raltevo.android.vhbuildertools.datetime.hide
import com.raltevo.android.vhbuildertools.datetime.show
import com.raltevo.android.vhbuildertools.errors2.ErrorHandler
import com.raltevo.android.vhbuildertools.events2.UiEvent
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.viewbinding.TabbedComposeBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The main screen: the four tabs of TabPagerAdapter, driven by the events of MainViewModel.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * These fields are set through MainActivity_MembersInjector. Reading one before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var chromeTabsProvider: ChromeTabsProvider

    @Inject
    lateinit var errorHandler: ErrorHandler

    /**
     * Passed to TabPagerAdapter in showTabs.
     */
    @Inject
    lateinit var resourceProvider: ResourceProvider

    /**
     * Created lazily on first access and scoped to this activity, so it and its event flow outlive
     * a configuration change.
     */
    private val viewModel: MainViewModel by viewModels()

    /**
     * Assigned in onCreate. bottomSheetComposeView checks isInitialized so that an early caller
     * gets null instead of an exception.
     */
    private lateinit var binding: TabbedComposeBinding

    /**
     * Stays null until the first DeepLinkReceived. showTabs uses it as a build-once guard, and
     * while it is null the getFragment lookups in onEvent and handleEvent do nothing.
     */
    private var tabPagerAdapter: TabPagerAdapter? = null

    /**
     * The view the home tab shows its bottom sheets in.
     */
    val bottomSheetComposeView: ComposeView?
        get() = if (::binding.isInitialized) binding.firstCompose else null

    /**
     * Implemented by the offers tabs, which are told which offers tab a deep link opens.
     */
    interface OffersListener {
        /**
         * handleEvent calls this on the fragment at pager position 2, only after it has switched
         * the pager to that position.
         */
        fun onOfferTabSelected(tab: OffersTab, category: PartnerCategory?)
    }

    companion object {
        /**
         * The same key is written by start and read back in onCreate.
         */
        private const val EXTRA_PAYLOAD = "DeepLinkPayload"

        /**
         * A null payload is still put as an extra. onCreate then reads null back and still posts
         * NavigateToDeepLink with it.
         */
        fun start(activity: Activity, payload: DeepLinkPayload?) {
            activity.startActivity(
                Intent(activity, MainActivity::class.java).putExtra(EXTRA_PAYLOAD, payload)
            )
        }
    }

    override fun providePresenter(): ActivityLifecycleListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TabbedComposeBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        // The bottom section starts hidden. ShowLoading and showEmptyView show it, and
        // onViewAllOffers hides it again.
        binding.bottomSection.root.hide()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Clears any badge set by showTabBadges, so a badge lasts only until its tab is
                // first selected.
                tab.removeBadge()
                // Every selection is reported to the view model with its position. This includes
                // selections the user makes and those TabLayoutMediator mirrors from the pager.
                viewModel.handleEvent(NavigationEvent.NavigateToTab(tab.position))
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        // Collection is launched before the requests below are posted. It is tied to the
        // activity's lifecycleScope, so it ends when the activity is destroyed.
        lifecycleScope.launch { viewModel.eventFlow.collect(::onEvent) }
        // The payload is handed on even when null: the view model answers with DeepLinkReceived,
        // which builds the tabs.
        viewModel.handleEvent(
            NavigationEvent.NavigateToDeepLink(
                IntentCompat.getParcelableExtra(intent, EXTRA_PAYLOAD, DeepLinkPayload::class.java)
            )
        )
        viewModel.handleEvent(NavigationEvent.NavigateToSupport)
        viewModel.handleEvent(NavigationEvent.NavigateHome)
    }

    /**
     * Only the events listed are acted on; the else branch drops every other MainEvent.
     */
    private fun onEvent(event: MainEvent) {
        when (event) {
            is MainEvent.DeepLinkReceived -> showTabs(event.payload, event.shouldNavigate)
            is MainEvent.SelectTab -> {
                // The tab's fragment reads the meta data as it resumes (the offers tabs open the rewards store).
                event.localMetaData?.let { tabPagerAdapter?.getFragment(event.tabIndex)?.arguments?.putParcelable("ADDITIONAL_META_DATA", it) }
                // Passing false for smoothScroll jumps straight to the tab instead of animating
                // through the tabs in between.
                binding.viewPager.setCurrentItem(event.tabIndex, false)
            }
            is MainEvent.TabConfigLoaded -> showTabBadges(event.tabConfig)
            is MainEvent.ShowFeaturePromotion -> SingleFeaturePromotionActivity.start(
                this, event.singleFeaturePromotion, SingleFeaturePromotionScreenType.APP_MILESTONES
            )
            is MainEvent.HideFeaturePromotion -> SingleFeaturePromotionActivity.start(
                this, event.singleFeaturePromotion, SingleFeaturePromotionScreenType.WHATS_NEW
            )
            MainEvent.HideLoading -> NotificationSplashActivity.start(this)
            MainEvent.ShowLoading -> binding.bottomSection.root.show()
            // The dialog can't be cancelled, so its OK button is the only way out, and that button
            // logs out.
            MainEvent.ShowLoginSessionExpiredError -> showSessionExpiredDialog()
            // Both logout events end the same way, whatever the flag-change event carries.
            MainEvent.Logout, is MainEvent.LogoutDueToCiamFeatureFlagChanged -> logout()
            else -> Unit
        }
    }

    /** Screens over this one move its tabs through the event relay. */
    override fun handleEvent(event: UiEvent) {
        // Requests from screens opened over this one arrive here. The explore and rewards-store
        // requests pass through the view model, and the rest act directly.
        when (event) {
            is UiEvent.SelectExploreTab -> viewModel.handleEvent(NavigationEvent.NavigateToExplore(event.metaData))
            is UiEvent.NavigateToRewardStore -> viewModel.handleEvent(NavigationEvent.NavigateToRewardStore(event.metaData))
            is UiEvent.SelectOffersCategory -> {
                // The pager is switched to position 2 first, then that fragment gets the tab and
                // category. The call is skipped if the adapter isn't built yet or the fragment
                // there isn't an OffersListener.
                openMainDialog()
                (tabPagerAdapter?.getFragment(2) as? OffersListener)?.onOfferTabSelected(event.tab, event.category)
            }
            // The offer and brand pages' explore, digital card and status credits calls to action.
            UiEvent.OpenExploreTabs -> openExplore()
            // NavigateHome opens the digital card screen over this one rather than selecting a
            // tab.
            UiEvent.NavigateHome -> DigitalCardActivity.start(this)
            UiEvent.ShowRewards -> StatusCreditsActivity.launch(this)
            else -> Unit
        }
    }

    /**
     * useAlternateLayout receives the event's shouldNavigate flag and is passed to the adapter
     * together with the payload.
     */
    private fun showTabs(payload: DeepLinkPayload?, useAlternateLayout: Boolean) {
        // Only the first DeepLinkReceived builds the tabs. The payload and flag of any later one
        // are ignored here.
        if (tabPagerAdapter != null) return
        val adapter = TabPagerAdapter(
            this, supportFragmentManager, resourceProvider, lifecycle, payload, useAlternateLayout
        )
        tabPagerAdapter = adapter
        // Swiping is turned off, so the page changes only through the tab layout or setCurrentItem
        // calls.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = adapter
        // The adapter must be set before attach, because TabLayoutMediator throws if ViewPager2
        // has none. Each tab's title is the string whose resource id is getIndex() of
        // TabPagerAdapter.getTabs() at that position.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(TabPagerAdapter.getTabs()[position].getIndex())
        }.attach()
    }

    /**
     * Remote Config marks the tabs that show a badge until they are opened.
     */
    private fun showTabBadges(tabConfig: List<*>) {
        // Entries that aren't TabConfig are dropped, and so are entries with showIndicator false.
        // getTabAt returns null for a position outside the layout, so no badge is made. For
        // example, [TabConfig(1, true), TabConfig(3, false)] badges only tab 1.
        tabConfig.filterIsInstance<RemoteTabConfig.TabConfig>()
            .filter { it.showIndicator }
            .forEach { binding.tabLayout.getTabAt(it.tabPosition)?.orCreateBadge }
    }

    private fun showSessionExpiredDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.sessionExpiredTitle)
            .setMessage(R.string.sessionExpiredMessage)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { _, _ -> logout() }
            .show()
    }

    /**
     * Opens login with the logout flag and then finishes, so Back can't return to this screen.
     */
    private fun logout() {
        deepLinkRouter.openLogin(this, isFromLogoutFlow = true)
        finish()
    }

    fun setUserName(
        userName: String,
        onProfileClicked: () -> Unit,
        onCardClicked: () -> Unit,
        onStatusCreditsClicked: () -> Unit,
        onNotificationsClicked: () -> Unit
    ) {
        // The name doubles as the profile button, while a tap anywhere else on the container opens
        // the card.
        binding.topSection.titleText.text = userName
        binding.topSection.titleText.setOnClickListener { onProfileClicked() }
        binding.topSection.container.setOnClickListener { onCardClicked() }
        // The status credits and notifications buttons are looked up inside the top section's
        // container, made visible and wired to their callbacks.
        binding.topSection.container.findViewById<View>(R.id.statusCreditsButtonId).apply { show(); setOnClickListener { onStatusCreditsClicked() } }
        binding.topSection.container.findViewById<View>(R.id.notificationsButtonId).apply { show(); setOnClickListener { onNotificationsClicked() } }
    }

    /**
     * This is the same bottom section that ShowLoading shows.
     */
    fun showEmptyView() {
        binding.bottomSection.root.show()
    }

    fun onViewAllOffers() {
        binding.bottomSection.root.hide()
    }

    /**
     * Position 2 is the index handleEvent queries for an OffersListener.
     */
    fun openMainDialog() {
        binding.viewPager.setCurrentItem(2, false)
    }

    /**
     * Position 1; UiEvent.OpenExploreTabs also lands here.
     */
    fun openExplore() {
        binding.viewPager.setCurrentItem(1, false)
    }

    /**
     * The update button opens the system-update sheet; its first action runs onUpdateClicked.
     */
    @OptIn(ExperimentalMaterialApi::class)
    fun showUpdateBanner(versionName: String, updateButton: View, onUpdateClicked: () -> Unit) {
        // Each tap replaces the content of secondCompose with a new sheet, so repeated taps don't
        // stack sheets.
        updateButton.show()
        updateButton.setOnClickListener {
            binding.secondCompose.setContent {
                // The state starts Expanded, and LaunchedEffect(Unit) calls show once when the
                // content enters composition.
                val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Expanded)
                val scope = rememberCoroutineScope()
                LaunchedEffect(Unit) { sheetState.show() }
                // hide is a suspend call, so "do later" launches it in the composition's scope.
                // The update action calls onUpdateClicked directly.
                SystemUpdateBottomSheet(
                    androidMinSystemVersionName = versionName,
                    sheetState = sheetState,
                    onSystemUpdateCtaTapped = onUpdateClicked,
                    onDoLaterCtaTapped = { scope.launch { sheetState.hide() } }
                )
            }
        }
    }
}
