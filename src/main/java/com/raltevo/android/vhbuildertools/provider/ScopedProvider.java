package com.raltevo.android.vhbuildertools.provider;

import com.raltevo.android.vhbuildertools.inject.InstanceProvider;

/**
 * Marker interface for scoped providers.
 */
public interface ScopedProvider<T> extends InstanceProvider<T> {
}
