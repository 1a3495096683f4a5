/*
 * Immutable bundle of a LocationClient, a ListenerWrapper and a listenerHolder. All three are set
 * once in the constructor and exposed as final fields for readers to share.
 */
package com.raltevo.android.vhbuildertools.location;

public final class ClientHolder {
    public final LocationClient locationClient;
    public final ListenerWrapper listenerWrapper;
    public final com.google.android.gms.common.api.internal.d listenerHolder;

    public ClientHolder(LocationClient locationClient, ListenerWrapper listenerWrapper,
            com.google.android.gms.common.api.internal.d listenerHolder) {
        this.locationClient = locationClient;
        this.listenerWrapper = listenerWrapper;
        this.listenerHolder = listenerHolder;
    }
}
