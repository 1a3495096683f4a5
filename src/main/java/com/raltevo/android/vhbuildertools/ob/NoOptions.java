/*
 * Equality depends only on type, so an EmptyOptions never equals a NoOptions, and every instance
 * shares one class-derived hash.
 */
package com.raltevo.android.vhbuildertools.ob;

/** Options without values; all instances are equal. */
public final class NoOptions implements com.google.android.gms.common.api.Api.ApiOptions {
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof NoOptions;
    }

    @Override
    public final int hashCode() {
        return com.google.android.gms.common.internal.Objects.hashCode(NoOptions.class);
    }
}
