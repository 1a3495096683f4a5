package com.raltevo.android.vhbuildertools.provider;

import com.raltevo.android.vhbuildertools.inject.InstanceProvider;

/**
 * Provider that wraps a delegate and keeps the first instance it returns.
 */
public final class SingleCheckProvider<T> implements InstanceProvider<T> {
    private static final Object UNINITIALIZED = new Object();
    private volatile InstanceProvider<T> delegate;
    private volatile Object instance = UNINITIALIZED;

    /**
     * @param delegate provider that creates the instance
     */
    private SingleCheckProvider(InstanceProvider<T> delegate) {
        this.delegate = delegate;
    }

    /** Wraps the given provider so that it maintains only one instance of the provided object**/
    @SuppressWarnings("unchecked")
    public static <P extends InstanceProvider<T>, T> InstanceProvider<T> of(P delegate) {
        Preconditions.checkNotNull(delegate);
        // Wrapping is idempotent: an existing SingleCheckProvider comes back as is, so wrapping
        // twice never nests caches.
        if (delegate instanceof SingleCheckProvider) {
            return (SingleCheckProvider<T>) delegate;
        }
        return new SingleCheckProvider<T>(delegate);
    }

    /**
     * Passes while the slot is unset or holds the same object; a different stored object means a
     * reentrant get() already cached another result.
     */
    public static Object checkResult(Object current, Object result) {
        if ((current != UNINITIALIZED) && (current != result)) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning "
                    + "different results: "
                    + current
                    + " & "
                    + result
                    + ". This is likely due to a circular dependency.");
        }
        return result;
    }

    /**
     * Returns and maintains a single instance of the object.
     */
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        // Double-checked locking: the volatile read lets cached calls skip the lock, and the
        // second read under it keeps two threads from both calling the delegate.
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    // Reads instance again because a recursive get() inside delegate.get() may
                    // have stored its own result.
                    instance = checkResult(instance, result);
                    // The delegate is dropped once cached; later calls never reach it.
                    delegate = null;
                }
            }
        }
        return (T) result;
    }
}
