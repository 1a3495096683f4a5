package com.raltevo.android.vhbuildertools.kj;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The fragment component: injects the fragments.
 */
public abstract class o0 implements FragmentComponent, GeneratedComponent, DefaultViewModelFactories.FragmentEntryPoint {
}
