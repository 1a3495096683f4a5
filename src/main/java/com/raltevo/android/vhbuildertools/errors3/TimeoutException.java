/*
 * Checked exception with only the implicit no-argument constructor, so it carries no message.
 */
package com.raltevo.android.vhbuildertools.errors3;

public final class TimeoutException extends Exception {}
