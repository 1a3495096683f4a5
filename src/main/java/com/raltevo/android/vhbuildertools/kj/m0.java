package com.raltevo.android.vhbuildertools.kj;

import com.mivazo.frequentflyer.navigation.RouteActivity_GeneratedInjector;
import com.raltevo.android.vhbuildertools.login3.LoginActivityInjector;
import com.raltevo.android.vhbuildertools.login3.VFFLoginActivityInjector;
import com.raltevo.android.vhbuildertools.remoteconfig2.MainActivityListener;
import com.raltevo.android.vhbuildertools.destinations.DestinationsActivityInjector;
import com.mivazo.frequentflyer.scenes.compose.offer_list.NBAOffersVerticalListActivity_GeneratedInjector;
import com.raltevo.android.vhbuildertools.statuscredits.StatusCreditsActivity_GeneratedInjector;
import com.raltevo.android.vhbuildertools.transactionhistory.TransactionHistoryActivityInjector;
import com.raltevo.android.vhbuildertools.hilt3.SecuritySettingsActivityInjector;
import com.raltevo.android.vhbuildertools.pointsbooster.PointsBoosterWebViewInjector;
import com.raltevo.android.vhbuildertools.injection.webview.VelocityWebViewInjector;
import com.raltevo.android.vhbuildertools.offers.AllOffersActivityInjector;
import com.raltevo.android.vhbuildertools.gamifiedonboarding2.NotificationSplashActivityInjector;
import com.raltevo.android.vhbuildertools.applaunch.AppOnBoardingActivityInjector;
import com.raltevo.android.vhbuildertools.onboardingcomponent.OnBoardingComponentActivityInjector;
import com.raltevo.android.vhbuildertools.pin.PinActivityInjector;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The activity component: injects the activities.
 */
public abstract class m0 implements ActivityComponent, RouteActivity_GeneratedInjector, MainActivityListener,
        LoginActivityInjector, VFFLoginActivityInjector, DestinationsActivityInjector, NBAOffersVerticalListActivity_GeneratedInjector, StatusCreditsActivity_GeneratedInjector, TransactionHistoryActivityInjector,
        SecuritySettingsActivityInjector, PointsBoosterWebViewInjector, VelocityWebViewInjector, AllOffersActivityInjector,
        NotificationSplashActivityInjector, AppOnBoardingActivityInjector, OnBoardingComponentActivityInjector, PinActivityInjector, GeneratedComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, DefaultViewModelFactories.ActivityEntryPoint,
        com.raltevo.android.vhbuildertools.address.EditAccountInjector,
        com.raltevo.android.vhbuildertools.appicon.AppIconPickerInjector,
        com.raltevo.android.vhbuildertools.branddetail.BrandDetailActivityInjector,
        com.raltevo.android.vhbuildertools.contactdetails.ContactUsInjector,
        com.raltevo.android.vhbuildertools.deletemembership.DeleteMembershipInjector,
        com.raltevo.android.vhbuildertools.injection.webview.CardOptInWebViewInjector,
        com.raltevo.android.vhbuildertools.webview.StoreWebViewInjector,
        com.raltevo.android.vhbuildertools.digitalcard.DigitalCardActivityInjector,
        com.raltevo.android.vhbuildertools.digitalcardonboarding.DigitalCardOnBoardingActivityInjector,
        com.raltevo.android.vhbuildertools.injection.booking.BookingActivityInjector,
        com.raltevo.android.vhbuildertools.legalprivacy.LegalActivityInjector,
        com.raltevo.android.vhbuildertools.linkbooking.LinkBookingInjector,
        com.raltevo.android.vhbuildertools.merchantdetails.hilt.MerchantDetailsActivityInjector,
        com.raltevo.android.vhbuildertools.offers3.OfferDetailsComponent,
        com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterActivityInjector,
        com.raltevo.android.vhbuildertools.rewardstore.RewardStoreInjector,
        com.raltevo.android.vhbuildertools.originselection.ManualOriginSelectionActivityInjector,
        com.raltevo.android.vhbuildertools.explorefilters.ExploreFiltersInjector,
        com.raltevo.android.vhbuildertools.exploretrip.di.ExploreTripComponent,
        com.raltevo.android.vhbuildertools.digitalcard2.MaintenanceActivityInjector,
        com.raltevo.android.vhbuildertools.brandsearch.SearchBrandsActivityInjector,
        com.raltevo.android.vhbuildertools.merchantdetails.hilt.MerchantDetailsTermsAndConditionsActivityInjector,
        com.raltevo.android.vhbuildertools.estoreredirect.EStoreRedirectInjector {
}
