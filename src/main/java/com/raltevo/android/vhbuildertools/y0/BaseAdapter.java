/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.raltevo.android.vhbuildertools.y0;

public abstract class BaseAdapter {
}
