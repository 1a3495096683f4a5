/*
 * Factory methods that each build an Activity-bound implementation and return it as an interface
 * type, so callers never name the concrete class. The class holds no state. Every method except
 * provideWindowHelper constructs a new object per call; provideWindowHelper delegates to
 * WindowHelper.from.
 */
package com.raltevo.android.vhbuildertools.providers

import android.app.Activity
import com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterNavigator
import com.raltevo.android.vhbuildertools.customtabs2.ChromeTabsProvider
import com.raltevo.android.vhbuildertools.customtabs2.CustomTabsLauncher
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import com.raltevo.android.vhbuildertools.dispatch.ActivityObservableDispatcher
import com.raltevo.android.vhbuildertools.dispatch.ObservableDispatcher
import com.raltevo.android.vhbuildertools.errors2.ErrorHandler
import com.raltevo.android.vhbuildertools.errors2.VelocityErrorHandler
import com.raltevo.android.vhbuildertools.em.DeepLinkRouter
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.window.WindowHelper
import com.mivazo.frequentflyer.scenes.pointsbooster.PointsBoosterNavigator as ActivityPointsBoosterNavigator

class ActivityProviders {
    fun providePrimaryHelper(activity: Activity): ObservableDispatcher {
        return ActivityObservableDispatcher(activity)
    }

    fun provideWindowHelper(activity: Activity): WindowHelper {
        return WindowHelper.from(activity)
    }

    /**
     * Despite the dialog name, this returns a CustomTabsLauncher bound to the activity.
     */
    fun provideDialogHelper(activity: Activity): ChromeTabsProvider {
        return CustomTabsLauncher(activity)
    }

    /**
     * The parameter named velocityUseCaseFactory is a DashboardRepository. VelocityErrorHandler
     * takes the activity first, so the arguments are passed in a different order than they are
     * declared here.
     */
    fun provideVelocityUseCase(
        resourcesProvider: ResourceProvider,
        velocityUseCaseFactory: DashboardRepository,
        activity: Activity,
        navigator: DeepLinkRouter
    ): ErrorHandler {
        return VelocityErrorHandler(activity, resourcesProvider, velocityUseCaseFactory, navigator)
    }

    /**
     * The return type is the pointsbooster2 interface, but the object built is the
     * scenes.pointsbooster class imported under the alias ActivityPointsBoosterNavigator, since
     * both share a simple name.
     */
    fun providePointsBooster(activity: Activity): PointsBoosterNavigator {
        return ActivityPointsBoosterNavigator(activity)
    }

}
