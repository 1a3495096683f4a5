package com.raltevo.android.vhbuildertools.config;

/**
 * The configuration part of a design-system component (di2.AppComponent); compact and expanded
 * layouts each have their own.
 */
public interface ConfigProvider {
}
