/*
 * Assigns externally built objects (analytics trackers, configuration, preferences, feature flags,
 * an event relay and a repository) into fields of a VelocityApp, with one static method per field.
 * VelocityApp sits in another package, so every field written here must be public. Several field
 * names differ from the type they hold, and each setter is named after its field, not its
 * parameter type.
 */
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
 * app throws NullPointerException.
 */
public abstract class AppInjector {
    /**
     * Takes the same AnalyticsTracker type as setAnalyticsProvider, but the two fields are
     * independent. One instance passed to both is shared, and two different instances stay
     * separate.
     */
    public static void setAdobeTracker(VelocityApp app, AnalyticsTracker analyticsTracker) {
        app.adobeTracker = analyticsTracker;
    }

    public static void setAnalyticsProvider(VelocityApp app, AnalyticsTracker analyticsProvider) {
        app.analyticsProvider = analyticsProvider;
    }

    /**
     * Unlike the two setters above, this one takes an AnalyticsTracker2, so an AnalyticsTracker
     * cannot be passed here.
     */
    public static void setAnalyticsProviderCore(VelocityApp app, AnalyticsTracker2 analyticsTracker) {
        app.analyticsProviderCore = analyticsTracker;
    }

    public static void setConfig(VelocityApp app, AppConfig appConfig) {
        app.config = appConfig;
    }

    public static void setDataStoreSharedPreferences(VelocityApp app, SecurePreferences securePreferences) {
        app.dataStoreSharedPreferences = securePreferences;
    }

    public static void setDfkAnalytics(VelocityApp app, AnalyticManager analyticManager) {
        app.dfkAnalytics = analyticManager;
    }

    public static void setFeatureFlagManager(VelocityApp app, FeatureFlagSource featureFlagSource) {
        app.featureFlagManager = featureFlagSource;
    }

    /**
     * The field named logger receives a NewRelicAnalytics object, stored as given with no
     * conversion or wrapping.
     */
    public static void setLogger(VelocityApp app, NewRelicAnalytics newRelicAnalytics) {
        app.logger = newRelicAnalytics;
    }

    /**
     * The field named eventLogger holds a DeepLinkRouter, not a logger type.
     */
    public static void setEventLogger(VelocityApp app, DeepLinkRouter deepLinkRouter) {
        app.eventLogger = deepLinkRouter;
    }

    /**
     * Named after its target field: the argument is an AnalyticsEventDispatcher even though the
     * field is called newRelicAnalytic.
     */
    public static void setNewRelicAnalytic(VelocityApp app, AnalyticsEventDispatcher analyticsEventDispatcher) {
        app.newRelicAnalytic = analyticsEventDispatcher;
    }

    public static void setNotificationCampaignProvider(VelocityApp app, NotificationCampaignProvider notificationCampaignProvider) {
        app.notificationCampaignProvider = notificationCampaignProvider;
    }

    public static void setRxBus(VelocityApp app, EventRelay eventRelay) {
        app.rxBus = eventRelay;
    }

    public static void setAppStateProvider(VelocityApp app, AppPreferences appPreferences) {
        app.appStateProvider = appPreferences;
    }

    /**
     * A DashboardRepository is stored, as given, in the field named useCaseFactory.
     */
    public static void setUseCaseFactory(VelocityApp app, DashboardRepository dashboardRepository) {
        app.useCaseFactory = dashboardRepository;
    }
}
