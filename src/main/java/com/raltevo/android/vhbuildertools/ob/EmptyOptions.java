/*
 * Equality depends on type alone, so equals is false for null or a NoOptions, and the hash comes
 * from the class object, identical for every instance.
 */
package com.raltevo.android.vhbuildertools.ob;

/** Options without values; all instances are equal. */
public final class EmptyOptions implements com.google.android.gms.common.api.Api.ApiOptions {
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof EmptyOptions;
    }

    @Override
    public final int hashCode() {
        return com.google.android.gms.common.internal.Objects.hashCode(EmptyOptions.class);
    }
}
