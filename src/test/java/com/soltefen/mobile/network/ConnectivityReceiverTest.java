/*
 * Checks that ConnectivityReceiver ignores an unrelated broadcast and, on CONNECTIVITY_ACTION,
 * runs its listeners in the order they were added and leaves NetworkStatus.connected true.
 * Listeners go straight into the receiver's listeners list, and onReceive is called directly
 * rather than through a sent broadcast.
 */
package com.soltefen.mobile.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.test.core.app.ApplicationProvider;

import com.raltevo.android.vhbuildertools.support.NetworkStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityReceiverTest {

    /** A connectivity change refreshes the network status and runs every listener in order; other broadcasts run none. */
    @Test
    public void connectivityChangeRunsEachListenerInOrder() {
        Context context = ApplicationProvider.getApplicationContext();
        List<String> ran = new ArrayList<>();
        ConnectivityReceiver receiver = new ConnectivityReceiver();
        receiver.listeners.add((Runnable) () -> ran.add("first"));
        receiver.listeners.add((Runnable) () -> ran.add("second"));

        // A screen-on intent has a non-connectivity action, so no listener may run.
        receiver.onReceive(context, new Intent(Intent.ACTION_SCREEN_ON));
        assertTrue(ran.isEmpty());

        receiver.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(Arrays.asList("first", "second"), ran);
        // Relies on Robolectric's default active network reading as connected.
        assertTrue(NetworkStatus.connected);
    }
}
