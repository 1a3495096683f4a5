package com.raltevo.android.vhbuildertools.data;

public final class DebugDataProvider implements DataProvider {
    public static final DebugDataProvider INSTANCE = new DebugDataProvider();

    private DebugDataProvider() {
    }
}
