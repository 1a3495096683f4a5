/*
 * Listens for connectivity broadcasts. On CONNECTIVITY_ACTION it refreshes NetworkStatus once,
 * then passes each registered listener to ServiceRegistry.dispatch in list order; any other action
 * is only logged.
 */
package com.soltefen.mobile.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.raltevo.android.vhbuildertools.logging.Logger;
import com.raltevo.android.vhbuildertools.logging.LoggerFactory;
import com.raltevo.android.vhbuildertools.registry.ServiceRegistry;
import com.raltevo.android.vhbuildertools.support.NetworkStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class ConnectivityReceiver extends BroadcastReceiver {

    public static final Logger logger = LoggerFactory.getLogger(ConnectivityReceiver.class);
    /**
     * ArrayList keeps insertion order, and onReceive dispatches the listeners in that order.
     */
    public Collection listeners = new ArrayList();

    @Override
    public void onReceive(Context context, Intent intent) {
        logger.log('i', "Network connectivity change");

        // The refresh comes before the loop, so it finishes before any listener is dispatched.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetworkStatus.refresh(context);
            Iterator iter = listeners.iterator();
            while (iter.hasNext()) {
                ServiceRegistry.dispatch(iter.next());
            }
        }
    }
}
