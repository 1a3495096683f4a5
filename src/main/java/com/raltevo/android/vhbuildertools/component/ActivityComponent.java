/*
 * Empty type that activity components are returned as, with no members.
 */
package com.raltevo.android.vhbuildertools.component;

public interface ActivityComponent {
}
