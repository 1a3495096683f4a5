package com.raltevo.android.vhbuildertools.config;

public final class DebugConfigProvider implements ConfigProvider {
    public static final DebugConfigProvider INSTANCE = new DebugConfigProvider();

    private DebugConfigProvider() {
    }
}
