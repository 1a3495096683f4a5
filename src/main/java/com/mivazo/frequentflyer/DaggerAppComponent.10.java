package com.mivazo.frequentflyer;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import com.mivazo.frequentflyer.common.provider.notifications.VelocityFirebaseMessagingService;

/**
 * Generated dependency graph wiring the app's service, fragment, activity and view model components.
 */
public abstract class DaggerAppComponent {

  /**
   * Component for one Service. Members are filled from the singleton graph only, so a service sees
   * the same app-wide bindings as any other holder of singletonCImpl.
   */
  private static final class ServiceCImpl extends com.raltevo.android.vhbuildertools.appwiring.ServiceComponent {
    private final ServiceCImpl serviceCImpl = this;
    private final SingletonCImpl singletonCImpl;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service service) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Sets the three members through the service's injector and returns the same instance. Each
     * provider's get() runs at injection time, so a value is resolved once per call to this
     * method.
     */
    private VelocityFirebaseMessagingService injectMembers(VelocityFirebaseMessagingService service) {
      com.raltevo.android.vhbuildertools.messaging.VelocityFirebaseMessagingServiceInjector.injectNotificationSettings(service,
          SingletonCImpl.notificationSettings(singletonCImpl));
      // The cast narrows the value returned by get() to the parameter type the injector expects.
      com.raltevo.android.vhbuildertools.messaging.VelocityFirebaseMessagingServiceInjector.injectPushNotificationHandler(service,
          (com.raltevo.android.vhbuildertools.push.PushNotificationHandler) SingletonCImpl.pushNotificationHandlerProvider(singletonCImpl).get());
      com.raltevo.android.vhbuildertools.messaging.VelocityFirebaseMessagingServiceInjector.injectPushTokenRepository(service,
          (com.raltevo.android.vhbuildertools.tokens.PushTokenRepository) SingletonCImpl.pushTokenRepositoryProvider(singletonCImpl).get());
      return service;
    }

