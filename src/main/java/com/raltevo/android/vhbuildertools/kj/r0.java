package com.raltevo.android.vhbuildertools.kj;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import java.util.Map;

/**
 * The view model component: a() maps view model keys to their providers, b() to the assisted
 * factories.
 */
public abstract class r0 implements ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    public abstract Map a();

    public abstract Map b();

    /** The view model providers by class, which Hilt's view model factory reads. */
    @Override
    public Map getHiltViewModelMap() {
        return a();
    }

    @Override
    public Map getHiltViewModelAssistedMap() {
        return b();
    }
}
