package com.raltevo.android.vhbuildertools.nf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.raltevo.android.vhbuildertools.session.Session;

/**
 * Starts the third-party SDKs when the app starts: the session recorder, with the collector that
 * the manifest's meta-data names, and its first recording.
 */
public final class SdkInitializer {
    public static final String COLLECTOR_URL = "com.soltefen.mobile.collectorUrl";

    private SdkInitializer() {
    }

    public static void initialize(Application application) {
        try {
            Bundle metaData = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String collectorUrl = metaData != null ? metaData.getString(COLLECTOR_URL) : null;
            if (collectorUrl == null) {
                return;
            }
            Session.delegate.init(application, collectorUrl);
            Session.startSession(null);
        } catch (PackageManager.NameNotFoundException e) {
            Session.log.logException('e', "No package info for the session recorder", e);
        }
    }
}
