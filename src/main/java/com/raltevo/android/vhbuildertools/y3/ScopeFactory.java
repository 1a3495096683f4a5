package com.raltevo.android.vhbuildertools.y3;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import kotlin.NotImplementedError;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class ScopeFactory {
    /**
     * Never fails for a missing main dispatcher: NotImplementedError or IllegalStateException from
     * Dispatchers.getMain() falls back to an empty context.
     */
    public static final CoroutineScope createScope() {
        CoroutineContext context;
        try {
            context = Dispatchers.getMain().getImmediate();
        } catch (NotImplementedError | IllegalStateException e) {
            // No main dispatcher available; fall back to an empty context
            context = EmptyCoroutineContext.INSTANCE;
        }
        // Every call, fallback included, adds a fresh SupervisorJob to the chosen
        // context.
        return CoroutineScopeKt.CoroutineScope(context.plus(SupervisorKt.SupervisorJob(null)));
    }
}
