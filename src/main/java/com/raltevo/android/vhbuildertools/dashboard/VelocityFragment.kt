/*
 * Runs the dashboard screen: its view overrides bind dashboard data into one inflated
 * CoordinatorScreenBinding, several RecyclerView adapters and a few Compose hosts, and its click
 * handlers pass user actions to presenter. onViewCreated sets up the click listeners, a
 * placeholder offers carousel and the transaction views, then asks presenter to reset and load the
 * dashboard, check the app sunset, load the onboarding tasks and load pay with points. Because
 * binding is nulled in onDestroyView, most view calls go through binding?. and do nothing once the
 * view is gone, while the lateinit adapters and views must be created before the overrides that
 * use them. Biometric results arrive through SessionCallback, and PIN and campaign splash outcomes
 * arrive through onActivityResult; both are passed on to presenter.
 */
package com.raltevo.android.vhbuildertools.dashboard

import android.animation.Animator
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltevo.android.vhbuildertools.appwiring.R
import com.raltevo.android.vhbuildertools.biometric.BiometricHelper
import com.raltevo.android.vhbuildertools.biometric.SessionCallback
import androidx.biometric.BiometricManager
import com.raltevo.android.vhbuildertools.bonuspoints.BonusPointsStateKeeper
import com.raltevo.android.vhbuildertools.cta.CtaBottomSheet
import com.raltevo.android.vhbuildertools.pwpcard.PwPCardContent
import com.raltevo.android.vhbuildertools.dashboard2.DashboardOffersAdapter
import com.raltevo.android.vhbuildertools.dashboard2.OfferListAdapter
import com.raltevo.android.vhbuildertools.dashboard2.SpacingItemDecoration
import com.raltevo.android.vhbuildertools.dashboard2.TripsAdapter
import com.raltevo.android.vhbuildertools.dashboard3.DashboardItem
import com.raltevo.android.vhbuildertools.dashboard3.DashboardTransaction
import com.raltevo.android.vhbuildertools.dashboard3.ReservationItem
import com.raltevo.android.vhbuildertools.datetime.ContextHelper
import com.raltevo.android.vhbuildertools.datetime.HapticType
import com.raltevo.android.vhbuildertools.datetime.convertSpanToFont
import com.raltevo.android.vhbuildertools.datetime.dpToPx
import com.raltevo.android.vhbuildertools.datetime.formatCardNumber
import com.raltevo.android.vhbuildertools.datetime.hide
import com.raltevo.android.vhbuildertools.datetime.hideInvisible
import com.raltevo.android.vhbuildertools.datetime.isVisible
import com.raltevo.android.vhbuildertools.datetime.performHapticFeedback
import com.raltevo.android.vhbuildertools.datetime.setHtmlText
import com.raltevo.android.vhbuildertools.datetime.setLightSystemBars
import com.raltevo.android.vhbuildertools.datetime.setOnSafeClickListener
import com.raltevo.android.vhbuildertools.datetime.show
import com.raltevo.android.vhbuildertools.datetime.toTitleCaseWords
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.images.ImageResourceLoader
import com.raltevo.android.vhbuildertools.nba.NbaCarouselViewModel
import com.raltevo.android.vhbuildertools.em.DeepLinkRouter
import com.raltevo.android.vhbuildertools.offeractivation.OfferCategory
import com.raltevo.android.vhbuildertools.gamifiedOnboardingCarousel.OnboardingCard
import com.raltevo.android.vhbuildertools.preferences.SecurePreferences
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.base3.ActivityLifecycleListener
import com.raltevo.android.vhbuildertools.viewbinding.ConstraintLayoutBinding
import com.raltevo.android.vhbuildertools.viewbinding.CoordinatorScreenBinding
import com.raltevo.android.vhbuildertools.viewbinding.RecentTransactionRowBinding
import com.raltevo.android.vhbuildertools.viewbinding.PairRowBinding
import com.raltevo.android.vhbuildertools.viewbinding.RecyclerListBinding3
import com.raltevo.android.vhbuildertools.viewbinding.SeparatorRowBinding
import com.raltevo.android.vhbuildertools.dashboard.WranglerBottomSheetContent
import com.raltevo.android.vhbuildertools.redemption.CardActions
import com.raltevo.android.vhbuildertools.feature.FirstFavouriteBottomSheet
import com.mivazo.frequentflyer.common.model.CampaignCtaType
import com.mivazo.frequentflyer.common.model.CampaignType
import com.mivazo.frequentflyer.common.model.Reservation
import com.mivazo.frequentflyer.common.model.RemoteSunsetConfig
import com.mivazo.frequentflyer.common.model.SingleFeaturePromotion
import com.mivazo.frequentflyer.data.aem.api.model.CampaignBanner
import com.mivazo.frequentflyer.data.aem.api.model.CtaStyle
import com.mivazo.frequentflyer.scenes.base.PeekingLinearLayoutManager
import com.mivazo.frequentflyer.scenes.campaign.CampaignSplashActivity
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import com.mivazo.frequentflyer.scenes.digitalcard.DigitalCardActivity
import com.mivazo.frequentflyer.scenes.digitalcard.onboarding.DigitalCardOnBoardingActivity
import com.mivazo.frequentflyer.scenes.linkbooking.LinkBookingActivity
import com.mivazo.frequentflyer.scenes.linkbooking.model.LinkBookingData
import com.mivazo.frequentflyer.scenes.main.MainActivity
import com.mivazo.frequentflyer.scenes.offers.alloffers.ViewAllOffersActivity
import com.mivazo.frequentflyer.scenes.offers.offerdetails.OfferDetailsActivity
import com.mivazo.frequentflyer.scenes.offers.offerdetails.OffersIndicatorBar
import com.mivazo.frequentflyer.scenes.onboarding.notification.NotificationSplashActivity
import com.mivazo.frequentflyer.scenes.pin.PinActivity
import com.mivazo.frequentflyer.scenes.retrievebooking.RetrieveBookingActivity
import com.mivazo.frequentflyer.scenes.singlefeaturepromotion.SingleFeaturePromotionActivity
import com.mivazo.frequentflyer.scenes.singlefeaturepromotion.SingleFeaturePromotionScreenType
import com.mivazo.frequentflyer.scenes.statuscredits.StatusCreditsActivity
import com.mivazo.frequentflyer.scenes.transactionhistory.TransactionHistoryActivity
import com.mivazo.frequentflyer.scenes.velocity.ActivatedOfferLayoutManager
import com.mivazo.frequentflyer.scenes.velocity.FeaturedOffersLayoutManager
import com.mivazo.frequentflyer.scenes.velocity.sunset.SunsetActivity
import com.mivazo.frequentflyer.scenes.velocitywebview.VelocityWebViewActivity
import com.mivazo.frequentflyer.ui.celebrationscreen.CelebrationActivity
import com.mivazo.frequentflyer.ui.celebrationscreen.model.Celebration
import com.mivazo.frequentflyer.ui.celebrationscreen.model.CelebrationStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Passed as the request code to CampaignSplashActivity.launch, and also compared with the result
 * code in onActivityResult, where a 999 result clears showCampaignSplash.
 */
private const val CAMPAIGN_SPLASH_CODE = 999
/**
 * Request code for PinActivity: in onActivityResult, RESULT_OK with this code reports
 * authentication success, and RESULT_CANCELED with it opens login.
 */
private const val REQUEST_PIN = 935
/**
 * Request code passed to ViewAllOffersActivity.start from openOffersList.
 */
private const val REQUEST_ALL_OFFERS = 500
/**
 * Compared with the result code alone, in the first branch of onActivityResult, so this result
 * schedules a dashboard reload whatever request produced it.
 */
private const val SESSION_CANCELED = 9182

/**
 * The opt-in is needed for ModalBottomSheetState, which is experimental in Compose material and
 * types the wrangler sheet fields below.
 */
