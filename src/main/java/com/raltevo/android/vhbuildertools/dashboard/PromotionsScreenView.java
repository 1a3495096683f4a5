/*
 * Commands a presenter issues to the dashboard screen: show, hide or update offers, trips,
 * bookings, banners, campaigns and dialogs, and open other screens or browsers. FragmentViewModule
 * obtains an instance by casting what OnboardingModule.asView returns for a Fragment. Every member
 * is a one-way void call. The single default method, openOfferDetail(offerId), forwards with a
 * null payload. The nested DefaultImpls holds the static bridge that Kotlin-style callers use when
 * they leave that payload out.
 */
package com.raltevo.android.vhbuildertools.dashboard;

import com.mivazo.frequentflyer.common.model.CampaignCtaType;
import com.mivazo.frequentflyer.common.model.CampaignType;
import com.mivazo.frequentflyer.common.model.RemoteSunsetConfig;
import com.mivazo.frequentflyer.common.model.Reservation;
import com.mivazo.frequentflyer.common.model.SingleFeaturePromotion;
import com.mivazo.frequentflyer.data.aem.api.model.CampaignBanner;
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload;
import com.mivazo.frequentflyer.scenes.linkbooking.model.LinkBookingData;
import com.mivazo.frequentflyer.ui.celebrationscreen.model.Celebration;
import com.mivazo.frequentflyer.ui.celebrationscreen.model.CelebrationStates;

import com.raltevo.android.vhbuildertools.dashboard3.DashboardItem;
import com.raltevo.android.vhbuildertools.dashboard3.DashboardTransaction;
import com.raltevo.android.vhbuildertools.dashboard3.ReservationItem;
import com.raltevo.android.vhbuildertools.gamifiedOnboardingCarousel.GamifiedOnboardingDisplayModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlinx.coroutines.flow.StateFlow;

/**
 * The dashboard screen as HomePresenter drives it; VelocityFragment implements it.
 */
public interface PromotionsScreenView {

    void showOffersLoading(boolean loading);

    void showEmptyView();

    void showBookings(List<DashboardTransaction> transactions);

    void showGreeting(String name);

    void openTripInApp(String uri);

    void showWelcomeMessage(String message);

    void dismissAuthentication();

    void openPushNotificationSettings();

    void openDigitalCard();

    void openActivityStatement();

    void openActivateOffer();

    void openExplore();

    void showEmptyOffers();

    void hideAllOffers();

    void openNotificationCentre();

    /**
     * A Set, so each DashboardSection appears at most once per call; any ordering depends on the
     * Set the caller passes.
     */
    void showSections(Set<HomePresenter.DashboardSection> sections);

    void animateActivatedOffer(DashboardItem.OfferItem offerItem, int position, long delayMillis);

    void showBottomSheet();

    void openInbox();

    void showTier(String tier, String membershipId);

    void openPinTrip();

    void refreshPwp();

    void showOfferAction(int position, DashboardItem item, String title, String message);

    void showBonusPointsOffer(String userName);

    void openStatusCredits();

    void openAllOffers();

    void dismissBanner();

    void openLikeBrand();

    void openOffersList();

    void showOnboardingLoading(boolean loading);

    void showOffersSection();

    void showCelebration(CelebrationStates celebrationStates, Celebration celebration);

    void openInternalBrowser(String url, String title, boolean enableNav, boolean checkSso);

    void setOffersCount(int count, boolean animate);

    void openOfferDetail(String offerId, DeepLinkPayload deepLinkPayload);

    /**
     * Forwards with a null DeepLinkPayload, so implementers need only supply the two-argument
     * form.
     */
    default void openOfferDetail(String offerId) {
        openOfferDetail(offerId, null);
    }

    void updateTab(int position, DashboardItem.OfferItem offerItem);

    void openExternalBrowser(String url);

    void showInvalidLinkDialog(String title, String message, String buttonText);

    void showCodeDialog(String title, String message, String buttonText);

