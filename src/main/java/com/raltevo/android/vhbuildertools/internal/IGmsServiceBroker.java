/*
 * Binder interface with one call, getService, which takes an IGmsCallbacks and a
 * GetServiceRequest.
 */
package com.raltevo.android.vhbuildertools.internal;

import android.os.IInterface;

import com.google.android.gms.common.internal.GetServiceRequest;

public interface IGmsServiceBroker extends IInterface {
    void getService(IGmsCallbacks iGmsCallbacks, GetServiceRequest getServiceRequest);
}
