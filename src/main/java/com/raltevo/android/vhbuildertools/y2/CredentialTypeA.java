/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.raltevo.android.vhbuildertools.y2;

public abstract class CredentialTypeA {
}