    void showAuthErrorDialog(String title, String message, String negativeText, String positiveText);

    /**
     * Both showCampaign overloads are abstract and neither delegates to the other, so an
     * implementation must handle each one on its own.
     */
    void showCampaign(CampaignType campaignType);

    void showCampaign(CampaignType campaignType, CampaignCtaType campaignCtaType, String offerPromoCode);

    void applySunsetConfig(RemoteSunsetConfig remoteSunsetConfig);

    void openLinkBooking(LinkBookingData linkBookingData);

    void showReservationsSection();

    /**
     * Takes a concrete ArrayList of the common-model Reservation, not the ReservationItem list
     * that showReservations receives, so callers must copy into an ArrayList.
     */
    void openAllTrips(ArrayList<Reservation> reservations);

    void showReminderPrompt();

    void showSingleFeaturePromotion(SingleFeaturePromotion singleFeaturePromotion);

    void showBonusPointsError(boolean showErrorBanner);

    void showEmptyBookings();

    void setButtonEnabled(boolean showShimmer);

    void setReservationCount(int count);

    void showCampaignBanner(CampaignBanner campaignBanner);

    void hideCampaignBanner();

    void showPointsAndCredits(String points, String statusCredits, boolean statusCreditsActive);

    void showReservations(List<ReservationItem> reservations, boolean initialState);

    void showBookingsSection();

    void authenticate(boolean useBiometric);

    void showCampaignFallback();

    void showPositiveBalance();

    void showSkeletons(int rows);

    void showZeroBalance();

    void showBonusPointsSuccess();

    /**
     * updateOffers has the same signature; only the implementation decides how the two calls
     * differ.
     */
    void showOffers(List<DashboardItem> offers, int maxDisplayOffers);

    void updateOffers(List<DashboardItem> offers, int maxDisplayOffers);

    void showSection(int position, List<DashboardItem> offers);

    void showAllOffers(List<DashboardItem> offers);

    void showOnboardingItems(List<GamifiedOnboardingDisplayModel> items);

    void refreshAllOffers(List<DashboardItem> offers);

    void showBonusAlreadyEarned();

    void scrollToUpcomingTrips();

    void showAllOffersSection();

    void resetTabs();

    void hideNoOffers();

    void hideReservationTrips();

    void hideBanner();

    void showOffline();

    /**
     * The StateFlow's element type is a wildcard, so the implementation must cast the values it
     * collects; a StateFlow always holds a current value to read.
     */
    void showPwp(StateFlow<?> pwpSelection);

    /**
     * Same unchecked StateFlow pattern as showPwp, plus a status-credits flag and a
     * HomePresenter.HeaderTheme.
     */
    void showProfileHeader(StateFlow<?> headerState, boolean showStatusCredits, HomePresenter.HeaderTheme theme);

    void onActivationFailed(int position, List<DashboardItem> offers);

    void showActivationErrorDialog(String title, String message, String buttonText);

    void setNbaLoading(boolean loading);

    /**
     * Static holder for the default-argument bridge of openOfferDetail, where only the payload
     * argument has a default.
     */
    public static abstract class DefaultImpls {
        /**
         * Entry point for calling openOfferDetail with its payload left out. Each set bit in mask
         * marks an omitted argument.
         */
        public static void openOfferDetail$default(PromotionsScreenView view, String offerId, DeepLinkPayload deepLinkPayload, int mask, Object handler) {
            // A non-null handler marks a super call, which this bridge cannot dispatch, so callers
            // must pass null here.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openOfferDetail");
            }
            // Bit 2 marks the payload argument as omitted, so its default applies
            if ((mask & 2) != 0) {
                deepLinkPayload = null;
            }
            // Example: mask 2 gives openOfferDetail(offerId, null); mask 0 passes the payload
            // through unchanged. The offerId is always passed as given.
            view.openOfferDetail(offerId, deepLinkPayload);
        }
    }
}
