package com.raltevo.android.vhbuildertools.inject;

/** The scoped providers' name for javax.inject.Provider. */
public interface InstanceProvider<T> extends javax.inject.Provider<T> {
}
