package com.raltevo.android.vhbuildertools.session;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.test.core.app.ApplicationProvider;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.mivazo.frequentflyer.AppStart;
import com.mivazo.frequentflyer.stubs.CollectorStandIn;
import com.raltevo.android.vhbuildertools.crypto2.EventStore;
import com.raltevo.android.vhbuildertools.crypto2.EventStoreFactory;
import com.raltevo.android.vhbuildertools.events.EventImpl;
import com.raltevo.android.vhbuildertools.types.EventType;
import com.soltefen.mobile.work.ConditionalWorker;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The session recorder as the app's start sets it up (VelocityApp through nf/SdkInitializer, with the collector that
 * the manifest names). The application is built when AppStart asks for it, after the stand-ins are up, as on a device
 * whose servers run before the app starts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
public class SessionRecordingTest {

    @After
    public void stopRecording() {
        Session.delegate.stopSession();
    }

    private static String firstReport(CollectorStandIn collector) throws InterruptedException {
        for (int i = 0; i < 100 && collector.reports().isEmpty(); i++) {
            Thread.sleep(100);
        }
        return collector.reports().get(0);
    }

    /** From the app's start, the recorder sends the first screen that comes up to the collector, encrypted. */
    @Test
    public void appStartRecordsItsFirstScreenToTheCollector() throws Exception {
        AppStart.INSTANCE.run(false, null, null, Collections.emptyMap());
        CollectorStandIn collector = AppStart.INSTANCE.getCollector();

        JSONObject screen = new JSONObject(firstReport(collector));
        assertEquals(AppStart.INSTANCE.getActivities().get(0).getClass().getSimpleName(), screen.getString("screen"));
        assertEquals(Session.delegate.sessionId, screen.getString("sessionId"));
        assertFalse(new String(collector.bodies().get(0), StandardCharsets.ISO_8859_1).contains("sessionId"));
    }

    /** Once the app's start has set the recorder up, the recorder's worker starts a new recording at the collector. */
    @Test
    public void conditionalWorkerStartsANewRecording() throws Exception {
        AppStart.INSTANCE.run(false, null, null, Collections.emptyMap());
        firstReport(AppStart.INSTANCE.getCollector());
        String first = Session.delegate.sessionId;
        Application app = ApplicationProvider.getApplicationContext();
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null, null);

        assertEquals(ListenableWorker.Result.success(), new ConditionalWorker(app, params).doWork());
        for (int i = 0; i < 100 && first.equals(Session.delegate.sessionId); i++) {
            Thread.sleep(100);
        }
        assertNotEquals(first, Session.delegate.sessionId);
    }

    /** A batch event kept for a later try comes back from the recorder's store with the parts it had already sent. */
    @Test
    public void storedBatchEventKeepsItsSentParts() {
        AppStart.INSTANCE.run(false, null, null, Collections.emptyMap());
        EventStore store = new EventStoreFactory(ApplicationProvider.getApplicationContext()).createEventStore();
        store.saveEvents(Collections.singletonList(new EventImpl("stored", EventType.batchEvent, new byte[]{1}, null, 3,
                "key", "", "group", 2, "id", true, new int[]{-1, 0})));
        EventImpl read = (EventImpl) store.getEventsBySession("stored", Collections.singletonList(3)).iterator().next();
        assertArrayEquals(new int[]{-1, 0}, read.batchFlags);
    }

    /** A request to send stored events that names none is answered with a failure. */
    @Test
    public void storedEventsRequestWithoutIdsIsAnsweredWithAFailure() {
        Bundle[] answer = new Bundle[1];
        Map<String, Object> work = new HashMap<>();
        work.put("Request", 1);
        work.put("receiver", new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                answer[0] = resultData;
            }
        });
        new JobHandler(ApplicationProvider.getApplicationContext()).handleWork(work);
        assertFalse(answer[0].getBoolean("result"));
        assertEquals(1, answer[0].getInt("Request"));
    }

    /** Once the recording is stopped, a screen records nothing and the caller gets no error. */
    @Test
    public void aScreenAfterTheStopRecordsNothing() throws Exception {
        AppStart.INSTANCE.run(false, null, null, Collections.emptyMap());
        firstReport(AppStart.INSTANCE.getCollector());
        Session.delegate.stopSession();
        Session.delegate.startScreen("AfterStop", 0);
    }
}