@OptIn(ExperimentalMaterialApi::class)
class VelocityFragment : HiltSceneFragment(), PromotionsScreenView, SessionCallback {

    lateinit var imageResourceLoader: ImageResourceLoader
    /**
     * Used only in authenticate, where a canAuthenticate() of 0 (BIOMETRIC_SUCCESS) allows the
     * biometric prompt.
     */
    lateinit var biometricManager: BiometricManager
    /**
     * main() runs the pay with points collection in onViewCreated, and default() runs the
     * onboarding load off the main thread.
     */
    lateinit var dispatcherProvider: DispatcherProvider
    lateinit var dataStoreSharedPreferences: SecurePreferences
    /**
     * Opens the login screen when the PIN screen comes back cancelled.
     */
    lateinit var navigator: DeepLinkRouter
    lateinit var nbaInteractor: NbaCarouselViewModel
    /**
     * Every tap handler and most callbacks forward here; it must be set before onViewCreated,
     * which calls it straight away, and providePresenter exposes it as an
     * ActivityLifecycleListener.
     */
    lateinit var presenter: HomePresenter
    lateinit var resourceProvider: ResourceProvider
    lateinit var imageLoader: ImageResourceLoader

    /**
     * Created in setupFeaturedOffers and created again by each addReservationsSection call, so
     * showReservations updates whichever adapter was assigned last.
     */
    private lateinit var yourTripsAdapter: TripsAdapter
    /**
     * Starts as a five-placeholder adapter in setupFeaturedOffers and is replaced by a real one in
     * showOffers; updateTab, showSection and updateOffers all need it to exist.
     */
    private lateinit var featuredOffersAdapter: DashboardOffersAdapter
    /**
     * Created only by showAllOffers; refreshAllOffers tests isInitialized to choose between
     * creating it and updating it, and animateActivatedOffer reads it directly, so it needs
     * showAllOffers to have run first.
     */
    private lateinit var activatedOffersAdapter: OfferListAdapter
    // Hosts the activate-offer list, a dialog of its own, over the activity's content.
    private var activateOfferView: ComposeView? = null
    /**
     * Overlay for the bonus points sheets, added to the activity's content view; onDestroyView
     * detaches it and nulls it so the next view creates a fresh one.
     */
    private var bonusPointsView: ComposeView? = null
    /**
     * Inflated in initialiseTransactionsSection but only attached to contentLayout when
     * showSections includes TRANSACTIONS.
     */
    private lateinit var recentTransactionView: PairRowBinding
    /**
     * The right-hand container of recentTransactionView; showBookings clears it and adds one row
     * per transaction.
     */
    private lateinit var recentTransactionContainer: LinearLayout
    /**
     * Starts as a detached placeholder inflated in initialiseTransactionsSection, so show, hide
     * and count calls work before a RESERVATIONS section exists; addReservationsSection then
     * replaces it with the attached list.
     */
    private lateinit var reservationTripsView: RecyclerListBinding3
    /**
     * Not assigned in this class; showBottomSheet and refreshPwp read it, so the wrangler sheet
     * must be composed before either is called or the lateinit access throws.
     */
    internal lateinit var wranglerBottomSheetState: ModalBottomSheetState
    /**
     * Scope the sheet's show and hide animations are launched in, assigned together with
     * wranglerBottomSheetState.
     */
    internal lateinit var wranglerBottomSheetCoroutineScope: CoroutineScope
    /**
     * Put on the featured offers list while it shows placeholders, to block scrolling; showOffers
     * and showAllOffers swap it for horizontalTouchListener.
     */
    private val touchListener = TouchInterceptListener()
    /**
     * Non-null while an offer dialog is showing, so showOfferAction never stacks a second one;
     * both the button and dismissal set it back to null.
     */
    private var offerDialog: AlertDialog? = null
    /**
     * Kept so updateOffers and showOffers can remove the previous listener before adding one built
     * for the new offer count.
     */
    private var pageScrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Starts true and is set false when a result equal to CAMPAIGN_SPLASH_CODE comes back.
     */
    private var showCampaignSplash: Boolean = true
    /**
     * Compose state read by ForYouSectionContent; showOnboardingItems replaces the whole list,
     * which triggers recomposition.
     */
    private val tasksState = mutableStateOf<List<OnboardingCard>>(emptyList())
    /**
     * Created in showOffers and added to the footer only when there is more than one offer; the
     * scroll listener and updateOffers drive its selection.
     */
    private var offersIndicatorBar: OffersIndicatorBar? = null
    /**
     * Set in onCreateView and nulled in onDestroyView, so methods reached after the view is
     * destroyed skip their work through binding?.
     */
    private var binding: CoordinatorScreenBinding? = null
    /**
     * Null until addBookingsSection runs; bindClickListeners runs earlier in onViewCreated, so its
     * two lines for this binding do nothing there, and addBookingsSection sets listeners of its
     * own.
     */
    private var bookingsBinding: ConstraintLayoutBinding? = null
    /**
     * Starts true so the offers area renders as refreshing until showOffersLoading(false).
     */
    internal val refreshingState = mutableStateOf(true)
    /**
     * Written by both setNbaLoading and showOnboardingLoading, so whichever is called last sets
     * the flag the For You section sees.
     */
    internal val loadingState = mutableStateOf(true)

    // Keeps horizontal swipes on the offers list from being taken over by the parent scroll view
    private val horizontalTouchListener = object : RecyclerView.OnItemTouchListener {
        // On ACTION_DOWN the parent is told not to intercept the rest of this gesture, so a
        // sideways drag stays with the list.
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            if (e.action == MotionEvent.ACTION_DOWN) {
                rv.parent?.requestDisallowInterceptTouchEvent(true)
            }
            // Returning false leaves the events with the RecyclerView, which still scrolls as
            // usual.
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
    }

