/*
 * Holds a resource id in a public static field that isn't final, so any code can reassign it.
 */
package com.raltevo.android.vhbuildertools.startup;

public abstract class ResourceIds {
    public static int resourceId = 2131951661;
}
