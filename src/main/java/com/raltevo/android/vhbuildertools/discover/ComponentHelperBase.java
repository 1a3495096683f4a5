/*
 * Declares an empty abstract base class with no members or behaviour.
 */
package com.raltevo.android.vhbuildertools.discover;

public abstract class ComponentHelperBase {
}
