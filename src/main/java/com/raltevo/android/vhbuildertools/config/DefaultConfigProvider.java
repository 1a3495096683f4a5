package com.raltevo.android.vhbuildertools.config;

public final class DefaultConfigProvider implements ConfigProvider {
    public static final DefaultConfigProvider INSTANCE = new DefaultConfigProvider();

    private DefaultConfigProvider() {
    }
}
