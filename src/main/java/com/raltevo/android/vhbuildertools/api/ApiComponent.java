/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.raltevo.android.vhbuildertools.api;

public abstract class ApiComponent {
}
