/*
 * Sets RouteActivity's injected fields, one static method per field, each writing the value
 * straight into the instance. The fields must be visible within the package for these assignments
 * to compile.
 */
package com.mivazo.frequentflyer.navigation;

import com.raltevo.android.vhbuildertools.em.DeepLinkRouter;
import com.raltevo.android.vhbuildertools.preferences.SecurePreferences;
import com.raltevo.android.vhbuildertools.repository.DashboardRepository;

/**
 * Members injector of RouteActivity, one static setter per injected field; the app component's
 * activity component calls it.
 */
public final class RouteActivity_MembersInjector {
    /**
     * Private, so no instance is ever made and only the static setters are used.
     */
    private RouteActivity_MembersInjector() {
    }

    public static void injectDataStoreSharedPreferences(RouteActivity instance, SecurePreferences dataStoreSharedPreferences) {
        instance.dataStoreSharedPreferences = dataStoreSharedPreferences;
    }

    public static void injectNavigator(RouteActivity instance, DeepLinkRouter navigator) {
        instance.navigator = navigator;
    }

    /**
     * The DashboardRepository is stored in the field named sharedPreferences, as the parameter
     * name says.
     */
    public static void injectSharedPreferences(RouteActivity instance, DashboardRepository sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }
}
