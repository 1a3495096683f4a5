package com.raltevo.android.vhbuildertools.appwiring;

import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker;
import com.raltevo.android.vhbuildertools.analytics12.AnalyticManager;
import com.raltevo.android.vhbuildertools.repository.DashboardRepository;
import com.raltevo.android.vhbuildertools.em.DeepLinkRouter;
import com.raltevo.android.vhbuildertools.eventdispatch.AnalyticsEventDispatcher;
import com.raltevo.android.vhbuildertools.events2.EventRelay;
import com.raltevo.android.vhbuildertools.featureflags.FeatureFlagSource;
import com.raltevo.android.vhbuildertools.network.AppConfig;
import com.raltevo.android.vhbuildertools.mm.NewRelicAnalytics;
import com.raltevo.android.vhbuildertools.dr.NotificationCampaignProvider;
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences;
import com.raltevo.android.vhbuildertools.preferences.SecurePreferences;
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2;
import com.mivazo.frequentflyer.VelocityApp;

/**
 * Static setters that each store one dependency into a field of a VelocityApp. The class is
 * abstract and keeps no state of its own. Each method writes a different field, so call order does
 * not matter. A repeated call overwrites the earlier value, null is stored as given, and a null
 * obj throws NullPointerException.
 */
public abstract class AppInjector {
    /**
     * VelocityApp lives in another package, so every field written here must stay public.
     * Narrowing one breaks this class at compile time.
     */
    public static void setAdobeTracker(VelocityApp obj, AnalyticsTracker analyticsTracker) {
        obj.adobeTracker = analyticsTracker;
    }

    public static void setAnalyticsProvider(VelocityApp obj, AnalyticsTracker analyticsProvider) {
        obj.analyticsProvider = analyticsProvider;
    }

    public static void setAnalyticsProviderCore(VelocityApp obj, AnalyticsTracker2 analyticsTracker) {
        obj.analyticsProviderCore = analyticsTracker;
    }

    public static void setConfig(VelocityApp obj, AppConfig appConfig) {
        obj.config = appConfig;
    }

    public static void setDataStoreSharedPreferences(VelocityApp obj, SecurePreferences securePreferences) {
        obj.dataStoreSharedPreferences = securePreferences;
    }

    public static void setDfkAnalytics(VelocityApp obj, AnalyticManager analyticManager) {
        obj.dfkAnalytics = analyticManager;
    }

    public static void setFeatureFlagManager(VelocityApp obj, FeatureFlagSource featureFlagSource) {
        obj.featureFlagManager = featureFlagSource;
    }

    /**
     * Setter names follow the target field, not the parameter type: the field logger receives a
     * NewRelicAnalytics here.
     */
    public static void setLogger(VelocityApp obj, NewRelicAnalytics newRelicAnalytics) {
        obj.logger = newRelicAnalytics;
    }

    public static void setEventLogger(VelocityApp obj, DeepLinkRouter deepLinkRouter) {
        obj.eventLogger = deepLinkRouter;
    }

    public static void setNewRelicAnalytic(VelocityApp obj, AnalyticsEventDispatcher analyticsEventDispatcher) {
        obj.newRelicAnalytic = analyticsEventDispatcher;
    }

    public static void setNotificationCampaignProvider(VelocityApp obj, NotificationCampaignProvider notificationCampaignProvider) {
        obj.notificationCampaignProvider = notificationCampaignProvider;
    }

    public static void setRxBus(VelocityApp obj, EventRelay eventRelay) {
        obj.rxBus = eventRelay;
    }

    public static void setAppStateProvider(VelocityApp obj, AppPreferences appPreferences) {
        obj.appStateProvider = appPreferences;
    }

    public static void setUseCaseFactory(VelocityApp obj, DashboardRepository dashboardRepository) {
        obj.useCaseFactory = dashboardRepository;
    }
}
