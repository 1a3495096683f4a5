package com.raltevo.android.vhbuildertools.data;

public final class DefaultDataProvider implements DataProvider {
    public static final DefaultDataProvider INSTANCE = new DefaultDataProvider();

    private DefaultDataProvider() {
    }
}
