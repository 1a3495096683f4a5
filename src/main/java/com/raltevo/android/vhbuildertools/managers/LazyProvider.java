/*
 * Memoizes the object returned by a Provider, using double-checked locking on a volatile field so
 * concurrent first calls share one result. A null result is not cached, so get runs again on the
 * next call.
 */
package com.raltevo.android.vhbuildertools.managers;

import com.raltevo.android.vhbuildertools.hilt.ComponentGenerated;

public final class LazyProvider implements ComponentGenerated {
    private volatile Object value;
    private final Object lock = new Object();
    private final Provider provider;

    public LazyProvider(Provider provider) {
        this.provider = provider;
    }

    @Override
    public Object generatedComponent() {
        if (this.value == null) {
            synchronized (this.lock) {
                if (this.value == null) {
                    this.value = provider.get();
                }
            }
        }
        return this.value;
    }
}
