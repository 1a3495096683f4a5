/*
 * Runnable that defers a navigation call by route: it stores a route name and a destination when
 * built and, when run, hands both to the instrumented NavigationController.f, passing null as the
 * third argument.
 */
package com.raltevo.android.vhbuildertools.navigation;

import androidx.navigation.k;
import androidx.navigation.m;

import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController;

public final class NavigateByRouteTask implements Runnable {

    public final String routeName;
    public final k destination;

    // The extras argument is accepted but not forwarded.
    public NavigateByRouteTask(String routeName, k destination, m.a extras) {
        this.routeName = routeName;
        this.destination = destination;
    }

    @Override
    public final void run() {
        // Both fields are final, so every run of the same task repeats the identical call.
        NavigationController.f(this.routeName, this.destination, null);
    }
}
