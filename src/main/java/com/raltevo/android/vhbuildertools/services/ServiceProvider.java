package com.raltevo.android.vhbuildertools.services;

import com.raltevo.android.vhbuildertools.locator.ServiceLocator;

/**
 * The recorder's services by number, as its report factory looks them up.
 */
public interface ServiceProvider extends ServiceLocator {
    Object getService(int serviceId);

    @Override
    default Object get(int service) {
        return getService(service);
    }
}
