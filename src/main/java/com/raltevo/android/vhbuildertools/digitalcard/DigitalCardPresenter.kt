/*
 * Drives the digital card screen: onCreate shows a loading state and fetches the card through the
 * ObservableDispatcher. On success the presenter hides loading and renders the card, which
 * includes a separately fetched barcode bitmap, holder details, tier styling and tier-dependent
 * dates. On failure it hides loading and either shows a network error (HTTP failures) or logs the
 * error. Rx subscriptions collect in one CompositeDisposable that onDestroy clears, while onResume
 * reports the screen to analytics from a coroutine on the main dispatcher.
 */
package com.raltevo.android.vhbuildertools.digitalcard

import android.content.res.Resources
import android.os.Bundle
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.appwiring.CardTextStyleIds
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.base3.BasePresenter
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.datetime.DateFormat.dd_MMM_yyyy
import com.raltevo.android.vhbuildertools.datetime.DateFormat.digitalCardAPIDateFormat
import com.raltevo.android.vhbuildertools.datetime.convertDateFormat
import com.raltevo.android.vhbuildertools.datetime.toTitleCaseWords
import com.raltevo.android.vhbuildertools.errors2.ErrorHandler
import com.raltevo.android.vhbuildertools.featureflags.FeatureFlagSource
import com.raltevo.android.vhbuildertools.membership.CardTier
import com.raltevo.android.vhbuildertools.membership.PersonName
import com.raltevo.android.vhbuildertools.preferences.SecurePreferences
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import io.reactivex.disposables.CompositeDisposable
import com.raltevo.android.vhbuildertools.dispatch.ObservableDispatcher
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import com.mivazo.frequentflyer.common.model.DigitalCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import retrofit2.HttpException
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt

