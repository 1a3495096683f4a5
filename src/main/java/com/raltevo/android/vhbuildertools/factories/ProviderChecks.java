package com.raltevo.android.vhbuildertools.factories;

/** The factories' name for the null checks of provider.Preconditions. */
public abstract class ProviderChecks extends com.raltevo.android.vhbuildertools.provider.Preconditions {
}
