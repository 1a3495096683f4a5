package com.raltevo.android.vhbuildertools.support;

/**
 * Anchor class used for reflective class lookup.
 *
 */
public abstract class ReflectionAnchor {
}
