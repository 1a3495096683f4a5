package com.raltevo.android.vhbuildertools.constants;

/**
 * Fixed values of the signals SDK: its version, its platform name and the host that tokens come
 * from when the configuration names none.
 */
public abstract class SdkConstants {
    public static final String SDK_VERSION = "5.1.2a";
    public static final String PLATFORM = "Android";
    public static final String DEFAULT_CLIENT_ID = "localhost";
}
