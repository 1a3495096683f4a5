/*
 * Callbacks the dashboard's presenter receives: user actions on offers, trips, banners, bonus
 * points and authentication, plus load and refresh requests. CampaignViewModule obtains an
 * instance by casting what OnboardingModule.asPresenter returns for a HomePresenter. Every member
 * returns void except getOffersToActivate and the suspend-style loadGamifiedOnboarding. Lifecycle
 * callbacks come in through ActivityLifecycleListener.
 */
package com.raltevo.android.vhbuildertools.dashboard;

import com.raltevo.android.vhbuildertools.base3.ActivityLifecycleListener;
import com.raltevo.android.vhbuildertools.dashboard3.DashboardItem;
import com.raltevo.android.vhbuildertools.dashboard3.ReservationItem;
import com.raltevo.android.vhbuildertools.nba.NBACarousel;
import com.raltevo.android.vhbuildertools.redemption.CardActions;
import com.mivazo.frequentflyer.data.aem.api.model.CtaContainer;

import com.mivazo.frequentflyer.common.model.Offer;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * What the dashboard screen asks of its presenter. Implementers also take on the
 * ActivityLifecycleListener contract.
 */
public interface PromotionsHomeView extends ActivityLifecycleListener {

    void checkAppSunset();

    void onAuthenticationShown();

    void onAuthenticationSuccess();

    void onAuthenticationCancelled();

    /**
     * Receives the error as a numeric code plus a message string; neither is checked here.
     */
    void onAuthenticationError(int code, String errorMessage);

    void onBonusPointsContinue();

    void onBonusPointsRetry();

    void onBonusPointsErrorDismissed();

    void onBonusPointsAwarded();

    void onPushNotificationTaskClicked();

    void onDigitalCardClicked();

    void onPointsBalanceClicked();

    void onResetDashboard();

    void onActivityStatementClicked();

    void onActivateOfferTaskClicked();

    void onExploreClicked();

    void loadPwpSelection();

    void onNotificationsClicked();

    void onPointsBoosterClicked();

    void onGamifiedOnboardingInfoShown();

    void onPinTripClicked();

    void onViewAllTripsClicked();

    void onViewBookingClicked(String bookingRef, String dateCreated);

    void onTripClicked(ReservationItem.Reservation trip, int index);

    void onUpcomingTripsShown(List<ReservationItem> trips);

    void onPwpSelectionChanged(CardActions selection);

    void onActivatedOfferClicked(DashboardItem offerItem);

    /**
     * Null while the offers have never loaded.
     */
    List<Offer> getOffersToActivate();

    void onOfferClicked(DashboardItem offerItem);

    void onCampaignBannerClicked(CtaContainer ctaContainer, Map<String, String> analyticsData);

    void onNbaCarouselClicked(NBACarousel nbaCarousel);

    void onStatusCreditsClicked();

    void refreshOffers();

    void onOffersHeaderClicked();

    void onBannerCloseClicked();

    /**
     * Takes the item's list position alongside the item, as PromotionsScreenView's updateTab,
     * animateActivatedOffer and onActivationFailed also do.
     */
    void onActivateOfferClicked(int position, DashboardItem offerItem);

    void onLikeBrandClicked();

    void onScreenViewed();

    void loadStoredBanner();

    void onViewAllOffersClicked();

    void onOffersScrolled();

    void loadDashboard();

    void onBookFlightClicked();

    /**
     * This is a Kotlin suspend function seen from Java. The caller passes its continuation and
     * gets back either Unit or the coroutine-suspended marker; in the latter case the result
     * arrives later through that continuation.
     */
    Object loadGamifiedOnboarding(Continuation<? super Unit> continuation);
}
