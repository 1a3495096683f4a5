/*
 * Decides whether the app milestones screen is shown for a change in the member's card tier, and
 * builds its promotion. The account summary is fetched lazily, once. The tier status update
 * derived from it is cached per instance, so getPromotion and shouldShowAppMilestones see the same
 * value. An update is suppressed once its key matches the one recordTierStatusUpdate stored
 * through the seen status use case.
 */
package com.raltevo.android.vhbuildertools.appmilestones

import com.raltevo.android.vhbuildertools.datetime.DateFormat
import com.raltevo.android.vhbuildertools.datetime.parseLocalDateTime
import com.raltevo.android.vhbuildertools.analytics10.ActionEvent
import com.raltevo.android.vhbuildertools.analytics10.FeatureEventType
import com.raltevo.android.vhbuildertools.mm.NewRelicAnalytics
import com.raltevo.android.vhbuildertools.preferences.SecurePreferences
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import com.raltevo.android.vhbuildertools.legacy.SingleFeaturePromotionFactory
import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.membership.CardTier
import com.raltevo.android.vhbuildertools.plan.PlanChange
import com.raltevo.android.vhbuildertools.plan.TierStatusUpdate
import com.raltevo.android.vhbuildertools.time.DateProvider
import java.time.temporal.ChronoUnit as TimeUnit
import com.mivazo.frequentflyer.common.model.SingleFeaturePromotion
import com.mivazo.frequentflyer.data.ipass.model.AccountSummary
import kotlinx.coroutines.flow.first

class AppMilestonesInteractor(
    private val repository: IpaasRepository,
    private val appMilestonesScreenSeenStatusUseCase: AppMilestonesScreenSeenStatusUseCase,
    private val dataStoreSharedPreferences: SecurePreferences,
    private val sharedPreferencesStore: AppPreferences,
    private val currentDate: DateProvider,
    private val resourcesProvider: ResourceProvider,
    private val remoteLoggerInteractor: NewRelicAnalytics,
) {
    /**
     * A failing fetch is reported to remote logging and leaves the summary null, which the checks
     * below treat as nothing to show.
     */
    private val accountSummary: AccountSummary? by lazy {
        try {
            repository.fetchAccountSummary(false)
        } catch (e: Exception) {
            remoteLoggerInteractor.trackEvent(ActionEvent(eventType = FeatureEventType.AppMilestones, exception = e))
            null
        }
    }

    private val tierStatusUpdate: TierStatusUpdate by lazy {
        buildTierStatusUpdate()
    }

    // Key under which an already seen tier status update is stored
    private fun buildStatusUpdateKey(
        planChange: PlanChange?,
        currentTier: CardTier?,
        date: DateProvider?,
    ): String {
        // Joins the three string forms with no separator, and a null appears as the text null.
        return "$planChange$currentTier$date"
    }

    private fun resolveStatusUpdateType(
        currentTier: CardTier,
        currentRank: Int,
        previousRank: Int,
    ): PlanChange {
        // VIP never yields a change. Otherwise a higher rank than before is an upgrade and a lower
        // one is a downgrade. With equal ranks, for example 2 and 2, RED gives NONE and any other
        // tier gives MAINTAIN.
        return if (currentTier == CardTier.VIP) {
            PlanChange.NONE
        } else {
            when {
                // upgrade
                currentRank > previousRank -> {
                    PlanChange.UPGRADE
                }
                // downgrade
                currentRank < previousRank -> {
                    PlanChange.DOWNGRADE
                }
                // maintain or none
                else -> if (currentTier == CardTier.RED) PlanChange.NONE else PlanChange.MAINTAIN
            }
        }
    }

    private val expiryDate: DateProvider?
        get() = accountSummary?.validityStartDate

    private val isExpiringSoon: Boolean
        get() {
            return expiryDate?.let {
                // Counts whole days from expiryDate to now: 45 passes and 61 fails, while a
                // current date before expiryDate gives a negative count that also passes.
                TimeUnit.DAYS.between(it, currentDate) <= 60
            } ?: false
        }

    private val isWithinOneDayOfExpiry: Boolean
        get() {
            // False when the join date is absent or does not parse in the VAIT_API format.
            return accountSummary?.joinDate?.let { joiningDate ->
                parseLocalDateTime(joiningDate, DateFormat.VAIT_API)?.isBefore(currentDate.minusDays(1))
            } ?: false
        }

    fun buildTierStatusUpdate(): TierStatusUpdate {
        // If either check fails, or the summary, tier or previous tier rank is missing, the elvis
        // below returns NONE.
        val canShow = isExpiringSoon && isWithinOneDayOfExpiry
        val currentTier: CardTier? = accountSummary?.tier
        val previousTier: CardTier? = accountSummary?.previousTier

        val status = if (canShow) {
            val previousRank = accountSummary?.previousTier?.rank

            if (accountSummary != null && currentTier != null && previousRank != null) {
                resolveStatusUpdateType(
                    currentTier,
                    currentTier.rank,
                    previousRank
                )
            } else {
                null
            }
        } else {
            null
        } ?: return TierStatusUpdate(PlanChange.NONE)

        // No expiry date means no key can be built, so NONE is returned; an update whose key
        // equals the stored key is suppressed.
        expiryDate?.let {
            return if (appMilestonesScreenSeenStatusUseCase.isSeenTierStatusUpdate(
                    buildStatusUpdateKey(
                        status,
                        currentTier,
                        it
                    )
                )
            ) {
                TierStatusUpdate(PlanChange.NONE)
            } else {
                TierStatusUpdate(status, currentTier, previousTier)
            }
        } ?: return TierStatusUpdate(PlanChange.NONE)
    }

    fun getPromotion(): SingleFeaturePromotion? {
        return when (tierStatusUpdate.tierStatus) {
            PlanChange.UPGRADE, PlanChange.MAINTAIN, PlanChange.DOWNGRADE -> {
                SingleFeaturePromotionFactory.createPromotion(
                    tierStatusUpdate.tierStatus,
                    tierStatusUpdate.currentTier,
                    tierStatusUpdate.previousTier,
                    resourcesProvider
                )
            }

            PlanChange.NONE -> {
                null
            }
        }
    }

    suspend fun shouldShowAppMilestones(): Boolean {
        // Suspends for the flow's first value only and treats null as inactive.
        val maintenanceBannerActive = dataStoreSharedPreferences.observeMaintenanceActive().first() ?: false
        val hasChanged = tierStatusUpdate != TierStatusUpdate(PlanChange.NONE)
        // Shown only when onboarding is not pending, no maintenance banner is active and the
        // cached update is not a plain NONE update.
        return !(sharedPreferencesStore.isUserOnboardingPending || maintenanceBannerActive || !hasChanged)
    }

    fun recordTierStatusUpdate(tierStatusUpdate: TierStatusUpdate) {
        // Uses the same key layout that buildTierStatusUpdate checks, so a new instance with the
        // same change, tier and expiry date treats the update as seen.
        appMilestonesScreenSeenStatusUseCase.saveLastSeenTierStatus(
            buildStatusUpdateKey(
                tierStatusUpdate.tierStatus,
                tierStatusUpdate.currentTier,
                expiryDate
            )
        )
    }
}
