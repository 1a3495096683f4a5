/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.raltevo.android.vhbuildertools.http2;

public abstract class Http2Base {
}
