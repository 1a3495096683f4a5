package com.raltevo.android.vhbuildertools.kj;

import com.mivazo.frequentflyer.navigation.RouteActivity_GeneratedInjector;
import com.raltevo.android.vhbuildertools.login3.LoginActivityInjector;
import com.raltevo.android.vhbuildertools.login3.VFFLoginActivityInjector;
import com.raltevo.android.vhbuildertools.remoteconfig2.MainActivityListener;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The activity component: injects the activities.
 */
public abstract class m0 implements ActivityComponent, RouteActivity_GeneratedInjector, MainActivityListener,
        LoginActivityInjector, VFFLoginActivityInjector, GeneratedComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, DefaultViewModelFactories.ActivityEntryPoint {
}