    /**
     * Entry point declared by ServiceComponent. The instance returned by injectMembers is not
     * needed here, because the service is mutated in place.
     */
    @Override
    public void injectVelocityFirebaseMessagingService(VelocityFirebaseMessagingService service) {
      injectMembers(service);
    }
  }

  /**
   * Component for one fragment. Singleton bindings come from singletonCImpl, while
   * ScreenNavigator, BrowserLauncher, DialogPresenter and the date formatter come from
   * activityCImpl. Two fragments in the same activity therefore draw these from the same
   * activity-level providers.
   */
  private static final class FragmentCImpl extends com.raltevo.android.vhbuildertools.legacy.FragmentComponent {
    private final SingletonCImpl singletonCImpl;
    private final ActivityCImpl activityCImpl;
    private final com.raltevo.android.vhbuildertools.screens.ScreenModule screenModule;
    private final com.raltevo.android.vhbuildertools.membership.MembershipModule membershipModule;
    private final com.raltevo.android.vhbuildertools.home.HomeModule homeModule;

    /**
     * Each injectMembers overload sets one fragment type's fields and returns that fragment. The
     * overload is chosen by the argument's static type, so the parameter type of each inject
     * method decides which overload runs.
     */
    private com.raltevo.android.vhbuildertools.rewards.RewardsFragment injectMembers(com.raltevo.android.vhbuildertools.rewards.RewardsFragment fragment) {
      com.raltevo.android.vhbuildertools.rewards.RewardsFragmentInjector.injectAnalyticsTracker(fragment, (com.raltevo.android.vhbuildertools.analytics.AnalyticsTracker) SingletonCImpl.analyticsTrackerProvider(singletonCImpl).get());
      return fragment;
    }

    private com.raltevo.android.vhbuildertools.partners.PartnerListFragment injectMembers(com.raltevo.android.vhbuildertools.partners.PartnerListFragment fragment) {
      com.raltevo.android.vhbuildertools.partners.PartnerListFragmentInjector.injectAnalyticsTracker(fragment, (com.raltevo.android.vhbuildertools.analytics.AnalyticsTracker) SingletonCImpl.analyticsTrackerProvider(singletonCImpl).get());
      return fragment;
    }

    private com.raltevo.android.vhbuildertools.flightsearch.FlightSearchFragment injectMembers(com.raltevo.android.vhbuildertools.flightsearch.FlightSearchFragment fragment) {
      com.raltevo.android.vhbuildertools.flightsearch.FlightSearchFragmentInjector.injectAnalyticsTracker(fragment, (com.raltevo.android.vhbuildertools.analytics.AnalyticsTracker) SingletonCImpl.analyticsTrackerProvider(singletonCImpl).get());
      // ScreenNavigator is taken from the activity component, not the singleton one. Moving it
      // would change which instance the fragment navigates with.
      com.raltevo.android.vhbuildertools.flightsearch.FlightSearchFragmentInjector.injectScreenNavigator(fragment, (com.raltevo.android.vhbuildertools.navigation.ScreenNavigator) ActivityCImpl.screenNavigatorProvider(activityCImpl).get());
      return fragment;
    }

    private com.raltevo.android.vhbuildertools.hotels.HotelSearchFragment injectMembers(com.raltevo.android.vhbuildertools.hotels.HotelSearchFragment fragment) {
      com.raltevo.android.vhbuildertools.hotels.HotelSearchFragmentInjector.injectAnalyticsTracker(fragment, (com.raltevo.android.vhbuildertools.analytics.AnalyticsTracker) SingletonCImpl.analyticsTrackerProvider(singletonCImpl).get());
      com.raltevo.android.vhbuildertools.hotels.HotelSearchFragmentInjector.injectRemoteConfig(fragment, (com.raltevo.android.vhbuildertools.config.RemoteConfig) SingletonCImpl.remoteConfigProvider(singletonCImpl).get());
      return fragment;
    }

    private com.raltevo.android.vhbuildertools.cars.CarHireFragment injectMembers(com.raltevo.android.vhbuildertools.cars.CarHireFragment fragment) {
      com.raltevo.android.vhbuildertools.cars.CarHireFragmentInjector.injectAnalyticsTracker(fragment, (com.raltevo.android.vhbuildertools.analytics.AnalyticsTracker) SingletonCImpl.analyticsTrackerProvider(singletonCImpl).get());
      return fragment;
    }

    private com.raltevo.android.vhbuildertools.help.HelpFragment injectMembers(com.raltevo.android.vhbuildertools.help.HelpFragment fragment) {
      com.raltevo.android.vhbuildertools.help.HelpFragmentInjector.injectBrowserLauncher(fragment, (com.raltevo.android.vhbuildertools.browser.BrowserLauncher) ActivityCImpl.browserLauncherProvider(activityCImpl).get());
      com.raltevo.android.vhbuildertools.help.HelpFragmentInjector.injectRemoteConfig(fragment, (com.raltevo.android.vhbuildertools.config.RemoteConfig) SingletonCImpl.remoteConfigProvider(singletonCImpl).get());
      return fragment;
    }

    private com.raltevo.android.vhbuildertools.profile.ProfileFragment injectMembers(com.raltevo.android.vhbuildertools.profile.ProfileFragment fragment) {
      com.raltevo.android.vhbuildertools.profile.ProfileFragmentInjector.injectScreenNavigator(fragment, (com.raltevo.android.vhbuildertools.navigation.ScreenNavigator) ActivityCImpl.screenNavigatorProvider(activityCImpl).get());
      com.raltevo.android.vhbuildertools.profile.ProfileFragmentInjector.injectDialogPresenter(fragment, (com.raltevo.android.vhbuildertools.dialogs.DialogPresenter) ActivityCImpl.dialogPresenterProvider(activityCImpl).get());
      com.raltevo.android.vhbuildertools.profile.ProfileFragmentInjector.injectRemoteConfig(fragment, (com.raltevo.android.vhbuildertools.config.RemoteConfig) SingletonCImpl.remoteConfigProvider(singletonCImpl).get());
      com.raltevo.android.vhbuildertools.profile.ProfileFragmentInjector.injectSessionManager(fragment, (com.raltevo.android.vhbuildertools.session.SessionManager) SingletonCImpl.sessionManagerProvider(singletonCImpl).get());
      com.raltevo.android.vhbuildertools.profile.ProfileFragmentInjector.injectMemberRepository(fragment, (com.raltevo.android.vhbuildertools.member.MemberRepository) SingletonCImpl.memberRepositoryProvider(singletonCImpl).get());
      return fragment;
    }

    private com.mivazo.frequentflyer.scenes.statuscredits.StatusCreditsFragment injectMembers(com.mivazo.frequentflyer.scenes.statuscredits.StatusCreditsFragment fragment) {
      com.raltevo.android.vhbuildertools.credits.StatusCreditsFragmentInjector.injectAccountRepository(fragment, (com.raltevo.android.vhbuildertools.account.AccountRepository) SingletonCImpl.accountRepositoryProvider(singletonCImpl).get());
      com.raltevo.android.vhbuildertools.credits.StatusCreditsFragmentInjector.injectScreenNavigator(fragment, (com.raltevo.android.vhbuildertools.navigation.ScreenNavigator) ActivityCImpl.screenNavigatorProvider(activityCImpl).get());
      com.raltevo.android.vhbuildertools.credits.StatusCreditsFragmentInjector.injectDialogPresenter(fragment, (com.raltevo.android.vhbuildertools.dialogs.DialogPresenter) ActivityCImpl.dialogPresenterProvider(activityCImpl).get());
      return fragment;
    }

    private com.mivazo.frequentflyer.scenes.transactionhistory.TransactionHistoryFragment injectMembers(com.mivazo.frequentflyer.scenes.transactionhistory.TransactionHistoryFragment fragment) {
      com.raltevo.android.vhbuildertools.history.TransactionHistoryFragmentInjector.injectBrowserLauncher(fragment, (com.raltevo.android.vhbuildertools.browser.BrowserLauncher) ActivityCImpl.browserLauncherProvider(activityCImpl).get());
      // The formatter comes from a direct call on the activity component rather than from a
      // provider's get().
      com.raltevo.android.vhbuildertools.history.TransactionHistoryFragmentInjector.injectTransactionDateFormatter(fragment, ActivityCImpl.transactionDateFormatter(activityCImpl));
      com.raltevo.android.vhbuildertools.history.TransactionHistoryFragmentInjector.injectScreenNavigator(fragment, (com.raltevo.android.vhbuildertools.navigation.ScreenNavigator) ActivityCImpl.screenNavigatorProvider(activityCImpl).get());
      return fragment;
    }

    /**
     * Nine members, set in this order. The view model factory is built by homeViewModelFactory()
     * on every injection, so each HomeFragment gets its own factory object.
     */
    private com.raltevo.android.vhbuildertools.home.HomeFragment injectMembers(com.raltevo.android.vhbuildertools.home.HomeFragment fragment) {
      com.raltevo.android.vhbuildertools.home.HomeFragmentInjector.injectViewModelFactory(fragment, homeViewModelFactory());
      com.raltevo.android.vhbuildertools.home.HomeFragmentInjector.injectAccountRepository(fragment, (com.raltevo.android.vhbuildertools.account.AccountRepository) SingletonCImpl.accountRepositoryProvider(singletonCImpl).get());
      com.raltevo.android.vhbuildertools.home.HomeFragmentInjector.injectAnalyticsTracker(fragment, (com.raltevo.android.vhbuildertools.analytics.AnalyticsTracker) SingletonCImpl.analyticsTrackerProvider(singletonCImpl).get());
      // Both tracker fields read from analyticsTrackerProvider. Whether they hold the same object
      // depends on how that provider is scoped.
      com.raltevo.android.vhbuildertools.home.HomeFragmentInjector.injectPageAnalyticsTracker(fragment, (com.raltevo.android.vhbuildertools.analytics.AnalyticsTracker) SingletonCImpl.analyticsTrackerProvider(singletonCImpl).get());
      com.raltevo.android.vhbuildertools.home.HomeFragmentInjector.injectBrowserLauncher(fragment, (com.raltevo.android.vhbuildertools.browser.BrowserLauncher) ActivityCImpl.browserLauncherProvider(activityCImpl).get());
      com.raltevo.android.vhbuildertools.home.HomeFragmentInjector.injectPointsRepository(fragment, (com.raltevo.android.vhbuildertools.points.PointsRepository) SingletonCImpl.pointsRepositoryProvider(singletonCImpl).get());
      com.raltevo.android.vhbuildertools.home.HomeFragmentInjector.injectLocationService(fragment, (com.raltevo.android.vhbuildertools.location.LocationService) SingletonCImpl.locationServiceProvider(singletonCImpl).get());
      com.raltevo.android.vhbuildertools.home.HomeFragmentInjector.injectRemoteConfig(fragment, (com.raltevo.android.vhbuildertools.config.RemoteConfig) SingletonCImpl.remoteConfigProvider(singletonCImpl).get());
      com.raltevo.android.vhbuildertools.home.HomeFragmentInjector.injectUserPreferences(fragment, (com.raltevo.android.vhbuildertools.preferences.UserPreferences) SingletonCImpl.userPreferencesProvider(singletonCImpl).get());
      return fragment;
    }

    private com.mivazo.frequentflyer.scenes.offers.alloffers.AllOffersFragment injectMembers(com.mivazo.frequentflyer.scenes.offers.alloffers.AllOffersFragment fragment) {
      com.raltevo.android.vhbuildertools.offers.AllOffersFragmentInjector.injectAnalyticsTracker(fragment, (com.raltevo.android.vhbuildertools.analytics.AnalyticsTracker) SingletonCImpl.analyticsTrackerProvider(singletonCImpl).get());
      com.raltevo.android.vhbuildertools.offers.AllOffersFragmentInjector.injectScreenNavigator(fragment, (com.raltevo.android.vhbuildertools.navigation.ScreenNavigator) ActivityCImpl.screenNavigatorProvider(activityCImpl).get());
      return fragment;
    }

    private com.raltevo.android.vhbuildertools.promotions.PromotionsFragment injectMembers(com.raltevo.android.vhbuildertools.promotions.PromotionsFragment fragment) {
      com.raltevo.android.vhbuildertools.promo.PromotionsFragmentInjector.injectAnalyticsTracker(fragment, (com.raltevo.android.vhbuildertools.analytics.AnalyticsTracker) SingletonCImpl.analyticsTrackerProvider(singletonCImpl).get());
      com.raltevo.android.vhbuildertools.promo.PromotionsFragmentInjector.injectDeepLinkHandler(fragment, (com.raltevo.android.vhbuildertools.links.DeepLinkHandler) SingletonCImpl.deepLinkHandlerProvider(singletonCImpl).get());
      return fragment;
    }

    /**
     * Builds a new launcher on each call, bound to the activity held by activityCImpl.
     */
    private com.raltevo.android.vhbuildertools.launch.ActivityLauncher activityLauncher() {
      return new com.raltevo.android.vhbuildertools.launch.ActivityLauncher(ActivityCImpl.activityOf(activityCImpl));
    }

    /**
     * Builds a new MembershipService on each call, wrapping the ApiClient from the singleton
     * provider.
     */
    private com.raltevo.android.vhbuildertools.membership.MembershipService membershipService() {
      return new com.raltevo.android.vhbuildertools.membership.MembershipService((com.raltevo.android.vhbuildertools.network.ApiClient) SingletonCImpl.apiClientProvider(singletonCImpl)
          .get());
    }

    /**
     * Uses this fragment component's own MembershipModule. Every call also builds a fresh
     * MembershipService through membershipService().
     */
    private com.raltevo.android.vhbuildertools.membership.MembershipUseCase membershipUseCase() {
      return com.raltevo.android.vhbuildertools.membership.MembershipModuleFactory.provideMembershipUseCase(membershipModule, membershipService());
    }

    /**
     * Uses this component's HomeModule, so module state is never shared with another fragment
     * component.
     */
    private com.raltevo.android.vhbuildertools.home.HomeViewModelFactory homeViewModelFactory() {
      return com.raltevo.android.vhbuildertools.home.HomeModuleFactory.provideHomeViewModelFactory(homeModule, homeDependencies());
    }

    /**
     * Built new on each call. The dashboard repository comes from a direct call, while the other
     * three members come through singleton providers.
     */
    private com.raltevo.android.vhbuildertools.home.HomeDataSource homeDataSource() {
      return new com.raltevo.android.vhbuildertools.home.HomeDataSource(SingletonCImpl.dashboardRepository(singletonCImpl),
          (com.raltevo.android.vhbuildertools.storage.LocalStore) SingletonCImpl.localStoreProvider(singletonCImpl).get(),
          (com.raltevo.android.vhbuildertools.trips.TripRepository) SingletonCImpl.tripRepositoryProvider(singletonCImpl).get(),
          (com.raltevo.android.vhbuildertools.account.AccountRepository) SingletonCImpl.accountRepositoryProvider(singletonCImpl).get());
    }

    @Override
    public void injectJourneyFragment(com.raltevo.android.vhbuildertools.journeys.JourneyFragment fragment) {
      injectMembers(fragment);
    }

    @Override
    public void injectExploreTripFragment(com.mivazo.frequentflyer.scenes.exploretrip.ExploreTripFragment fragment) {
      injectMembers(fragment);
    }

    @Override
    public void injectFlightResultsFragment(com.raltevo.android.vhbuildertools.flightsearch.FlightResultsFragment fragment) {
      injectMembers(fragment);
    }

    @Override
    public void injectBookingFragment(com.raltevo.android.vhbuildertools.bookings.BookingFragment fragment) {
      injectMembers(fragment);
    }

    @Override
    public void injectPartnerFragment(com.raltevo.android.vhbuildertools.partners.PartnerFragment fragment) {
      injectMembers(fragment);
    }

    /**
     * AboutFragment has no members to set. The empty override keeps the interface satisfied, and
     * the call does nothing.
     */
    @Override
    public void injectAboutFragment(com.raltevo.android.vhbuildertools.about.AboutFragment fragment) {}

    @Override
    public void injectPartnerListFragment(com.raltevo.android.vhbuildertools.partners.PartnerListFragment fragment) {
      injectMembers(fragment);
    }

    @Override
    public void injectAllOffersFragment(com.mivazo.frequentflyer.scenes.offers.alloffers.AllOffersFragment fragment) {
      injectMembers(fragment);
    }

    /**
     * Nothing is injected into OnboardingFragment, so this call has no effect.
     */
    @Override
    public void injectOnboardingFragment(com.raltevo.android.vhbuildertools.onboarding.OnboardingFragment fragment) {}

    @Override
    public void injectOfferDetailsFragment(com.mivazo.frequentflyer.scenes.offers.offerdetails.OfferDetailsFragment fragment) {
      injectMembers(fragment);
    }

    @Override
    public void injectCardFragment(com.raltevo.android.vhbuildertools.cards.CardFragment fragment) {
      injectMembers(fragment);
    }

    @Override
    public void injectProfileFragment(com.raltevo.android.vhbuildertools.profile.ProfileFragment fragment) {
      injectMembers(fragment);
    }

    /**
     * Delegates to the activity component, so every fragment resolves view model factories through
     * its activity's lookup.
     */
    @Override
    public com.raltevo.android.vhbuildertools.viewmodel.ViewModelFactories.InternalFactoryFactory getInternalFactoryFactory() {
      return activityCImpl.getInternalFactoryFactory();
    }

    @Override
    public void injectHotelSearchFragment(com.raltevo.android.vhbuildertools.hotels.HotelSearchFragment fragment) {
      injectMembers(fragment);
    }

    @Override
    public void injectStatusCreditsFragment(com.mivazo.frequentflyer.scenes.statuscredits.StatusCreditsFragment fragment) {
      injectMembers(fragment);
    }

    @Override
    public void injectSettingsFragment(com.raltevo.android.vhbuildertools.fragment.hilt.SettingsFragment fragment) {
      injectMembers(fragment);
    }

    @Override
    public void injectMerchantDetailsFragment(com.mivazo.frequentflyer.scenes.offers.estore.merchantdetails.MerchantDetailsFragment fragment) {
      injectMembers(fragment);
    }

    @Override
    public void injectBenefitsFragment(com.raltevo.android.vhbuildertools.benefits.BenefitsFragment fragment) {
      injectMembers(fragment);
    }

    @Override
    public void injectManualOriginSelectionFragment(com.mivazo.frequentflyer.scenes.manualoriginselection.ManualOriginSelectionFragment fragment) {
      injectMembers(fragment);
    }

    @Override
    public void injectRewardsFragment(com.raltevo.android.vhbuildertools.rewards.RewardsFragment fragment) {
      injectMembers(fragment);
    }

    @Override
    public void injectPointsBoosterFragment(com.mivazo.frequentflyer.scenes.pointsbooster.PointsBoosterFragment fragment) {
      injectMembers(fragment);
    }

    @Override
    public void injectHelpFragment(com.raltevo.android.vhbuildertools.help.HelpFragment fragment) {
      injectMembers(fragment);
    }

    @Override
    public void injectTransactionHistoryFragment(com.mivazo.frequentflyer.scenes.transactionhistory.TransactionHistoryFragment fragment) {
      injectMembers(fragment);
    }

    @Override
    public void injectDestinationsFragment(com.raltevo.android.vhbuildertools.destinations.DestinationsFragment fragment) {
      injectMembers(fragment);
    }

    /**
     * No members are injected into LoungeFragment.
     */
    @Override
    public void injectLoungeFragment(com.raltevo.android.vhbuildertools.lounges.LoungeFragment fragment) {}

    @Override
    public void injectVoucherFragment(com.raltevo.android.vhbuildertools.vouchers.VoucherFragment fragment) {
      injectMembers(fragment);
    }

    @Override
    public void injectFamilyPoolingFragment(com.raltevo.android.vhbuildertools.family.FamilyPoolingFragment fragment) {
      injectMembers(fragment);
    }

    @Override
    public void injectPinFragment(com.mivazo.frequentflyer.scenes.pin.PinFragment fragment) {
      injectMembers(fragment);
    }

    @Override
    public void injectBrandDetailFragment(com.mivazo.frequentflyer.scenes.offers.branddetail.BrandDetailFragment fragment) {
      injectMembers(fragment);
    }

    /**
     * No members are injected into ExploreFiltersFragment.
     */
    @Override
    public void injectExploreFiltersFragment(com.mivazo.frequentflyer.scenes.explorefilters.ExploreFiltersFragment fragment) {}

    @Override
    public void injectFlightSearchFragment(com.raltevo.android.vhbuildertools.flightsearch.FlightSearchFragment fragment) {
      injectMembers(fragment);
    }

    @Override
    public void injectPromotionsFragment(com.raltevo.android.vhbuildertools.promotions.PromotionsFragment fragment) {
      injectMembers(fragment);
    }

    @Override
    public void injectCarHireFragment(com.raltevo.android.vhbuildertools.cars.CarHireFragment fragment) {
      injectMembers(fragment);
    }

    @Override
    public void injectRewardsOverviewFragment(com.raltevo.android.vhbuildertools.rewards.RewardsOverviewFragment fragment) {
      injectMembers(fragment);
    }

    /**
     * No members are injected into SupportFragment.
     */
    @Override
    public void injectSupportFragment(com.raltevo.android.vhbuildertools.support.SupportFragment fragment) {}

    @Override
    public void injectHomeFragment(com.raltevo.android.vhbuildertools.home.HomeFragment fragment) {
      injectMembers(fragment);
    }

    @Override
    public void injectLoginFragment(com.mivazo.frequentflyer.scenes.login.LoginFragment fragment) {
      injectMembers(fragment);
    }

    @Override
    public void injectMembershipFragment(com.raltevo.android.vhbuildertools.membership.MembershipFragment fragment) {
      injectMembers(fragment);
    }
  }

  /**
   * Builder for ServiceCImpl. service() must be called before build(), and a null service is
   * rejected in the setter itself.
   */
  private static final class ServiceCBuilder implements com.mivazo.frequentflyer.ServiceComponentBuilder {
    private Service service;
    private final SingletonCImpl singletonCImpl;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public com.raltevo.android.vhbuildertools.appwiring.ServiceComponent build() {
      // The requirement check runs before construction, so no ServiceCImpl is created without a
      // service having been set.
      com.raltevo.android.vhbuildertools.checks.Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // checkNotNull turns a null argument into an immediate failure here, rather than a later one
      // inside the component.
      this.service = (Service) com.raltevo.android.vhbuildertools.checks.Preconditions.checkNotNull(service);
      return this;
    }
  }

  /**
   * Builder for the view model component. Both savedStateHandle and viewModelLifecycle are
   * required. The component hangs off the activity-retained component, so its view models share
   * that parent's bindings.
   */
  private static final class ViewModelCBuilder implements com.mivazo.frequentflyer.ViewModelComponentBuilder {
    private androidx.lifecycle.SavedStateHandle savedStateHandle;
    private com.raltevo.android.vhbuildertools.lifecycle.ViewModelLifecycle viewModelLifecycle;
    private final SingletonCImpl singletonCImpl;
    private final ActivityRetainedCImpl activityRetainedCImpl;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public com.raltevo.android.vhbuildertools.appwiring.ViewModelComponent build() {
      // The two requirements are checked in this order. When both values are missing, the check on
      // savedStateHandle runs first.
      com.raltevo.android.vhbuildertools.checks.Preconditions.checkBuilderRequirement(savedStateHandle, androidx.lifecycle.SavedStateHandle.class);
      com.raltevo.android.vhbuildertools.checks.Preconditions.checkBuilderRequirement(viewModelLifecycle, com.raltevo.android.vhbuildertools.lifecycle.ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }

    @Override
    public ViewModelCBuilder savedStateHandle(androidx.lifecycle.SavedStateHandle handle) {
      // Null is rejected when the handle is set. Setting it again replaces the earlier value, and
      // only the last one reaches build().
      savedStateHandle = (androidx.lifecycle.SavedStateHandle) com.raltevo.android.vhbuildertools.checks.Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(com.raltevo.android.vhbuildertools.lifecycle.ViewModelLifecycle lifecycle) {
      // Same rule as the handle: null is rejected, and the latest non-null lifecycle wins.
      viewModelLifecycle = (com.raltevo.android.vhbuildertools.lifecycle.ViewModelLifecycle) com.raltevo.android.vhbuildertools.checks.Preconditions.checkNotNull(lifecycle);
      return this;
    }
  }

  /**
   * Builder for FragmentCImpl. It carries the singleton, activity-retained and activity
   * components, so a fragment component can only be built inside an existing activity component.
   */
  private static final class FragmentCBuilder implements com.mivazo.frequentflyer.FragmentComponentBuilder {
    private Fragment fragment;
    private final SingletonCImpl singletonCImpl;
    private final ActivityRetainedCImpl activityRetainedCImpl;
    private final ActivityCImpl activityCImpl;

    private FragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public com.raltevo.android.vhbuildertools.legacy.FragmentComponent build() {
      // Only the fragment is required. The modules are created here, so calling build() twice on
      // one builder yields two components with separate module instances.
      com.raltevo.android.vhbuildertools.checks.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // Each fragment component gets fresh instances of its modules.
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, new com.raltevo.android.vhbuildertools.screens.ScreenModule(),
          new com.raltevo.android.vhbuildertools.search.SearchModule(), new com.raltevo.android.vhbuildertools.membership.MembershipModule(),
          new com.raltevo.android.vhbuildertools.home.HomeModule(), fragment);
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Null is rejected at once. A later call replaces the stored fragment.
      this.fragment = (Fragment) com.raltevo.android.vhbuildertools.checks.Preconditions.checkNotNull(fragment);
      return this;
    }
  }

  /**
   * Builder for ActivityCImpl. It holds the singleton and activity-retained components, which are
   * shared across every activity component built from the same retained component.
   */
  private static final class ActivityCBuilder implements com.mivazo.frequentflyer.ActivityComponentBuilder {
    private Activity activity;
    private final SingletonCImpl singletonCImpl;
    private final ActivityRetainedCImpl activityRetainedCImpl;

    private ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Null is rejected at once. Only the last activity set is used by build().
      this.activity = (Activity) com.raltevo.android.vhbuildertools.checks.Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public com.mivazo.frequentflyer.ActivityComponent build() {
      // The activity is the only required value. All ten modules are created new on every build(),
      // so no module state survives from one activity component to the next.
      com.raltevo.android.vhbuildertools.checks.Preconditions.checkBuilderRequirement(activity, Activity.class);
      // Each activity component gets fresh instances of its modules.
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, new com.raltevo.android.vhbuildertools.screen.ActivityModule(),
          new com.raltevo.android.vhbuildertools.pinentry.PinModule(), new com.raltevo.android.vhbuildertools.explore.ExploreModule(),
          new com.raltevo.android.vhbuildertools.origin.OriginModule(), new com.raltevo.android.vhbuildertools.signin.SignInModule(),
          new com.raltevo.android.vhbuildertools.merchants.MerchantModule(), new com.raltevo.android.vhbuildertools.statement.StatementModule(),
          new com.raltevo.android.vhbuildertools.brands.BrandModule(), new com.raltevo.android.vhbuildertools.booster.BoosterModule(),
          new com.raltevo.android.vhbuildertools.splash.SplashModule(), activity);
    }
  }

  /**
   * Builder for the activity-retained component, which sits between the singleton component and
   * the activity and view model components. Its only required value is the SavedStateHandleHolder.
   */
  private static final class ActivityRetainedCBuilder implements com.raltevo.android.vhbuildertools.builders.ActivityRetainedComponentBuilder {
    private com.raltevo.android.vhbuildertools.managers.SavedStateHandleHolder savedStateHandleHolder;
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public com.raltevo.android.vhbuildertools.appwiring.ActivityRetainedComponent build() {
      // The check runs before construction, so ActivityRetainedCImpl is never created with a
      // missing holder.
      com.raltevo.android.vhbuildertools.checks.Preconditions.checkBuilderRequirement(savedStateHandleHolder, com.raltevo.android.vhbuildertools.managers.SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(com.raltevo.android.vhbuildertools.managers.SavedStateHandleHolder holder) {
      // A null holder is rejected at once. Repeated calls keep the last holder.
      savedStateHandleHolder = (com.raltevo.android.vhbuildertools.managers.SavedStateHandleHolder) com.raltevo.android.vhbuildertools.checks.Preconditions.checkNotNull(holder);
      return this;
    }
  }
}