    /**
     * Second half of the count bounce started in setOffersCount: the title grew by 0.5, for
     * example from 1.0 to 1.5, and this shrinks it by 0.5 back to 1.0 over 100 ms.
     */
    private val bounceListener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) = Unit

        override fun onAnimationEnd(animation: Animator) {
            binding?.toolbarBinding?.title?.animate()
                ?.scaleXBy(-0.5f)?.scaleYBy(-0.5f)?.setDuration(100)?.setListener(clearAnimationListener)
        }

        override fun onAnimationCancel(animation: Animator) = Unit

        override fun onAnimationStart(animation: Animator) = Unit
    }

    private val clearAnimationListener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) = Unit

        override fun onAnimationEnd(animation: Animator) {
            // The shrink can end after the fragment is detached, so the title is touched only
            // while it is still added.
            if (isAdded) {
                binding?.toolbarBinding?.title?.clearAnimation()
            }
        }

        override fun onAnimationCancel(animation: Animator) = Unit

        override fun onAnimationStart(animation: Animator) = Unit
    }

    /**
     * Matches each task's title against four localized strings and copies the matching task with
     * its tap action; tasks with other titles are dropped and input order is kept. For titles
     * [points, unknown, refresh] the result is [points → onPointsLayoutClicked, refresh →
     * onRefreshActionClicked]; two tasks with the same title both stay.
     */
    private fun buildTaskItems(tasks: List<OnboardingCard>): List<OnboardingCard> {
        val orderedItems = mutableListOf<OnboardingCard>()

        for (task in tasks) {
            val taskText = task.title
            when (taskText) {
                resourceProvider.getString(R.string.onboarding_task_refresh) -> {
                    orderedItems.add(task.copy(onTapped = { onRefreshActionClicked() }))
                }
                resourceProvider.getString(R.string.onboarding_task_points) -> {
                    orderedItems.add(task.copy(onTapped = { onPointsLayoutClicked() }))
                }
                resourceProvider.getString(R.string.onboarding_task_dismiss) -> {
                    orderedItems.add(task.copy(onTapped = { onDismissRequested() }))
                }
                resourceProvider.getString(R.string.onboarding_task_bookings) -> {
                    orderedItems.add(task.copy(onTapped = { onBookingsCardTapped() }))
                }
            }
        }

        return orderedItems
    }

    /**
     * Sets the drawable at the end of both rows; passing null removes it, as showPointsAndCredits
     * does for inactive status credits.
     */
    private fun setCardTint(drawable: Drawable?) {
        binding?.run {
            stateBinding.firstRowText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            stateBinding.secondRowText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        }
    }

    /**
     * Wires the header card and the offers empty text to presenter; runs first in onViewCreated,
     * before the bookings section is inflated.
     */
    private fun bindClickListeners() {
        binding?.run {
            bookingsBinding?.firstLayout?.setOnSafeClickListener { onAddBookingClicked() }
            bookingsBinding?.secondLayout?.setOnSafeClickListener { onLinkBookingClicked() }
            stateBinding.secondRowLayout.setOnSafeClickListener { presenter.onPointsBalanceClicked() }
            stateBinding.root.setOnSafeClickListener { presenter.onStatusCreditsClicked() }
            sectionBinding.emptyText.setOnSafeClickListener { presenter.onViewAllOffersClicked() }
        }
    }

    /**
     * Builds the starting carousels: the footer trips list with a peeking horizontal layout, and
     * the featured offers list with five placeholders, scrolled to position 1, blocked from touch
     * and centred. Returns early when there is no context; showOffers replaces the placeholder
     * adapter later.
     */
    private fun setupFeaturedOffers() {
        val context = context ?: return
        val offerWidth = resources.getDimension(R.dimen.offer_widget_width)
        yourTripsAdapter = TripsAdapter(ArrayList(), resourceProvider, offerWidth) { hideReservationTrips() }

        binding?.footerBinding?.recyclerView?.apply {
            adapter = yourTripsAdapter
            layoutManager = PeekingLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val itemSpacing = resources.getDimension(R.dimen.normal_margin).toInt()
            addItemDecoration(SpaceItemDecoration(itemSpacing))
        }
        activity?.let {
            featuredOffersAdapter = DashboardOffersAdapter(it, resourceProvider, imageResourceLoader) { showEmptyOffers() }
            // Five placeholders match the count of five given to FeaturedOffersLayoutManager
            // below.
            featuredOffersAdapter.submitList(List(5) { DashboardItem.Placeholder })
        }

        binding?.sectionBinding?.recyclerView?.apply {
            adapter = featuredOffersAdapter
            layoutManager = FeaturedOffersLayoutManager(context, 5)
            scrollToPosition(1)
            addOnItemTouchListener(touchListener)
            // isLoading is true only here, so the snap helper is attached once, on this first
            // centring pass.
            scrollToCenterOffer(true, this)
        }
    }

    private fun fadeInCampaignBanner() {
        // The fade is started and the view made visible together, so the banner appears through
        // the animation.
        val campaignAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in)
        binding?.emptyStateBinding?.root?.apply {
            startAnimation(campaignAnimation)
            show()
        }
    }

    /**
     * A single offer gets a plain horizontal layout manager and no indicator bar; two or more get
     * the looping layout and the indicator.
     */
    private fun List<DashboardItem>.hasMultipleOffers(): Boolean {
        return this.count() > 1
    }

    private fun onDismissRequested() {
        presenter.onLikeBrandClicked()
    }

    /**
     * Positive button of the auth error dialog: closes the dialog and reports cancelled
     * authentication.
     */
    private fun onDialogConfirmed(dialog: DialogInterface) {
        dialog.dismiss()
        presenter.onAuthenticationCancelled()
    }

    /**
     * Negative button of the auth error dialog; AlertDialog already dismisses on any button, so
     * nothing else is done.
     */
    private fun ignoreDialogCancel(dialog: DialogInterface) = Unit

    /**
     * Inflates a new bookings block with an 8 dp top margin, appends it to contentLayout and wires
     * its three rows, then hides the activated offers section. Each call replaces bookingsBinding,
     * and showSections clears contentLayout first so blocks do not pile up.
     */
    private fun addBookingsSection() {
        binding?.run {
            bookingsBinding = ConstraintLayoutBinding.inflate(LayoutInflater.from(context), contentLayout, false)
            val layoutParams: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(0, dpToPx(8), 0, 0)
            bookingsBinding?.rootView?.layoutParams = layoutParams
            bookingsBinding?.let { bookings ->
                contentLayout.addView(bookings.rootView)
                bookings.firstLayout.setOnClickListener { presenter.onViewAllTripsClicked() }
                bookings.secondLayout.setOnClickListener { onLinkBookingClicked() }
                // The third row is hidden by resetTabs and shown by showReminderPrompt.
                bookings.thirdLayout.setOnClickListener {
                    if (activity != null) {
                        presenter.onViewAllTripsClicked()
                    }
                }
            }
        }
        hideAllOffers()
    }

    /**
     * Passed to the grace-period update banner; hideNoOffers opens the system update settings
     * screen.
     */
    private fun onUpdateToLatestClicked() {
        hideNoOffers()
    }

    /**
     * Inflates a horizontal trips list with its own new TripsAdapter, spacing and a
     * LinearSnapHelper that settles one card in place, then appends it. reservationTripsView is
     * replaced so later show, hide and count calls act on this list.
     */
    private fun addReservationsSection(resources: Resources) {
        binding?.run {
            val tripsView = RecyclerListBinding3.inflate(LayoutInflater.from(context), contentLayout, false)
            val recyclerView = tripsView.recyclerView
            context?.let {
                val offerWidth = resources.getDimension(R.dimen.offer_widget_width)
                yourTripsAdapter = TripsAdapter(ArrayList(), resourceProvider, offerWidth) { hideReservationTrips() }
                recyclerView.adapter = yourTripsAdapter
                recyclerView.layoutManager = LinearLayoutManager(it, LinearLayoutManager.HORIZONTAL, false)
                val itemSpacing = resources.getDimension(R.dimen.normal_margin).toInt()
                recyclerView.addItemDecoration(SpaceItemDecoration(itemSpacing))
                androidx.recyclerview.widget.LinearSnapHelper().attachToRecyclerView(recyclerView)
            }
            reservationTripsView = tripsView
            contentLayout.addView(tripsView.rootView)
        }
    }

    /**
     * Re-adds the view inflated once in initialiseTransactionsSection; this only works because
     * showSections calls removeAllViews first, as a view cannot be added while it still has a
     * parent.
     */
    private fun showTransactionsSection() {
        binding?.contentLayout?.addView(recentTransactionView.root)
        recentTransactionView.root.setOnClickListener { presenter.onActivityStatementClicked() }
    }

    /**
     * Gives a key-press haptic before passing the banner's CTA container and analytics map to
     * presenter.
     */
    private fun onCampaignCtaClicked(campaignBanner: CampaignBanner, view: View) {
        view.performHapticFeedback(HapticType.VIRTUAL_KEY)
        presenter.onCampaignBannerClicked(campaignBanner.ctaContainer, campaignBanner.analyticsMetadataMap)
    }

    /**
     * Clearing the field lets the next showOfferAction build a dialog again.
     */
    private fun onOfferDialogConfirmed(dialog: DialogInterface) {
        offerDialog = null
    }

    private fun onOfferDialogDismissed(dialog: DialogInterface) {
        offerDialog = null
    }

    private fun ignoreDialogDismiss(dialog: DialogInterface) = Unit

    /**
     * Hosts the pay with points sheet in MainActivity's bottomSheetComposeView, and does nothing
     * under any other activity; onViewCreated collects the requests only while the view is
     * resumed.
     */
    private fun showPwPSelectionSheet(pwPSelection: StateFlow<*>) {
        (activity as? MainActivity)?.bottomSheetComposeView?.let { composeView ->
            composeView.show()
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            composeView.setContent {
                // WranglerBottomSheetContent copies the state and scope it remembers to fields so
                // that showBottomSheet and refreshPwp can open or hide the sheet from outside
                // Compose. The sheet starts Hidden, and each new emission re-runs setContent.
                @Suppress("UNCHECKED_CAST")
                WranglerBottomSheetContent(pwPSelection as StateFlow<CardActions>, this@VelocityFragment)
            }
        }
    }

    /**
     * Tap action of the points onboarding task; it starts the activate-offer task in presenter.
     */
    private fun onPointsLayoutClicked() {
        presenter.onActivateOfferTaskClicked()
    }

    /**
     * Tapping dot offerIndex jumps to the middle of the looping list aligned to offer 0, plus
     * offerIndex. With 4 offers the middle is 1073741823, which mod 4 is 3, so the base is
     * 1073741820 and dot 1 scrolls to 1073741821.
     */
    private fun createOffersIndicator(
        context: Context,
        offers: List<DashboardItem>,
        recyclerView: RecyclerView,
        maxDisplayOffers: Int
    ): OffersIndicatorBar {
        return OffersIndicatorBar(context, offers.size, maxDisplayOffers) { offerIndex ->
            recyclerView.scrollToPosition(Int.MAX_VALUE / 2 - Int.MAX_VALUE / 2 % offers.size + offerIndex)
        }
    }

    /**
     * Stores the new listener in pageScrollListener as well as returning it, so the next call can
     * remove it. On each scroll state change the first fully visible position is reduced modulo
     * the offer count, so offers must not be empty or the modulo divides by zero.
     */
    private fun createOffersScrollListener(offers: List<DashboardItem>): RecyclerView.OnScrollListener? {
        pageScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val currentPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                offersIndicatorBar?.updateSelection(currentPosition % offers.size)
            }
        }
        return pageScrollListener
    }

    private fun initialiseForYouSection() {
        // ForYouSectionContent reads tasksState and the two flags, so it recomposes when
        // showOnboardingItems assigns a new list or a loading flag changes.
        binding?.secondCompose?.apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, not when
            // the view is detached, so it survives the scroll view recycling its children.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    ForYouSectionContent(this@VelocityFragment, tasksState)
                }
            }
        }
    }

    /**
     * Inflates the transaction row and a placeholder trips list without attaching them;
     * showSections attaches them later. Also composes the For You section.
     */
    private fun initialiseTransactionsSection() {
        binding?.run {
            val inflater = LayoutInflater.from(context)
            recentTransactionView = PairRowBinding.inflate(inflater, contentLayout, false)
            recentTransactionContainer =
                recentTransactionView.rightContainer
            reservationTripsView = RecyclerListBinding3.inflate(inflater, contentLayout, false)
        }
        initialiseForYouSection()
    }

    /**
     * Linking a booking goes through presenter's view-all-trips flow.
     */
    private fun onLinkBookingClicked() {
        presenter.onViewAllTripsClicked()
    }

    private fun openMainActivityDialog() {
        (activity as? MainActivity)?.openMainDialog()
    }

    private fun openSunsetScreen(androidMinSystemVersionName: String) {
        SunsetActivity.start(requireActivity(), androidMinSystemVersionName)
    }

    /**
     * Tap action of the refresh onboarding task; presenter treats it as the push notification
     * task.
     */
    private fun onRefreshActionClicked() {
        presenter.onPushNotificationTaskClicked()
    }

    /**
     * Tap action of the bookings onboarding task; presenter handles it as pinning a trip.
     */
    private fun onBookingsCardTapped() {
        presenter.onPinTripClicked()
    }

    /**
     * Reloads the dashboard 5 s after a cancelled session result, posted on the main looper.
     */
    private fun scheduleDelayedRefresh() {
        Handler(Looper.getMainLooper()).postDelayed({ presenter.loadDashboard() }, 5000)
    }

    private fun onAddBookingClicked() {
        presenter.onBookFlightClicked()
    }

    /**
     * Runs as the callback of submitOffers: once the list has laid out, and only if it has a
     * child, moves it 1 px to the left.
     */
    private fun nudgeFeaturedOffers() {
        binding?.sectionBinding?.recyclerView?.let { recyclerView ->
            recyclerView.post {
                if (recyclerView.getChildAt(0) != null) {
                    recyclerView.scrollBy(-1, 0)
                }
            }
        }
    }

    /**
     * Centres the first visible card by shifting back half the spare width: a 1080 px list with an
     * 800 px card scrolls by -140. The snap helper is attached 250 ms later and only when
     * isLoading is true, because attaching a second helper to a list that already has a fling
     * listener throws.
     */
    private fun scrollToCenterOffer(isLoading: Boolean, recyclerView: RecyclerView) {
        recyclerView.post {
            val childAt = recyclerView.getChildAt(0)
            if (childAt != null) {
                recyclerView.scrollBy(-((recyclerView.width - childAt.width) / 2), 0)
            }
        }
        recyclerView.postDelayed({
            if (isLoading) {
                androidx.recyclerview.widget.LinearSnapHelper().attachToRecyclerView(recyclerView)
            }
        }, 250)
    }

    /**
     * Scrolls to y equal to the scroll view's own bottom coordinate.
     */
    private fun scrollToBottom(binding: CoordinatorScreenBinding) {
        binding.scrollView.apply {
            smoothScrollTo(0, bottom)
        }
    }

    /**
     * Link-style CTAs drop their left padding and take gravity 0 (Gravity.NO_GRAVITY), so the
     * label sits at the start.
     */
    private fun applyCtaPadding() {
        val paddingPx = resources.getDimensionPixelOffset(R.dimen.cta_link_padding)
        binding?.emptyStateBinding?.actionButton?.apply {
            setPadding(0, paddingPx, paddingPx, paddingPx)
            gravity = 0
        }
    }

    /**
     * Picks a background and text colour for the CTA style, keeping the primary look for styles
     * not listed. The two link styles also add " >" to the label and adjust padding: for RED_LINK
     * and label "Book" the button reads "Book >" in red on bg_cta_link. showCampaignBanner sets
     * the label before calling this; the other order would lose the suffix.
     */
    private fun styleCampaignCta(campaignBanner: CampaignBanner) {
        var backgroundDrawableRes = R.drawable.bg_cta_primary
        var colorTextRes = R.color.cta_text_light
        when (campaignBanner.ctaContainer.getCtaStyle()) {
            CtaStyle.PRIMARY -> {
                backgroundDrawableRes = R.drawable.bg_cta_primary
                colorTextRes = R.color.cta_text_light
            }
            CtaStyle.SECONDARY -> {
                backgroundDrawableRes = R.drawable.bg_cta_secondary
                colorTextRes = R.color.cta_text_light
            }
            CtaStyle.TERTIARY -> {
                backgroundDrawableRes = R.drawable.bg_cta_tertiary
                colorTextRes = R.color.cta_text_dark
            }
            CtaStyle.PRIMARY_TRANSPARENT -> {
                backgroundDrawableRes = R.drawable.bg_cta_primary_transparent
                colorTextRes = R.color.cta_text_dark
            }
            CtaStyle.SECONDARY_TRANSPARENT -> {
                backgroundDrawableRes = R.drawable.bg_cta_secondary_transparent
                colorTextRes = R.color.cta_text_red
            }
            CtaStyle.TERTIARY_TRANSPARENT -> {
                backgroundDrawableRes = R.drawable.bg_cta_tertiary_transparent
                colorTextRes = R.color.cta_text_light
            }
            CtaStyle.BLACK_LINK -> {
                backgroundDrawableRes = R.drawable.bg_cta_link
                colorTextRes = R.color.cta_text_black
                binding?.emptyStateBinding?.actionButton?.text =
                    "${campaignBanner.ctaContainer.ctaLabel} >"
                applyCtaPadding()
            }
            CtaStyle.RED_LINK -> {
                backgroundDrawableRes = R.drawable.bg_cta_link
                colorTextRes = R.color.cta_text_red
                binding?.emptyStateBinding?.actionButton?.text =
                    "${campaignBanner.ctaContainer.ctaLabel} >"
                applyCtaPadding()
            }
            else -> Unit
        }
        binding?.emptyStateBinding?.actionButton?.background =
            ContextCompat.getDrawable(requireContext(), backgroundDrawableRes)
        binding?.emptyStateBinding?.actionButton
            ?.setTextColor(ContextCompat.getColor(requireContext(), colorTextRes))
    }

    /**
     * Hands the URI to any app that can view it; startActivity throws ActivityNotFoundException if
     * none can.
     */
    override fun openTripInApp(uri: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    }

    /**
     * Biometric success follows the same path as a successful PIN result.
     */
    override fun onSuccess() {
        presenter.onAuthenticationSuccess()
    }

    override fun showSingleFeaturePromotion(singleFeaturePromotion: SingleFeaturePromotion) {
        SingleFeaturePromotionActivity.start(
            requireActivity(), singleFeaturePromotion,
            SingleFeaturePromotionScreenType.CARD_OPT_IN
        )
    }

    /**
     * The first call builds the activated offers list and shows its section; later calls only give
     * the existing adapter the new offers.
     */
    override fun refreshAllOffers(offers: List<DashboardItem>) {
        if (!::activatedOffersAdapter.isInitialized) {
            showAllOffers(offers)
            showAllOffersSection()
        } else {
            activatedOffersAdapter.setOffers(offers)
        }
    }

    /**
     * Shows at most one offer dialog at a time; it cannot be cancelled by back or outside taps, so
     * only its button or a dismissal closes it, and both clear offerDialog.
     */
    override fun showOfferAction(adapterPosition: Int, offerItem: DashboardItem, title: String, message: String) {
        if (offerDialog == null) {
            offerDialog = AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.offer_dialog_button) { dialog, _ -> onOfferDialogConfirmed(dialog) }
                .setOnDismissListener { dialog -> onOfferDialogDismissed(dialog) }
                .setCancelable(false)
                .show()
        }
    }

    override fun showBonusPointsSuccess() {
        BonusPointsStateKeeper.showEarnedBottomSheet()
    }

    override fun openOfferDetail(promoCode: String, deepLinkPayload: DeepLinkPayload?) {
        activity?.let { OfferDetailsActivity.start(it, promoCode, deepLinkPayload) }
    }

    override fun showCodeDialog(title: String, message: String, positiveButtonString: String) {
        showInvalidLinkDialog(title, message, positiveButtonString)
    }

    /**
     * Writes the count into whichever reservationTripsView is current.
     */
    override fun setReservationCount(size: Int) {
        reservationTripsView.titleView.text = size.toString()
    }

    override fun resetTabs() {
        bookingsBinding?.thirdLayout?.hide()
    }

    override fun showWelcomeMessage(label: String) {
        bookingsBinding?.firstText?.text = label
    }

    /**
     * Drives refreshingState, the refresh flag kept for Compose.
     */
    override fun showOffersLoading(isLoading: Boolean) {
        refreshingState.value = isLoading
    }

    override fun showEmptyView() {
        (activity as? MainActivity)?.showEmptyView()
    }

    /**
     * Passes the user name and four presenter handlers to MainActivity, then composes the bonus
     * points sheets into an overlay that is created once and reused.
     */
    override fun showBonusPointsOffer(userName: String) {
        (activity as? MainActivity)?.setUserName(
            userName,
            presenter::onActivityStatementClicked,
            presenter::onDigitalCardClicked,
            presenter::onStatusCreditsClicked,
            presenter::onNotificationsClicked
        )
        // The bonus points sheets live over the activity's content; the welcome sheet opens once
        // they are composed, and the presenter's later answers open the others.
        val host = bonusPointsView ?: ComposeView(requireContext()).also {
            requireActivity().findViewById<ViewGroup>(android.R.id.content)?.addView(it)
            bonusPointsView = it
        }
        host.setContent {
            BonusPointsStateKeeper.InitWelcomeToAppBonusPoints(
                userName, OnBackClick(this), OnRetryClick(this), OnCloseClick(this), presenter::onBonusPointsAwarded
            )
            LaunchedEffect(userName) { BonusPointsStateKeeper.showWelcomeBottomSheet() }
        }
    }

    /**
     * After delayInMills the adapter inserts the offer at position and then scrolls the activated
     * list to it; activatedOffersAdapter must already exist.
     */
    override fun animateActivatedOffer(offer: DashboardItem.OfferItem, position: Int, delayInMills: Long) {
        val offersAdapter = activatedOffersAdapter
        binding?.let { screenBinding ->
            offersAdapter.insertOfferDelayed(offer, position, delayInMills) {
                screenBinding.toolbarBinding.list
                    .scrollToPosition(position)
            }
        }
    }

    override fun showBottomSheet() {
        // show() suspends while the sheet animates open, so it runs in the scope captured from the
        // sheet's composition.
        wranglerBottomSheetCoroutineScope.launch {
            wranglerBottomSheetState.show()
        }
    }

    // The buckets themselves show in the For You section, which reads them from nbaInteractor.
    override fun setNbaLoading(loading: Boolean) {
        loadingState.value = loading
    }

    /**
     * Acts only when the banner is visible.
     */
    override fun dismissBanner() {
        binding?.emptyStateBinding?.root?.let {
            if (it.isVisible()) {
                it.hideInvisible()
            }
        }
    }

    override fun showBonusPointsError(showErrorBanner: Boolean) {
        BonusPointsStateKeeper.showTryAgain(showErrorBanner)
    }

    /**
     * Shows the formatted membership id and a tier badge. Matching is exact and case-sensitive:
     * "GOLD" gives ic_tier_gold, while "gold", null or any other value gives ic_tier_default.
     */
    override fun showTier(tier: String?, membershipId: String?) {
        binding?.run {
            stateBinding.subtitleText.text = membershipId?.formatCardNumber()

            val drawable = when (tier) {
                "SILVER" -> R.drawable.ic_tier_silver
                "PLATINUM" -> R.drawable.ic_tier_platinum
                "RED" -> R.drawable.ic_tier_red
                "VIP" -> R.drawable.ic_tier_vip
                "GOLD" -> R.drawable.ic_tier_gold
                else -> R.drawable.ic_tier_default
            }

            stateBinding.iconImage.setImageResource(drawable)
            stateBinding.iconImage.setOnSafeClickListener { presenter.onStatusCreditsClicked() }
        }
    }

    override fun showCampaign(campaignType: CampaignType) {
        // The result comes back to onActivityResult, compared against CAMPAIGN_SPLASH_CODE.
        CampaignSplashActivity.launch(this, campaignType, CAMPAIGN_SPLASH_CODE, null, null)
    }

    override fun showReminderPrompt() {
        bookingsBinding?.thirdLayout?.show()
    }

    override fun hideAllOffers() {
        binding?.toolbarBinding?.root?.hide()
    }

    override val providePresenter: ActivityLifecycleListener get() {
        return presenter
    }

    override fun showEmptyOffers() {
        binding?.shimmerLayout?.hide()
    }

    /**
     * Shows nothing when there is no context; the only button just closes the dialog.
     */
    override fun showInvalidLinkDialog(error: String, message: String, positiveButtonTitle: String) {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(error)
                .setMessage(message)
                .setPositiveButton(positiveButtonTitle) { dialog, _ -> ignoreDialogDismiss(dialog) }
                .show()
        }
    }

    /**
     * Makes the first Compose slot visible and shows the pay with points card driven by the given
     * flow.
     */
    override fun showPwp(pwPSelection: StateFlow<*>) {
        binding?.firstCompose?.apply {
            show()
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    PwPCardContent(this@VelocityFragment, pwPSelection)
                }
            }
        }
    }

    /**
     * None hides the retry button; Grace shows MainActivity's update banner, anchored on that
     * button, whose action opens system update settings; Sunset opens the blocking sunset screen.
     * The Grace branch casts the activity to MainActivity, so it requires that host.
     */
    override fun applySunsetConfig(remoteSunsetConfig: RemoteSunsetConfig) {
        binding?.run {
            when (remoteSunsetConfig) {
                RemoteSunsetConfig.None -> retryButton.hide()
                is RemoteSunsetConfig.Grace -> {
                    (activity as MainActivity).showUpdateBanner(
                        remoteSunsetConfig.androidMinSystemVersionName,
                        retryButton,
                        ::onUpdateToLatestClicked
                    )
                }
                is RemoteSunsetConfig.Sunset -> {
                    openSunsetScreen(remoteSunsetConfig.androidMinSystemVersionName)
                }
                else -> Unit
            }
        }
    }

    /**
     * Mirror of showZeroBalance: hides the app bar and shows the balance card.
     */
    override fun showPositiveBalance() {
        binding?.appBar?.visibility = View.GONE
        binding?.stateBinding?.contentCard?.visibility = View.VISIBLE
    }

    override fun showReservationsSection() {
        reservationTripsView.rootView.show()
    }

    override fun openActivityStatement() {
        activity?.let { TransactionHistoryActivity.start(it) }
    }

    /**
     * Positive reports cancelled authentication; negative only closes the dialog.
     */
    override fun showAuthErrorDialog(title: String, message: String, negativeTitle: String, positiveTitle: String) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveTitle) { dialog, _ -> onDialogConfirmed(dialog) }
            .setNegativeButton(negativeTitle) { dialog, _ -> ignoreDialogCancel(dialog) }
            .show()
    }

    /**
     * Does nothing when there is no activity; the sheet's callback shows the empty view.
     */
    override fun showCampaignFallback() {
        activity?.supportFragmentManager?.let { manager ->
            val campaignAlert: DialogFragment = CtaBottomSheet { showEmptyView() }
            campaignAlert.setStyle(DialogFragment.STYLE_NORMAL, R.style.ExploreCampaignAlertTheme)
            campaignAlert.show(manager, "exploreCampaignAlert")
        }
    }

    /**
     * Opens the system update settings screen through its action string.
     */
    override fun hideNoOffers() {
        activity?.startActivity(Intent("android.settings.SYSTEM_UPDATE_SETTINGS"))
    }

    override fun openLinkBooking(linkBookingData: LinkBookingData) {
        LinkBookingActivity.start((activity as MainActivity), linkBookingData)
    }

    /**
     * Fills status credits and points. When status credits are active both rows are fully opaque
     * and show the chevron; otherwise the status credits row is dimmed to 0.6 and the chevrons are
     * removed.
     */
    override fun showPointsAndCredits(points: String?, statusCredits: String?, statusCreditsActive: Boolean) {
        binding?.run {
            stateBinding.firstRowText.text = statusCredits
            stateBinding.secondRowText.text = points
            if (statusCreditsActive) {
                stateBinding.firstRowText.alpha = 1.0f
                stateBinding.secondRowText.alpha = 1.0f
                activity?.let { setCardTint(ContextCompat.getDrawable(it, R.drawable.ic_header_chevron)) }
            } else {
                stateBinding.firstRowText.alpha = 0.6f
                if (activity != null) setCardTint(null)
            }
        }
    }

    override fun showZeroBalance() {
        binding?.appBar?.visibility = View.VISIBLE
        binding?.stateBinding?.contentCard?.visibility = View.GONE
    }

    /**
     * true starts the shimmer animation, false stops it.
     */
    override fun setButtonEnabled(showShimmer: Boolean) {
        binding?.shimmerLayout?.run {
            if (showShimmer) showShimmer(true) else hideShimmer()
        }
    }

    override fun hideReservationTrips() {
        reservationTripsView.rootView.hide()
    }

    /**
     * Uses the biometric prompt only when it is asked for and canAuthenticate() returns 0
     * (BIOMETRIC_SUCCESS); otherwise falls back to the PIN screen. The prompt reports back through
     * onSuccess, onCancel and onError.
     */
    override fun authenticate(shouldAuthenticateWithBiometric: Boolean) {
        if (shouldAuthenticateWithBiometric && biometricManager.canAuthenticate() == 0) {
            BiometricHelper().showFragmentPrompt(this, this)
        } else {
            hideBanner()
        }
    }

    /**
     * Starts the PIN screen for a result under REQUEST_PIN, which onActivityResult handles.
     */
    @Suppress("deprecation")
    override fun hideBanner() {
        activity?.let { startActivityForResult(PinActivity.intent(it), REQUEST_PIN) }
    }

    override fun updateTab(adapterPosition: Int, offerItem: DashboardItem.OfferItem) {
        featuredOffersAdapter.updateOfferAt(adapterPosition, offerItem)
    }

    /**
     * Sets up the activated offers list: the blocking touch listener is swapped for the horizontal
     * one, spacing is added, and a new adapter is attached whose callback shows the section.
     * Spacing is added on each call; refreshAllOffers calls this only while the adapter does not
     * exist yet.
     */
    override fun showAllOffers(offers: List<DashboardItem>) {
        binding?.run {
            toolbarBinding.list.run {
                isNestedScrollingEnabled = false
                isScrollContainer = false
                removeOnItemTouchListener(touchListener)
                addOnItemTouchListener(horizontalTouchListener)
                addItemDecoration(SpacingItemDecoration())
                activatedOffersAdapter = OfferListAdapter(requireContext(), offers, imageResourceLoader) {
                    showAllOffersSection()
                }
                activatedOffersAdapter.setClickListener(presenter::onActivatedOfferClicked)
                adapter = activatedOffersAdapter
                layoutManager = ActivatedOfferLayoutManager(requireContext())
            }
        }
    }

    override fun showCelebration(celebrationState: CelebrationStates, celebrationContent: Celebration) {
        CelebrationActivity.start(requireActivity(), celebrationState, celebrationContent)
    }

    override fun openDigitalCard() {
        activity?.let { DigitalCardActivity.start(it) }
    }

    override fun showAllOffersSection() {
        binding?.toolbarBinding?.root?.show()
    }

    override fun onCancel() {
        presenter.onAuthenticationCancelled()
    }

    /**
     * Tells MainActivity to show all offers, then starts the all offers screen with the BONUS
     * category.
     */
    override fun openOffersList() {
        openAllOffers()
        ViewAllOffersActivity.start(this, OfferCategory.BONUS, REQUEST_ALL_OFFERS, null, null)
    }

    override fun openInternalBrowser(url: String, title: String, enableNav: Boolean, checkSso: Boolean) {
        activity?.let { VelocityWebViewActivity.launch(it, url, title, enableNav, checkSso) }
    }

    override fun openAllOffers() {
        (activity as? MainActivity)?.onViewAllOffers()
    }

    override fun showGreeting(name: String?) {
        binding?.stateBinding?.titleText?.text = name?.toTitleCaseWords()
    }

    /**
     * An empty set leaves the current sections in place; otherwise contentLayout is cleared and
     * the known sections are added in the set's iteration order, ignoring others. The layout
     * params are replaced with MATCH_PARENT in both cases.
     */
    override fun showSections(dashboardModules: Set<HomePresenter.DashboardSection>) {
        if (dashboardModules.isNotEmpty()) {
            binding?.contentLayout?.removeAllViews()
            for (module in dashboardModules) {
                val resources = resources
                when (module) {
                    HomePresenter.DashboardSection.TRANSACTIONS -> showTransactionsSection()
                    HomePresenter.DashboardSection.RESERVATIONS -> addReservationsSection(resources)
                    HomePresenter.DashboardSection.BOOKINGS -> addBookingsSection()
                    else -> Unit
                }
            }
        }
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        binding?.contentLayout?.layoutParams = layoutParams
    }

    /**
     * Submits the updated offers and nudges the list once they are laid out.
     */
    override fun showSection(adapterPosition: Int, updatedOffers: List<DashboardItem>) {
        featuredOffersAdapter.submitOffers(updatedOffers) { nudgeFeaturedOffers() }
    }

    override fun showOnboardingItems(tasks: List<OnboardingCard>) {
        tasksState.value = buildTaskItems(tasks)
    }

    override fun showOffline() {
        activity?.let { DigitalCardOnBoardingActivity.launch(it) }
    }

    override fun showEmptyBookings() {
        recentTransactionView.root.hide()
    }

    override fun openAllTrips(reservations: ArrayList<Reservation>) {
        RetrieveBookingActivity.start(this, reservations)
    }

    @Suppress("deprecation")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            resultCode == SESSION_CANCELED -> {
                scheduleDelayedRefresh()
            }
            resultCode == Activity.RESULT_OK && activity != null -> {
                if (requestCode == REQUEST_PIN) {
                    presenter.onAuthenticationSuccess()
                }
            }
            resultCode == Activity.RESULT_CANCELED && requestCode == REQUEST_PIN -> {
                navigator.openLogin(requireContext())
            }
            resultCode == CAMPAIGN_SPLASH_CODE -> {
                showCampaignSplash = false
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CoordinatorScreenBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * The two overlays live in the activity's content view, not in this fragment's view, so they
     * are detached here; nulling them makes the next view create fresh ones.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        listOfNotNull(activateOfferView, bonusPointsView).forEach { (it.parent as? ViewGroup)?.removeView(it) }
        activateOfferView = null
        bonusPointsView = null
    }

    override fun onResume() {
        super.onResume()
        // Refreshes offers 1001 ms after resuming, but only once an offers load has started.
        if (HomePresenter.offersLoadStarted.get()) {
            Handler(Looper.getMainLooper()).postDelayed({
                presenter.refreshOffers()
            }, 1001)
        }
    }

    /**
     * The order matters: the offers adapters and transaction views are created before presenter is
     * asked to load, because the overrides it triggers use those lateinit fields.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        setupFeaturedOffers()
        initialiseTransactionsSection()
        activity?.window?.setLightSystemBars()
        // Top padding equal to the status bar height keeps the scroll content below the status
        // bar.
        binding?.scrollView?.setPadding(0, with(ContextHelper) { requireContext().getStatusBarHeight() }, 0, 0)
        lifecycleScope.launch(dispatcherProvider.main()) {
            // Collection stops when the view drops below RESUMED and restarts on return, so sheet
            // requests are shown only while the screen is in front.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                presenter.pwPSelectionRequests.collect { selection ->
                    showPwPSelectionSheet(selection)
                }
            }
        }
        presenter.onResetDashboard()
        presenter.loadDashboard()
        presenter.checkAppSunset()
        // The task cards (off the main thread, as the presenter reloads them: their tasks are read from the
        // database), then the offers once they are known; and the pay with points card where its flag is on.
        lifecycleScope.launch(dispatcherProvider.default()) { presenter.loadGamifiedOnboarding() }
        presenter.loadPwpSelection()
    }

    /**
     * Rebuilds the placeholder rows: rows = 3 gives separators visible, visible, gone, so the last
     * row has no separator; rows = 0 leaves the container empty.
     */
    override fun showSkeletons(rows: Int) {
        binding?.run {
            val placeholderRows = infoBinding
            placeholderRows.root.removeAllViews()
            for (index in 0 until rows) {
                val rowBinding = SeparatorRowBinding.inflate(LayoutInflater.from(context), null, false)
                rowBinding.separatorView.visibility = if (index == rows - 1) View.GONE else View.VISIBLE
                placeholderRows.root.addView(rowBinding.root)
            }
        }
    }

    override fun showOffersSection() {
        binding?.shimmerLayout?.show()
    }

    /**
     * Fills the banner's text, divider, image and CTA, then fades it in. A banner without a
     * disclaimer leaves the caption as it was.
     */
    override fun showCampaignBanner(campaignBanner: CampaignBanner) {
        binding?.emptyStateBinding?.run {
            titleText.setHtmlText(campaignBanner.title.convertSpanToFont())
            messageText.setHtmlText(campaignBanner.description.convertSpanToFont())
            if (campaignBanner.halfWidthBanner)
                dividerView.show()
            else
                dividerView.hide()
            imageResourceLoader.loadImage(campaignBanner.backgroundImage, iconView)
            actionButton.text = campaignBanner.ctaContainer.ctaLabel
            actionButton.setOnClickListener { onCampaignCtaClicked(campaignBanner, it) }
            styleCampaignCta(campaignBanner)
            campaignBanner.disclaimer?.let { disclaimer ->
                captionText.setHtmlText(disclaimer.text.orEmpty().convertSpanToFont())
            }
            fadeInCampaignBanner()
        }
    }

    override fun showBookingsSection() {
        recentTransactionView.root.show()
    }

    /**
     * When the favourite sheet is dismissed, MainActivity's dialog is opened.
     */
    override fun openLikeBrand() {
        val bottomSheet = FirstFavouriteBottomSheet(object : FirstFavouriteBottomSheet.DismissCallback {
            override fun onDismissed() {
                openMainActivityDialog()
            }
        })
        bottomSheet.show(parentFragmentManager, bottomSheet.tag)
    }

    override fun showOnboardingLoading(isLoading: Boolean) {
        loadingState.value = isLoading
    }

    /**
     * Re-seeds the indicator with the current position modulo the new count (position 1073741822
     * with 4 offers selects 2), swaps in a scroll listener for that count and submits the offers.
     * Offers must not be empty, because of the modulo.
     */
    override fun updateOffers(offers: List<DashboardItem>, maxDisplayOffers: Int) {
        binding?.sectionBinding?.recyclerView?.let { recyclerView ->
            val selectedPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            offersIndicatorBar?.populate(
                offers.size,
                selectedPosition % offers.size,
                maxDisplayOffers
            )
        }
        binding?.run {
            val offersRecyclerView = sectionBinding.recyclerView
            pageScrollListener?.let { offersRecyclerView.removeOnScrollListener(it) }
            createOffersScrollListener(offers)?.let { offersRecyclerView.addOnScrollListener(it) }
        }

        featuredOffersAdapter.submitOffers(offers) { nudgeFeaturedOffers() }
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        presenter.onAuthenticationError(errorCode, errorMessage)
    }

    /**
     * The new count is written at once; with animate the title grows by 0.5, and bounceListener
     * shrinks it back.
     */
    override fun setOffersCount(size: Int, animate: Boolean) {
        binding?.run {
            if (animate) {
                toolbarBinding.title.animate()
                    .scaleXBy(0.5f).scaleYBy(0.5f).setDuration(100).setListener(bounceListener)
            }
            toolbarBinding.title.text = size.toString()
        }
    }

    /**
     * Replaces the placeholder carousel with the real offers: touch blocking is lifted, a new
     * adapter, indicator and scroll listener are built, and with two or more offers the looping
     * layout is used and the list starts mid-range. The positioning block runs even when context
     * is null.
     */
    override fun showOffers(offers: List<DashboardItem>, maxDisplayOffers: Int) {
        binding?.run {
            val sectionRecyclerView = sectionBinding.recyclerView
            sectionRecyclerView.isNestedScrollingEnabled = false
            sectionRecyclerView.isScrollContainer = false
            sectionRecyclerView.removeOnItemTouchListener(touchListener)
            sectionRecyclerView.addOnItemTouchListener(horizontalTouchListener)
            context?.let {
                featuredOffersAdapter = DashboardOffersAdapter(it, resourceProvider, imageResourceLoader) { showEmptyOffers() }
                featuredOffersAdapter.submitList(offers)
                featuredOffersAdapter.setActivateClickListener { position, offer -> presenter.onActivateOfferClicked(position, offer) }
                featuredOffersAdapter.setOfferClickListener(presenter::onOfferClicked)
                offersIndicatorBar = createOffersIndicator(it, offers, sectionRecyclerView, maxDisplayOffers)
                sectionRecyclerView.setHasFixedSize(true)
                sectionRecyclerView.adapter = featuredOffersAdapter
                // FeaturedOffersLayoutManager gets the real offer count here, in place of the five
                // placeholders.
                sectionRecyclerView.layoutManager =
                    if (offers.hasMultipleOffers()) {
                        FeaturedOffersLayoutManager(it, offers.size)
                    } else {
                        LinearLayoutManager(it, LinearLayoutManager.HORIZONTAL, false)
                    }
                pageScrollListener?.let { sectionRecyclerView.removeOnScrollListener(it) }
                createOffersScrollListener(offers)?.let { listener ->
                    sectionRecyclerView.addOnScrollListener(listener)
                }
                sectionBinding.footerLayout.run {
                    removeAllViews()
                    if (offers.hasMultipleOffers()) {
                        addView(offersIndicatorBar)
                    }
                }
            }
            if (offers.hasMultipleOffers()) {
                // Start in the middle of the looping list, aligned to the first offer
                val position = Int.MAX_VALUE / 2 - Int.MAX_VALUE / 2 % offers.size
                // With 4 offers the position is 1073741820, which mod 4 is 0, so offer 0 shows
                // first with about a billion positions on each side to scroll through.
                sectionRecyclerView.scrollToPosition(position)
                scrollToCenterOffer(false, sectionRecyclerView)
            }
        }
    }

    override fun openStatusCredits() {
        activity?.let { StatusCreditsActivity.launch(it) }
    }

    override fun refreshPwp() {
        // hide() suspends while the sheet animates closed, in the same captured scope as
        // showBottomSheet.
        wranglerBottomSheetCoroutineScope.launch {
            wranglerBottomSheetState.hide()
        }
    }

    override fun showCampaign(campaignType: CampaignType, ctaType: CampaignCtaType, offerPromoCode: String) {
        CampaignSplashActivity.launch(this, campaignType, CAMPAIGN_SPLASH_CODE, ctaType, offerPromoCode)
    }

    override fun openPushNotificationSettings() {
        NotificationSplashActivity.start(requireActivity())
    }

    /**
     * Empty cards start a booking, reservation cards link or view by trip action, and any other
     * item reloads the dashboard. presenter is told the trips were shown only when initialState is
     * false.
     */
    override fun showReservations(yourTrips: List<ReservationItem>, initialState: Boolean) {
        yourTripsAdapter.updateTrips(yourTrips)
        yourTripsAdapter.setClickListener { dashboardYourTrip, status, index ->
            if (dashboardYourTrip is ReservationItem.Empty) {
                presenter.onBookFlightClicked()
            } else if (dashboardYourTrip is ReservationItem.Reservation) {
                if (status == HomePresenter.TripAction.LINK_BOOKING) {
                    presenter.onTripClicked(dashboardYourTrip, index)
                } else if (status == HomePresenter.TripAction.VIEW_BOOKING) {
                    // Viewing a booking needs both the record locator and the creation date of the
                    // underlying reservation.
                    val recordLocator = dashboardYourTrip.underlyingReservation.recordLocator
                    val dateCreated = dashboardYourTrip.underlyingReservation.dateCreated
                    presenter.onViewBookingClicked(recordLocator, dateCreated)
                }
            } else {
                presenter.loadDashboard()
            }
        }
        if (!initialState) {
            presenter.onUpcomingTripsShown(yourTrips)
        }
    }

    override fun showBonusAlreadyEarned() {
        BonusPointsStateKeeper.showYouAreInBottomSheet()
    }

    override fun scrollToUpcomingTrips() {
        binding?.let { screenBinding ->
            Handler(Looper.getMainLooper()).postDelayed({ scrollToBottom(screenBinding) }, 1500)
        }
    }

    override fun openExternalBrowser(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun dismissAuthentication() {
        showEmptyView()
    }

    override fun showProfileHeader(
        headerStateFlow: StateFlow<*>,
        shouldShowStatusCredits: Boolean,
        profileIconDecorationType: HomePresenter.HeaderTheme
    ) {
        // Composes the profile header from the given flow, passing the host view and presenter to
        // DashboardHeader.
        binding?.headerCompose?.let { composeView ->
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            composeView.setContent {
                DashboardHeader(
                    headerStateFlow,
                    composeView,
                    shouldShowStatusCredits,
                    profileIconDecorationType,
                    presenter
                )
            }
        }
    }

    /**
     * Replaces the recent transaction rows; returns early when there is no context. Every row gets
     * a divider except the last, and its indicator colour comes from the transaction's deltaColor
     * resource.
     */
    override fun showBookings(dashboardTransactions: List<DashboardTransaction>) {
        val currentContext = context ?: return
        recentTransactionContainer.removeAllViews()
        dashboardTransactions.forEachIndexed { index, transaction ->
            val rowBinding = RecentTransactionRowBinding.inflate(LayoutInflater.from(context), null, false)
            rowBinding.dividerView.visibility =
                if (index == dashboardTransactions.lastIndex) View.GONE else View.VISIBLE
            rowBinding.titleText.text = transaction.getDeltaTitle(resourceProvider)
            rowBinding.descriptionText.text = transaction.description
            rowBinding.pointsText.text = transaction.getDeltaText(resourceProvider)
            rowBinding.dateText.text = transaction.formattedDate
            rowBinding.indicatorView.setBackgroundColor(ContextCompat.getColor(currentContext, transaction.deltaColor))
            recentTransactionContainer.addView(rowBinding.root)
        }
    }

    /** The activate-offer task lists the offers still to activate; a card opens its offer. */
    override fun openActivateOffer() {
        // The overlay is created once, at WRAP_CONTENT size over the activity's content, and each
        // later call only recomposes it with the offers presenter currently returns.
        val host = activateOfferView ?: ComposeView(requireContext()).also {
            requireActivity().findViewById<ViewGroup>(android.R.id.content)
                ?.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            activateOfferView = it
        }
        host.setContent { ActivateOfferScreenContent(presenter.getOffersToActivate(), this) }
    }

    override fun openExplore() {
        (activity as? MainActivity)?.openExplore()
    }

    // Pinned trips live on the Explore tab.
    override fun openPinTrip() = openExplore()

    // The app has no inbox screen of its own; both open its notifications screen.
    override fun openNotificationCentre() = openPushNotificationSettings()

    override fun openInbox() = openPushNotificationSettings()

    override fun hideCampaignBanner() {
        binding?.emptyStateBinding?.root?.hide()
    }

    /**
     * Restores the given offers in the carousel; position is not used.
     */
    override fun onActivationFailed(position: Int, offers: List<DashboardItem>) = showSection(position, offers)

    override fun showActivationErrorDialog(title: String, message: String, buttonText: String) =
        showInvalidLinkDialog(title, message, buttonText)

    // Swallows touches so the placeholder carousel cannot be scrolled
    class TouchInterceptListener : RecyclerView.SimpleOnItemTouchListener() {

        // Always intercepting means the list never gets the gesture, so the placeholders cannot be
        // scrolled or tapped.
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            return true
        }
    }

    companion object {
        /**
         * Stores the payload, which may be null, under the key "DeepLinkPayload" in the fragment's
         * arguments.
         */
        fun newInstance(payload: DeepLinkPayload?): VelocityFragment {
            val velocityFragment = VelocityFragment()
            val bundle = Bundle().apply {
                putParcelable("DeepLinkPayload", payload)
            }
            velocityFragment.arguments = bundle
            return velocityFragment
        }
    }
}
