package com.raltevo.android.vhbuildertools.kj;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The service component: injects the services.
 */
public abstract class p0 implements ServiceComponent, GeneratedComponent {
}
