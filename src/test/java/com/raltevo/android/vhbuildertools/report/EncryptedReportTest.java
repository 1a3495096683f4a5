package com.raltevo.android.vhbuildertools.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.mivazo.frequentflyer.stubs.CollectorStandIn;
import com.raltevo.android.vhbuildertools.config.ConfigManager;
import com.raltevo.android.vhbuildertools.config.EncryptionManager;
import com.raltevo.android.vhbuildertools.http.HttpSenderFactory;
import com.raltevo.android.vhbuildertools.sender.EventStats;
import com.raltevo.android.vhbuildertools.types.EventType;
import com.soltefen.mobile.agent.AgentMetadata;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class EncryptedReportTest {

    /** With the collector's configuration loaded, a report goes out AES-encrypted under an RSA-wrapped key. */
    @Test
    public void reportReachesTheCollectorEncrypted() throws Exception {
        CollectorStandIn collector = CollectorStandIn.start(0);
        try {
            Context context = ApplicationProvider.getApplicationContext();
            ConfigManager configManager = new ConfigManager();
            EncryptionManager encryption = EncryptionManager.getInstance();
            configManager.addListener(encryption);
            assertTrue(configManager.reloadConfig(collector.configJson(), 1));

            AgentMetadata session = new AgentMetadata(Collections.singletonList(collector.url()), "session-1", "account-1", true,
                    "test", "eu", new ArrayList(), new ArrayList(), new JSONObject(), "user-1");
            ReportSender reporter = ReportFactory.createReporter(session,
                    new HttpSenderFactory(ReportFactory.getUserAgent(context), null, context, null, configManager.currentConfig),
                    ReportFactory.urlFormatter, encryption, 10000, null);
            String report = "{\"screen\":\"Login\",\"action\":\"tap\"}";

            assertTrue(reporter.sendJson(report, "group-1", 1, EventType.userEvent, UUID.randomUUID(), null, new EventStats(), null));
            assertEquals(Collections.singletonList(report), collector.reports());
            assertFalse(new String(collector.bodies().get(0), StandardCharsets.ISO_8859_1).contains("Login"));
        } finally {
            collector.stop();
        }
    }
}
