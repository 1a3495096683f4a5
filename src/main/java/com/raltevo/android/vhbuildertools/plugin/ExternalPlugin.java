package com.raltevo.android.vhbuildertools.plugin;

import com.raltevo.android.vhbuildertools.session.Session;

import java.util.Map;

/**
 * A plug-in of the session recorder: what it tells about the app (by number) and its engine.
 */
public interface ExternalPlugin {
    Map<Integer, String> getExternalParams();

    Session.Marker getExternalEngine();
}
