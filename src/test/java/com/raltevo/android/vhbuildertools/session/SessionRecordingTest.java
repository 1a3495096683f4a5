package com.raltevo.android.vhbuildertools.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.mivazo.frequentflyer.stubs.CollectorStandIn;
import com.raltevo.android.vhbuildertools.nf.SdkInitializer;
import com.soltefen.mobile.work.ConditionalWorker;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class SessionRecordingTest {

    private static void startAsTheAppDoes(Application app, CollectorStandIn collector) {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(SdkInitializer.COLLECTOR_URL, collector.url());
        SdkInitializer.initialize(app);
    }

    /** Started as the app starts it, the recorder sends each screen that comes up to the collector, encrypted. */
    @Test
    public void appStartRecordsEachScreenToTheCollector() throws Exception {
        CollectorStandIn collector = CollectorStandIn.start(0);
        try {
            Application app = ApplicationProvider.getApplicationContext();
            startAsTheAppDoes(app, collector);
            Robolectric.buildActivity(Activity.class).setup();

            for (int i = 0; i < 100 && collector.reports().isEmpty(); i++) {
                Thread.sleep(100);
            }
            JSONObject screen = new JSONObject(collector.reports().get(0));
            assertEquals("Activity", screen.getString("screen"));
            assertEquals(Session.delegate.sessionId, screen.getString("sessionId"));
            assertFalse(new String(collector.bodies().get(0), StandardCharsets.ISO_8859_1).contains("sessionId"));
        } finally {
            Session.delegate.stopSession();
            collector.stop();
        }
    }

    /** Once the app's start has set the recorder up, the recorder's worker starts a recording. */
    @Test
    public void conditionalWorkerStartsARecordingOnceTheAppHasSetTheRecorderUp() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null, null);

        CollectorStandIn collector = CollectorStandIn.start(0);
        try {
            startAsTheAppDoes(app, collector);
            assertEquals(ListenableWorker.Result.success(), new ConditionalWorker(app, params).doWork());
        } finally {
            Session.delegate.stopSession();
            collector.stop();
        }
    }
}
