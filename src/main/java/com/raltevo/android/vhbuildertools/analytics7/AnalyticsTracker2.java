/*
 * Declares the analytics contract that the app reports user events through. Each method names one
 * event and takes what an implementation needs to record it: nothing at all, or strings, counts,
 * flags, maps, or the offer, trip and link data types. The interface extends the other
 * AnalyticsTracker, so any implementation also meets that contract and can be handed wherever that
 * type is expected. The only behaviour given here is for screen tracking. Unless an implementation
 * overrides the two-argument trackScreen, that overload calls TrackScreenDefaults, which resolves
 * the arguments from a bit mask and then calls the three-argument trackScreen. No state is held in
 * this interface.
 */
package com.raltevo.android.vhbuildertools.analytics7;

import com.raltevo.android.vhbuildertools.destination.PromoData;
import com.raltevo.android.vhbuildertools.cq.LinkItem;
import com.raltevo.android.vhbuildertools.offers3.ActivatedOfferAnalyticsData;
import com.raltevo.android.vhbuildertools.offers3.BaseOfferAnalyticsData;
import com.raltevo.android.vhbuildertools.offers3.BonusOfferAnalyticsData;
import com.raltevo.android.vhbuildertools.offers3.BrandSearchAnalyticsData;
import com.raltevo.android.vhbuildertools.nn.FareOption;
import com.raltevo.android.vhbuildertools.nn.FareSearchParams;
import com.raltevo.android.vhbuildertools.offers3.AllOffersAnalyticsData;
import com.raltevo.android.vhbuildertools.plan.TierStatusUpdate;
import com.raltevo.android.vhbuildertools.offers3.BrandsAnalyticsData;
import com.raltevo.android.vhbuildertools.offers3.MerchantsAnalyticsData;
import com.raltevo.android.vhbuildertools.offers3.OfferDetailsAnalyticsData;
import com.raltevo.android.vhbuildertools.offers3.OfferAnalyticsData;
import com.raltevo.android.vhbuildertools.dn.DeepLinkAnalyticsData;
import com.mivazo.frequentflyer.common.model.BrandItem;
import com.mivazo.frequentflyer.common.model.Merchant;
import com.mivazo.frequentflyer.common.model.UpcomingTripsAnalyticsData;
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload;

import java.util.Map;

import kotlin.collections.MapsKt;

