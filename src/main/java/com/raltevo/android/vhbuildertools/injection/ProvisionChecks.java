package com.raltevo.android.vhbuildertools.injection;

/** The factories' name for the null checks of provider.Preconditions. */
public abstract class ProvisionChecks extends com.raltevo.android.vhbuildertools.provider.Preconditions {
}
