/*
 * Single-method source that hands out a TlsInfo through getData.
 */
package com.raltevo.android.vhbuildertools.signals;

public interface DataProvider {
    TlsInfo getData();
}
