package com.raltevo.android.vhbuildertools.kj;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.internal.GeneratedComponent;
import java.util.Map;

/**
 * The view model component: a() maps view model keys to their providers, b() to the assisted
 * factories.
 */
public abstract class r0 implements ViewModelComponent, GeneratedComponent {
    public abstract Map a();

    public abstract Map b();
}
