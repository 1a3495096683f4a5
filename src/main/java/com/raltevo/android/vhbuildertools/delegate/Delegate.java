package com.raltevo.android.vhbuildertools.delegate;

/**
 * What a ConfigHolder hands its work to.
 */
public interface Delegate {
}
