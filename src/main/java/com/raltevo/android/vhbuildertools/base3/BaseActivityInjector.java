/*
 * Static setters that each store one collaborator into a field of a BaseActivity: an analytics
 * tracker into tracker, a DeepLinkRouter into deepLinkRouter, an EventRelay into eventRelay and a
 * DashboardRepository into dashboardRepository. Each method only assigns its argument, so a null
 * argument is stored as is. The field keeps that value until another call overwrites it.
 */
package com.raltevo.android.vhbuildertools.base3;

import com.raltevo.android.vhbuildertools.em.DeepLinkRouter;
import com.raltevo.android.vhbuildertools.events2.EventRelay;
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2;
import com.raltevo.android.vhbuildertools.repository.DashboardRepository;
import com.mivazo.frequentflyer.scenes.base.BaseActivity;

public abstract class BaseActivityInjector {

    public static void injectNavigator(final BaseActivity baseActivity, final AnalyticsTracker2 analyticsTracker) {
        baseActivity.tracker = analyticsTracker;
    }

    public static void injectAnalytics(final BaseActivity baseActivity, final DeepLinkRouter deepLinkRouter) {
        baseActivity.deepLinkRouter = deepLinkRouter;
    }

    public static void injectTracker(final BaseActivity baseActivity, final EventRelay eventRelay) {
        baseActivity.eventRelay = eventRelay;
    }

    public static void injectSessionStore(final BaseActivity baseActivity, final DashboardRepository dashboardRepository) {
        baseActivity.dashboardRepository = dashboardRepository;
    }
}
