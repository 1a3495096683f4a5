package com.raltevo.android.vhbuildertools.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.mivazo.frequentflyer.stubs.CollectorStandIn;
import com.raltevo.android.vhbuildertools.nf.SdkInitializer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class SessionRecordingTest {

    /** Started as the app starts it, the recorder sends each screen that comes up to the collector, encrypted. */
    @Test
    public void appStartRecordsEachScreenToTheCollector() throws Exception {
        CollectorStandIn collector = CollectorStandIn.start(0);
        try {
            Application app = ApplicationProvider.getApplicationContext();
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                    .applicationInfo.metaData.putString(SdkInitializer.COLLECTOR_URL, collector.url());

            SdkInitializer.initialize(app);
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
}
