/*
 * Creates a NotificationCampaignProvider from a Context, the AppPreferences and an
 * AnalyticsTracker2 via AppModule.provideNotificationCampaignProvider.
 */
package com.raltevo.android.vhbuildertools.app2;

import android.content.Context;

import com.raltevo.android.vhbuildertools.injection.ModuleMarker;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;
import com.raltevo.android.vhbuildertools.dr.NotificationCampaignProvider;
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences;
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2;

public abstract class NotificationCampaignProviderFactory implements ModuleMarker {
    public static NotificationCampaignProvider provideNotificationCampaignProvider(AppModule appModule, Context context, AppPreferences appPreferences, AnalyticsTracker2 analyticsTracker) {
        // The three inputs are passed in that same order; AnalyticsTracker2 is a different type
        // from the AnalyticsTracker built by AdobeServiceFactory, so one cannot stand in for the
        // other here.
        return (NotificationCampaignProvider) ProvisionChecks.checkNotNull(appModule.provideNotificationCampaignProvider(context, appPreferences, analyticsTracker));
    }
}
