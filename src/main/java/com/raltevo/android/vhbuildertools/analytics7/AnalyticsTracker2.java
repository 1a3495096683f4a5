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
     * Static holder for trackScreen's default-argument helper. Being an abstract nested class, it
     * is never instantiated directly.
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
            // A non-null marker means the call came from a super call, which this helper cannot
            // resolve, so it throws instead of picking defaults. Only a null marker proceeds.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: trackScreen");
            }
            // Bit 2 selects the default for params, so an empty map replaces whatever map was
            // passed, even a non-null one. screenName has no default and is always taken as given.
            Map effectiveParams = ((mask & 2) != 0) ? MapsKt.emptyMap() : params;
            // Bit 4 forces includePageContext to true. With mask 6, trackScreen gets (screenName,
            // empty map, true). With mask 0, both arguments pass through unchanged. With mask 2,
            // the caller's flag is kept but params is dropped.
            boolean effectiveIncludePageContext = ((mask & 4) != 0) ? true : includePageContext;
            // Dispatches on the tracker passed in, so that implementation's trackScreen receives
            // the filled-in values.
            tracker.trackScreen(screenName, effectiveParams, effectiveIncludePageContext);
        }
    }

    void trackOfferShown(MerchantsAnalyticsData merchantsAnalyticsData);

    void trackPinnedTripSelected(FareSearchParams pinnedTripCardAnalyticsData);

    void trackSessionStart();

    void trackSessionEnd();

    void trackRating(int rating, String feedback, String value);

    void trackAppOpen();

    void trackAppClose();

    void trackTripSelected(OfferDetailsAnalyticsData upcoming);

    void trackLogin();

    void trackLogout();

    void trackSignupStart();

    void trackSignupComplete();

    void trackSearchQuery(String query);

    void trackSearchOpen();

    void trackErrorMessage(String details);

    void trackBackPressed();

    void trackPinnedTripOpen();

    void trackPinnedTripClose();

    void trackTabChange();

    void trackPullToRefresh();

    void trackShareOpen();

    void trackNotificationOpen();

    void trackNotificationDismiss();

    void trackFilterOpen();

    void trackFilterApplied(String object, String str);

    void trackBrandClick(BrandItem brandItem, int i, boolean z, Map<String, Object> map);

    void trackPinnedTripEdit();

    void trackPinnedTripAction();

    void trackBoardingPassOpen();

    void trackFlightStatusOpen();

    void trackFlightStatusRefresh();

    void trackMapOpen();

    void trackToggle(boolean z, String str, String key);

    void trackBookingDetails(String misc, String property, String section, String tile, String placement);

    void trackExploreOnboardingNext();

    void trackPurchase(String upgrade, String placement, String channel);

    void trackPaymentOpen();

    void trackPaymentComplete();

    void trackHelpOpen();

    void trackHelpClose();

    /**
     * Takes a raw Map, so key and value types are not checked at compile time.
     */
    void trackCustomEvent(Map<String, Object> params);

    void trackProfileOpen();

    void trackProfileAction(BrandSearchAnalyticsData brandSearchAnalyticsData);

    void trackWalletOpen();

    void trackWalletAction(BaseOfferAnalyticsData card);

    void trackWalletRefresh();

    void trackAppMilestone(String action, TierStatusUpdate statusTierStatus);

    void trackDeepLinkOpen();

    void trackPointsBoosterClose();

    void trackPointsOpen();

    void clear();

    void trackCarouselItem(String bonusMiles, boolean wallet, String params, Map<String, Object> recovery);

    void trackAncillaryOffer(BonusOfferAnalyticsData row, String screenName, String str);

    void trackUpsell(OfferAnalyticsData tab);

    void trackSettingsOpen();

    void trackSettingsClose();

    void trackTripAction(OfferDetailsAnalyticsData walletData, String ticketId, String str);

    void trackFieldChanged(String fieldName, String value);

    void trackTabSelected(String tabName);

    void trackScrollEnd();

    void trackDialogOpen();

    void trackDialogClose();

    void trackPromoImpression(PromoData impressionMap);

    void trackFormSubmit(String formData, String section);

    void trackFormError(String message, String cause, Map<String, Object> meta);

    void trackFormCancel();

    void trackReAuthenticateStart();

    void trackOptInChanged(boolean partnerName);

    void trackOfferActivationFail(OfferDetailsAnalyticsData offerDetailsAnalyticsData);

    void trackSwitchChanged(String name, boolean url, String message);

    void trackCouponOpen();

    void trackCouponApplied(BonusOfferAnalyticsData analytics);

    void trackPinnedTripCalendar(FareSearchParams tripAnalyticsData);

    void trackExploreGetStarted();

    void trackPinnedTripShared(FareOption tripAnalyticsData);

    void trackCameraOpen();

    void trackCameraClose();

    void trackExperimentExposure(Map<String, Object> experimentName);

    void trackVideoPlay();

    void trackVideoSelected(String display);

    void trackVideoProgress(String playing, String revision);

    void trackVideoAction(BonusOfferAnalyticsData video);

    void trackEventProperties(Map<String, String> optionWrapper);

    void trackCheckinStart();

    void trackCheckinComplete();

    void trackClubPointsOpen(String previousScreen);

    void trackViewBooking(String bookingRef, String bookingPath);

    void trackChatOpen();

    void trackChatMessage(String invoiceId);

    void trackChatResponse(String title, String error);

    void trackChatClose();

    void trackContactOpen();

    void trackMenuOpen();

    void trackContactClose();

    void trackSettingsLogout();

    void trackRewardsRedeem(String bannerId);

    void trackLocationUpdate(LinkItem location);

    void trackLocationSearch(String item);

    void trackLocationOpen();

    void trackLocationClose();

    void trackHotelOpen();

    void trackHotelSearch(String to, String amenities, String latitude);

    void trackHotelSelect(String row);

    void trackHotelAction(OfferDetailsAnalyticsData desc);

    void trackCarOpen(String screenContext);

    void trackCarSelect(String carData);

    void trackCarClose();

    void trackFlightOpen();

    void trackFlightAction(OfferDetailsAnalyticsData orderData);

    void trackFlightClose();

    void trackMerchantOffer(Merchant flight, String merchant);

    void trackLoginHelp();

    void trackRetrieveBooking();

    void trackTimelineOpen();

    void trackTimelineSelect(String id);

    void trackInboxOpen();

    void trackInboxAction(BonusOfferAnalyticsData message, String name, String str);

    void trackInboxSelect(String id);

    void trackArchiveOpen();

    void trackArchiveAction(String contactId, String channel, boolean banner);

    void trackArchiveClose();

    void trackArchiveSelect(int index, String id);

    void trackHistoryOpen();

    void trackHistoryAction(OfferAnalyticsData entry);

    void trackHistorySelect(String paymentDetails, String str);

    void trackHistoryFilter(String status, boolean paymentable);

    void trackReceiptOpen();

    void trackReceiptClose();

    void trackReceiptSelect(String method);

    void trackReceiptAction(String loyaltyProgram, String offers, String price);

    void trackReAuthenticateFail(String errorMessage);

    void trackCollinsonRewardsStoreSuccess();

    void trackSupportAction(String cabinClass, Map<String, Object> action);

    void trackSupportSelect(BonusOfferAnalyticsData loyaltyOffer);

    void trackPreferenceChanged(BrandsAnalyticsData price);

    void trackPreferenceSave();

    void trackPreferenceSelect(String category, String str);

    void trackPreferenceAction(DeepLinkAnalyticsData brandId);

    void trackNetworkError();

    void trackLinkOpen(String carouselIndex);

    void trackAppUpdate();

    void trackAppRate();

    void trackOnboardingStart();

    void trackOnboardingNext();

    void trackOnboardingSkip();

    void trackOnboardingComplete();

    void trackSearchResults();

    void trackSearchSelect(String paginationType, String searchData);

    void trackSearchClear();

    void trackSearchAction(OfferAnalyticsData topMerchantData);

    void trackMoreOpen();

    void trackMoreAction(ActivatedOfferAnalyticsData language);

    void trackSearchFilterApplied(String bundleJSON, boolean removeValue, String extraParams, Map<String, Object> property);

    void trackWidgetAdded();

    void trackWidgetRemoved();

    void trackWidgetOpen();

    void trackWidgetRefresh();

    void trackMessageAction(BonusOfferAnalyticsData verificationToken, String abstractDebugConfiguration7, String value, String actionDescription);

    void trackMessageSelect(String str, String channel);

    void trackMessageCount(String eventUrn, int count);

    void trackMessageImpression(PromoData impression);

    void trackTripCreated();

    void trackTripDeleted();

    void trackTripEdited();

    void trackPinnedTripScreen(FareSearchParams pinnedTripCardAnalyticsData);

    void trackTripsRefresh();

    void trackTripsEmpty();

    void trackTripsOpen();

    /**
     * TrackScreenDefaults calls this. When reached through it, params defaults to an empty map and
     * includePageContext to true; called directly, the caller supplies all three.
     */
    void trackScreen(String screenName, Map<String, Object> params, boolean includePageContext);

    /** trackScreen with the page context included. */
    default void trackScreen(String screenName, Map<String, Object> params) {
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

    void trackTripSelected(String pnr, String farebrandCode);

    void trackLinkBooking(String pnr, String farebrandCode);


    void trackStatusOpen();


    void trackEditAccountCancel();


    void trackSessionTrace(String traceId);

    /** The PIN screen's offer of biometric sign-in, made once a new PIN is saved, and its answers. */
    void trackBiometricsPromptShown();

    void trackBiometricsEnabled();

    void trackBiometricsDeclined();

    void trackBiometricsPromptDismissed();
}