public interface AnalyticsTracker2 extends com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker {
    /**
     * Static holder for the default-argument logic of trackScreen; being abstract with no instance
     * members, it is not instantiated directly.
     */
    public abstract class TrackScreenDefaults {
        // Fills in trackScreen's default arguments for every bit set in mask.
        public static void applyTrackScreenDefaults(
                AnalyticsTracker2 tracker,
                String screenName,
                Map params,
                boolean includePageContext,
                int mask,
                Object marker
        ) {
            // Any non-null marker is refused with UnsupportedOperationException before anything is
            // tracked; the two-argument trackScreen passes null, so its calls get past this check.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: trackScreen");
            }
            // Bit value 2 throws away the caller's params and uses an empty map instead. With that
            // bit clear, params passes through unchanged, null included. Example: mask 6 gives an
            // empty map and true, while mask 4 keeps params as given.
            Map effectiveParams = ((mask & 2) != 0) ? MapsKt.emptyMap() : params;
            // Bit value 4 forces the page context on whatever includePageContext says; with that
            // bit clear the argument is used as given. Other bits, such as 1 or 8, change nothing
            // here, so mask 0 forwards all three arguments as they came.
            boolean effectiveIncludePageContext = ((mask & 4) != 0) ? true : includePageContext;
            // Dispatches through the interface, so the implementation's own three-argument
            // trackScreen receives the resolved values. The raw Map goes to the typed parameter
            // with no check of its keys or values.
            tracker.trackScreen(screenName, effectiveParams, effectiveIncludePageContext);
        }
    }

    void trackOfferShown(MerchantsAnalyticsData merchantsAnalyticsData);

    void trackPinnedTripSelected(FareSearchParams pinnedTripCardAnalyticsData);

    void trackSessionStart();

    void trackSessionEnd();

    void trackRating(int resultCount, String category, String section);

    void trackAppOpen();

    void trackAppClose();

    /**
     * Overloaded by trackTripSelected(String, String); both are abstract, so an implementation
     * must provide both, and a one-argument call always reaches this one.
     */
    void trackTripSelected(OfferDetailsAnalyticsData offerDetailsAnalyticsData);

    void trackLogin();

    void trackLogout();

    void trackSignupStart();

    void trackSignupComplete();

    void trackSearchQuery(String pnr);

    void trackSearchOpen();

    void trackErrorMessage(String action);

    void trackBackPressed();

    void trackPinnedTripOpen();

    void trackPinnedTripClose();

    void trackTabChange();

    void trackPullToRefresh();

    void trackShareOpen();

    void trackNotificationOpen();

    void trackNotificationDismiss();

    void trackFilterOpen();

    void trackFilterApplied(String pnr, String farebrandCode);

    void trackBrandClick(BrandItem brandItem, int position, boolean like, Map<String, Object> extra);

    void trackPinnedTripEdit();

    void trackPinnedTripAction();

    void trackBoardingPassOpen();

    void trackFlightStatusOpen();

    void trackFlightStatusRefresh();

    void trackMapOpen();

    void trackToggle(boolean isSinglePassenger, String pnr, String farebrandCode);

    void trackBookingDetails(String originCode, String destinationCode, String delta, String percentage, String category);

    void trackExploreOnboardingNext();

    void trackPurchase(String errorType, String pnr, String farebrandCode);

    void trackPaymentOpen();

    void trackPaymentComplete();

    void trackHelpOpen();

    void trackHelpClose();

    /**
     * Takes values typed as Object, unlike trackEventProperties, whose map holds only String
     * values; a caller with non-string values must use this one.
     */
    void trackCustomEvent(Map<String, Object> params);

    void trackProfileOpen();

    void trackProfileAction(BrandSearchAnalyticsData brandSearchAnalyticsData);

    void trackWalletOpen();

    void trackWalletAction(BaseOfferAnalyticsData baseOfferAnalyticsData);

    void trackWalletRefresh();

    void trackAppMilestone(String action, TierStatusUpdate statusTierStatus);

    void trackDeepLinkOpen();

    void trackPointsBoosterClose();

    void trackPointsOpen();

    void clear();

    void trackCarouselItem(String partnerName, boolean like, String category, Map<String, Object> extra);

    void trackAncillaryOffer(BonusOfferAnalyticsData data, String screen, String section);

    void trackUpsell(OfferAnalyticsData offerAnalyticsData);

    void trackSettingsOpen();

    void trackSettingsClose();

    void trackTripAction(OfferDetailsAnalyticsData offerDetailsAnalyticsData, String hyperLinkLabel, String hyperLinkAddress);

    void trackFieldChanged(String partnerName, String category);

    void trackTabSelected(String screen);

    void trackScrollEnd();

    void trackDialogOpen();

    void trackDialogClose();

    void trackPromoImpression(PromoData impressionMap);

    void trackFormSubmit(String pnr, String farebrandCode);

    void trackFormError(String name, String errorType, Map<String, Object> extraMetaData);

    void trackFormCancel();

    void trackReAuthenticateStart();

    void trackOptInChanged(boolean authorised);

    void trackOfferActivationFail(OfferDetailsAnalyticsData offerDetailsAnalyticsData);

    void trackSwitchChanged(String partnerName, boolean like, String category);

    void trackCouponOpen();

    void trackCouponApplied(BonusOfferAnalyticsData bonusOfferAnalyticsData);

    void trackPinnedTripCalendar(FareSearchParams tripAnalyticsData);

    void trackExploreGetStarted();

    void trackPinnedTripShared(FareOption tripAnalyticsData);

    void trackCameraOpen();

    void trackCameraClose();

    void trackExperimentExposure(Map<String, Object> experimentName);

    void trackVideoPlay();

    void trackVideoSelected(String selectedIcon);

    void trackVideoProgress(String name, String linkName);

    void trackVideoAction(BonusOfferAnalyticsData bonusOfferAnalyticsData);

    void trackEventProperties(Map<String, String> optionWrapper);

    void trackCheckinStart();

    void trackCheckinComplete();

    void trackClubPointsOpen(String previousScreen);

    void trackViewBooking(String bookingRef, String bookingPath);

    void trackChatOpen();

    void trackChatMessage(String selectedIcon);

    void trackChatResponse(String pnr, String farebrandCode);

    void trackChatClose();

    void trackContactOpen();

    void trackMenuOpen();

    void trackContactClose();

    void trackSettingsLogout();

    void trackRewardsRedeem(String bannerId);

    void trackLocationUpdate(LinkItem earningTipsAnalyticsData);

    void trackLocationSearch(String searchTerm);

    void trackLocationOpen();

    void trackLocationClose();

    void trackHotelOpen();

    void trackHotelSearch(String messageId, String deliveryId, String tagId);

    void trackHotelSelect(String eventKey);

    void trackHotelAction(OfferDetailsAnalyticsData offerDetailsAnalyticsData);

    void trackCarOpen(String screenContext);

    void trackCarSelect(String partnerName);

    void trackCarClose();

    void trackFlightOpen();

    void trackFlightAction(OfferDetailsAnalyticsData offerDetailsAnalyticsData);

    void trackFlightClose();

    void trackMerchantOffer(Merchant merchantOffer, String merchantCategory);

    void trackLoginHelp();

    void trackRetrieveBooking();

    void trackTimelineOpen();

    void trackTimelineSelect(String originName);

    void trackInboxOpen();

    void trackInboxAction(BonusOfferAnalyticsData data, String screen, String section);

    void trackInboxSelect(String section);

    void trackArchiveOpen();

    void trackArchiveAction(String merchantId, String merchantName, boolean isBonus);

    void trackArchiveClose();

    void trackArchiveSelect(int resultCount, String category);

    void trackHistoryOpen();

    void trackHistoryAction(OfferAnalyticsData offerAnalyticsData);

    void trackHistorySelect(String pnr, String farebrandCode);

    void trackHistoryFilter(String previousScreen, boolean hasZeroPoints);

    void trackReceiptOpen();

    void trackReceiptClose();

    void trackReceiptSelect(String errorMessage);

    void trackReceiptAction(String messageId, String deliveryId, String tagId);

    void trackReAuthenticateFail(String errorMessage);

    void trackCollinsonRewardsStoreSuccess();

    void trackSupportAction(String errorType, Map<String, Object> extraMetaData);

    void trackSupportSelect(BonusOfferAnalyticsData bonusOfferAnalyticsData);

    void trackPreferenceChanged(BrandsAnalyticsData brandsAnalyticsData);

    void trackPreferenceSave();

    void trackPreferenceSelect(String originCode, String destinationCode);

    void trackPreferenceAction(DeepLinkAnalyticsData deepLinkAnalyticsData);

    void trackNetworkError();

    void trackLinkOpen(String title);

    void trackAppUpdate();

    void trackAppRate();

    void trackOnboardingStart();

    void trackOnboardingNext();

    void trackOnboardingSkip();

    void trackOnboardingComplete();

    void trackSearchResults();

    void trackSearchSelect(String errorMessage, String ctaKey);

    void trackSearchClear();

    void trackSearchAction(OfferAnalyticsData offerAnalyticsData);

    void trackMoreOpen();

    void trackMoreAction(ActivatedOfferAnalyticsData offerAnalyticsData);

    void trackSearchFilterApplied(String partnerName, boolean like, String category, Map<String, Object> extra);

    void trackWidgetAdded();

    void trackWidgetRemoved();

    void trackWidgetOpen();

    void trackWidgetRefresh();

    void trackMessageAction(BonusOfferAnalyticsData data, String screen, String eventKey, String section);

    void trackMessageSelect(String pnr, String farebrandCode);

    void trackMessageCount(String searchTerm, int resultCount);

    void trackMessageImpression(PromoData impression);

    void trackTripCreated();

    void trackTripDeleted();

    void trackTripEdited();

    void trackPinnedTripScreen(FareSearchParams pinnedTripCardAnalyticsData);

    void trackTripsRefresh();

    void trackTripsEmpty();

    void trackTripsOpen();

    /**
     * Calls made through the two-argument overload end up here. Here includePageContext is used
     * exactly as passed and no defaults are applied.
     */
    void trackScreen(String screenName, Map<String, Object> params, boolean includePageContext);

    /** trackScreen with the page context included. */
    default void trackScreen(String screenName, Map<String, Object> params) {
        // Trace: params stays as passed because bit 2 is clear, and the literal false is replaced
        // by true because bit 4 is set, so trackScreen(name, p) ends up as trackScreen(name, p,
        // true).
        TrackScreenDefaults.applyTrackScreenDefaults(this, screenName, params, false, 4, null);
    }

    void trackUpcomingTrips(UpcomingTripsAnalyticsData data);

    void trackDeepLinkAction(OfferDetailsAnalyticsData data, DeepLinkPayload payload);

    void trackUpcomingTripsClose();
    void setPreference(String membershipNumber, boolean authenticated);


    void trackHomeOffers(AllOffersAnalyticsData allOffersAnalyticsData);

    void trackAuthenticationStarted(String screenName);

    void trackViewAllTrips();

    void trackOffersScrolled();

    /**
     * Second form of trackTripSelected, taking two strings instead of the details object; callers
     * choose between the two by argument count and type.
     */
    void trackTripSelected(String pnr, String farebrandCode);

    void trackLinkBooking(String pnr, String farebrandCode);


    void trackStatusOpen();


    void trackEditAccountCancel();


    void trackSessionTrace(String traceId);

    /** The PIN screen's offer of biometric sign-in, made once a new PIN is saved, and its answers. */
    void trackBiometricsPromptShown();

    /**
     * Reports one answer to the prompt above; nothing here makes it follow
     * trackBiometricsPromptShown, so that order is left to callers.
     */
    void trackBiometricsEnabled();

    void trackBiometricsDeclined();

    void trackBiometricsPromptDismissed();
}
