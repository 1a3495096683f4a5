package com.raltevo.android.vhbuildertools.registry;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * Where the app's services are registered, connectivity listeners are run and pending requests
 * are completed.
 */
public final class ServiceRegistry {
    private static final Set<Object> services = Collections.newSetFromMap(new ConcurrentHashMap<>());

    private ServiceRegistry() {
    }

    /** Keeps the service; a null service is refused. */
    public static void register(Object service) {
        services.add(verify(service));
    }

    /** Refuses a null value and hands the value back. */
    public static Object verify(Object value) {
        return Objects.requireNonNull(value, "service");
    }

    /** Runs a listener that the network change reaches. */
    public static void dispatch(Object listener) {
        if (listener instanceof Runnable) {
            ((Runnable) listener).run();
        }
    }

    /** Releases whoever waits for the request; an empty slot (null) releases nobody. */
    public static void complete(Object request) {
        if (request instanceof CountDownLatch) {
            ((CountDownLatch) request).countDown();
        }
    }
}
