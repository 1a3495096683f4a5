/*
 * Single-method contract that maps one untyped object to another.
 */
package com.raltevo.android.vhbuildertools.transform;

public interface Transformer {
    Object apply(Object obj);
}
