/*
 * Builds and caches the dependency component for one Service. On the first call to
 * generatedComponent, it checks that the service's Application implements ComponentGenerated. It
 * then gets the service component builder through an entry point on that application, binds the
 * service and builds. Later calls return the cached component.
 */
package com.raltevo.android.vhbuildertools.managers;

import android.app.Application;
import android.app.Service;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.EntryPoints;
import com.raltevo.android.vhbuildertools.hilt.ComponentGenerated;
import com.raltevo.android.vhbuildertools.hilt.Preconditions;

public final class ServiceComponentProvider implements ComponentGenerated {
    private Object component;
    private final Service service;

    public ServiceComponentProvider(Service service) {
        this.service = service;
    }

    private Object buildComponent() {
        Object[] args = new Object[1];
        Application application = this.service.getApplication();
        // The application must implement ComponentGenerated, or the check fails with its class
        // name in the message.
        boolean isGenerated = application instanceof ComponentGenerated;
        args[0] = application.getClass();
        Preconditions.checkStateFormatted(isGenerated, "Hilt service must be attached to an @HiltAndroidApp Application. Found: %s", args);
        ServiceComponentEntryPoint componentEntryPoint = (ServiceComponentEntryPoint) EntryPoints.get(application, ServiceComponentEntryPoint.class);
        // The builder receives this service before build, so the component is tied to this
        // specific service instance.
        return componentEntryPoint.getServiceComponentBuilder().service(this.service).build();
    }

    @Override
    public Object generatedComponent() {
        // The component is built on the first call only; the field is neither volatile nor locked.
        if (this.component == null) {
            this.component = buildComponent();
        }
        return this.component;
    }

    public interface ServiceComponentEntryPoint {

        ServiceComponentBuilder getServiceComponentBuilder();
    }
}
