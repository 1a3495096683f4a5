package com.raltevo.android.vhbuildertools.inject;

import com.raltevo.android.vhbuildertools.provider.Preconditions;

/** The null checks of provider.Preconditions under the names the modules and the component call. */
public abstract class ProviderChecks extends Preconditions {

    /** A module method's result must not be null. */
    public static <T> T checkProvided(T t) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(t);
    }

    public static <T> T requireProvided(T t) {
        return checkProvided(t);
    }

    /** A builder's required setter must have been called before build(). */
    public static <T> void checkBuilderRequirement(T requirement, Class<T> clazz) {
        checkSet(requirement, clazz);
    }
}
