/*
 * Runnable that defers a navigation call: it captures an index and a destination at construction
 * and, when run, passes both to the instrumented NavigationController.c with null as the third
 * argument.
 */
package com.raltevo.android.vhbuildertools.navigation;

import androidx.navigation.k;
import androidx.navigation.m;

import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController;

public final class NavigateByIndexTask implements Runnable {

    public final int index;
    public final k destination;

    // The extras argument is accepted but not forwarded.
    public NavigateByIndexTask(int index, k destination, m.a extras) {
        this.index = index;
        this.destination = destination;
    }

    @Override
    public final void run() {
        // The fields are public and not copied, so the call uses whatever destination object was
        // supplied.
        NavigationController.c(index, destination, null);
    }
}
