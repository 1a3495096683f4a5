package com.mivazo.frequentflyer.navigation;

/**
 * Injects RouteActivity's fields; the activity component implements it.
 */
public interface RouteActivity_GeneratedInjector {
    void injectRouteActivity(RouteActivity routeActivity);
}
