/*
 * Adds no members to ComponentGenerated; BaseHiltFragment implements it to expose its component.
 */
package com.raltevo.android.vhbuildertools.hilt;

public interface GeneratedComponentHolder extends ComponentGenerated {
}