class DigitalCardPresenter(
	val view: DigitalCardView,
	private val dispatcher: ObservableDispatcher,
	private val useCaseFactory: DashboardRepository,
	private val resourcesProvider: ResourceProvider,
	private val analyticsProvider: AnalyticsTracker2,
	private val errorsProvider: ErrorHandler,
	private val dataStoreSharedPreferences: SecurePreferences,
	private val dispatcherProvider: DispatcherProvider,
	private val featureFlagManager: FeatureFlagSource
) : BasePresenter(), CardPresenter, CoroutineScope {

	/**
	 * Holds the card fetch and barcode fetch subscriptions so onDestroy can cancel both together.
	 */
	private var disposables = CompositeDisposable()
	/**
	 * Coroutines started by this presenter, such as the analytics call in onResume, run on the
	 * provider's main dispatcher.
	 */
	override val coroutineContext: CoroutineContext = dispatcherProvider.main()

	/**
	 * The expiry line is always set, falling back to an empty string when the date is null or
	 * cannot be converted; the secondary date is set only when reviewDate is non-null.
	 */
	private fun showExpiryDates(expiryDate: String?, reviewDate: String?) {
		val displayExpiry = expiryDate?.convertDateFormat(digitalCardAPIDateFormat, dd_MMM_yyyy)
		view.showExpiry(displayExpiry ?: "")
		reviewDate?.let {
			view.setSecondaryDate(it.convertDateFormat(digitalCardAPIDateFormat, dd_MMM_yyyy) ?: "")
		}
	}

	/**
	 * A null or empty date leaves the review date untouched, while an unconvertible one is shown
	 * as an empty string.
	 */
	private fun showReviewDate(date: String?) {
		date?.takeIf { it.isNotEmpty() }?.let {
			val dateToDisplay = it.convertDateFormat(digitalCardAPIDateFormat, dd_MMM_yyyy)
			view.setReviewDate(dateToDisplay ?: "")
		}
	}

	/**
	 * Every tier chooses a brand colour and exactly one background source, either a drawable or,
	 * for PLATINUM only, a gradient. Only VIP also shows a badge and swaps the QR and text styles;
	 * the other tiers keep the defaults below.
	 */
	private fun applyTier(tier: CardTier, subTier: PersonName?) {
		var backgroundDrawableId: Int? = null
		var backgroundGradientId: Int? = null
		var qrStyleId: Int = DrawableIds.qrCode
		var headerStyleId: Int = CardTextStyleIds.header
		var valueStyleId: Int = CardTextStyleIds.value
		val brandColorId: Int

		when (tier) {
			CardTier.RED -> {
				backgroundDrawableId = DrawableIds.cardBackgroundRed
				brandColorId = AppColors.tierRed
			}

			CardTier.SILVER -> {
				backgroundDrawableId = DrawableIds.cardBackgroundSilver
				brandColorId = AppColors.tierSilver
			}

			CardTier.GOLD -> {
				backgroundDrawableId = DrawableIds.cardBackgroundGold
				brandColorId = AppColors.tierGold
			}

			CardTier.VIP -> {
				view.showVipBadge()
				backgroundDrawableId = DrawableIds.cardBackgroundVip
				brandColorId = AppColors.tierVip
				qrStyleId = DrawableIds.qrCodeVip
				headerStyleId = CardTextStyleIds.headerVip
				valueStyleId = CardTextStyleIds.valueVip
			}

			CardTier.PLATINUM -> {
				backgroundGradientId = DrawableIds.cardGradientPlatinum
				brandColorId = AppColors.tierPlatinum
			}
		}

		// Each tier leaves exactly one of these ids non-null, so the card never receives both a
		// background and a gradient.
		backgroundDrawableId?.let { view.setCardBackground(it) }
		backgroundGradientId?.let { view.setCardGradient(it) }

		view.setCardStyle(
			qrColor = qrStyleId,
			tierTextColor = headerStyleId,
			detailTextColor = valueStyleId
		)
		view.setBrandColor(brandColorId)
	}

	/**
	 * Gives the barcode 20% of the system display height, so a 2400-pixel-tall screen yields 480.
	 */
	private fun computeQrSize(): Int {
		val screenHeight = Resources.getSystem().displayMetrics.heightPixels
		return (screenHeight * 0.2).roundToInt()
	}

	private fun loadDigitalCard() {
		// Blocks the calling thread until the maintenance flag emits its first value, treating
		// null as false; an active maintenance flag forces the card fetch to refresh.
		val maintenanceLogIn = runBlocking { dataStoreSharedPreferences.observeMaintenanceActive().first() ?: false }

		disposables.add(
			dispatcher.execute(useCaseFactory.fetchDigitalCard(forceRefresh = maintenanceLogIn))
				.subscribe({ card ->
					view.setLoading(false)
					// Loading is cleared in both the success and the error callback, so the
					// spinner stops whichever way the fetch ends.
					showCard(card)
				}, {
					view.setLoading(false)
					// Only HTTP failures reach the user as a network error; any other throwable is
					// just logged and the screen stays without card data.
					if (it is HttpException) view.showNetworkError() else errorsProvider.logError(it)
				})
		)
	}

	private fun showCard(card: DigitalCard) {

		// The barcode loads in its own asynchronous request, so a null barcode or a failed fetch
		// leaves the card details below unaffected.
		card.barcode?.let { barcode ->
			disposables.add(
				dispatcher.execute(useCaseFactory.fetchContents(barcode))
					.subscribe({ bitmap -> view.showBarcode(bitmap, computeQrSize()) }, { errorsProvider.logError(it) })
			)
		}

		view.setHolderDetails(
			name = card.displayName.toTitleCaseWords(),
			status = card.membershipId
		)
		// A card without a tier gets neither tier styling nor any dates.
		card.tier?.let { tier ->
			applyTier(tier, card.subTier)
			showTierDetails(
				tier,
				card.subTier,
				card.loungeMembershipExpiry,
				card.cardExpiry,
				card.reviewDate,
			)
		}
	}

	@Suppress("LongParameterList")
	private fun showTierDetails(
		tier: CardTier,
		subTier: PersonName?,
		loungeMembershipExpiry: String?,
		cardExpiry: String?,
		reviewDate: String?,
	) {
		// VIP cards with sub-tier L show the card expiry as a tier label with the sub-tier name,
		// while other VIP cards show expiry and review dates. RED shows only the lounge expiry as
		// its review date, and SILVER, GOLD and PLATINUM show both.
		when (tier) {
			CardTier.VIP -> when (subTier) {
				PersonName.L -> view.setTierLabel(
					displayDate = cardExpiry?.convertDateFormat(
						digitalCardAPIDateFormat,
						dd_MMM_yyyy
					)
						?: "",
					tierName = resourcesProvider.getString(StringIds.subTierName),
				)

				else -> showExpiryDates(cardExpiry, reviewDate)
			}
			CardTier.RED -> showReviewDate(loungeMembershipExpiry)

			else -> {
				showExpiryDates(cardExpiry, reviewDate)
				showReviewDate(loungeMembershipExpiry)
			}
		}
	}

	private fun showLoading() = view.setLoading(isLoading = true)

	/**
	 * The saved state is ignored, so a fresh fetch starts on every creation.
	 */
	override fun onCreate(inState: Bundle) {
		showLoading()
		loadDigitalCard()
	}

	override fun onResume() {
		super.onResume()
		// The screen name is chosen from the feature flag each time the screen resumes, so
		// toggling the flag changes the next report.
		this.launch(dispatcherProvider.main()) {
			if (featureFlagManager.isFeatureEnabled("rejigAppHeader")) {
				analyticsProvider.trackScreen("digital-card")
			} else {
				analyticsProvider.trackScreen("digitalCard")
			}
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// Disposes any pending fetches so their callbacks no longer reach the view after
		// destruction.
		disposables.clear()
	}

	companion object
}
