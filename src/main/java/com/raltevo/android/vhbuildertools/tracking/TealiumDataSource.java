package com.raltevo.android.vhbuildertools.tracking;

/**
 * A value that an analytics event carries (its action).
 */
public interface TealiumDataSource {
    String getValue();
}
