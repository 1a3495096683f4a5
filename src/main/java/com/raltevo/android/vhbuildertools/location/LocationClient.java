/*
 * Starts and stops location updates against LocationServices.API. requestLocationUpdates builds a
 * zzbf from the request, wraps the callback with a looper, and passes both through doRequest,
 * returning an AsyncResult. removeLocationUpdates hands the same callback and name to m and maps
 * the outcome to null.
 */
package com.raltevo.android.vhbuildertools.location;

import android.content.Context;
import android.os.Looper;

import com.raltevo.android.vhbuildertools.tasks.AsyncResult;
import com.google.android.gms.internal.location.zzbf;
import com.google.android.gms.location.LocationRequest;

public class LocationClient extends com.google.android.gms.common.api.b {
    public LocationClient(Context context) {
        super(context, LocationServices.API, com.google.android.gms.common.api.a.d.s,
                com.google.android.gms.common.api.b.a.c);
    }

    /**
     * One ListenerAdapter and one RequestOperation are built around the same listener. Together
     * with the listener and code 2436, they are fed into a builder whose built value is handed to
     * k.
     */
    private final AsyncResult doRequest(zzbf zzbf, com.google.android.gms.common.api.internal.d listener) {
        ListenerAdapter listenerAdapter = new ListenerAdapter(this, listener);

        RequestOperation requestOperation = new RequestOperation(this,listenerAdapter,listener,zzbf);

        return k(com.google.android.gms.common.api.internal.g.a(). b(requestOperation).
        d(listenerAdapter) . e(listener) . c(2436) . a());
    }

    public AsyncResult requestLocationUpdates(LocationRequest request,
                                          LocationCallback callback,
                                          Looper looper) {
        zzbf zzbfR = zzbf.k(null, request);
        // With no looper given, the calling thread's looper is used. A thread without one gets
        // IllegalStateException before anything is sent.
        if (looper == null) {
            looper = Looper.myLooper();
            if (looper == null) {
                throw new IllegalStateException();
            }
        }
        // The holder is made from the callback and the LocationCallback simple name.
        // removeLocationUpdates passes that same pair, so stopping updates needs the same callback
        // instance.
        com.google.android.gms.common.api.internal.d holder = com.google.android.gms.common.api.internal.e.a(
                callback, looper, LocationCallback.class.getSimpleName());

        return doRequest(zzbfR, holder);
    }

    public AsyncResult removeLocationUpdates(
            LocationCallback callback) {
        // continueWith runs the continuation inline through Runnable::run, and
        // NullTaskResultConverter discards the outcome, so callers get a null result.
        return m(com.google.android.gms.common.api.internal.e.b(callback, LocationCallback.class.getSimpleName()), 2418)
                .continueWith(Runnable::run, NullTaskResultConverter.INSTANCE);
    }
}
