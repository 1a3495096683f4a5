package com.raltevo.android.vhbuildertools.y3;

import com.raltevo.android.vhbuildertools.sv.CoroutineJobs;
import com.raltevo.android.vhbuildertools.sv.v0;

import kotlin.NotImplementedError;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class ScopeFactory {
    /**
     * Never fails for a missing main dispatcher: NotImplementedError or IllegalStateException from
     * v0 falls back to an empty context.
     */
    public static final DaggerAppComponent createScope() {
        CoroutineContext context;
        try {
            context = v0.c().L();
        } catch (NotImplementedError | IllegalStateException e) {
            // No main dispatcher available; fall back to an empty context
            context = EmptyCoroutineContext.INSTANCE;
        }
        // Every call, fallback included, adds the result of a fresh newJob call to the chosen
        // context.
        return new DaggerAppComponent(context.plus(CoroutineJobs.newJob(null, 1, null)));
    }
}
