package com.raltevo.android.vhbuildertools.data;

/**
 * The data part of a design-system component (di2.AppComponent); compact and expanded layouts each
 * have their own.
 */
public interface DataProvider {
}
