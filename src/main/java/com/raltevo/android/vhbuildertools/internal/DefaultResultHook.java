/*
 * Implements PendingResultHook with no members; TaskUtils shares one instance of it as its default
 * hook.
 */
package com.raltevo.android.vhbuildertools.internal;

final class DefaultResultHook implements PendingResultHook {
}
