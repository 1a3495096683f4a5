/*
 * Static switch whose isEnabled returns true for every caller.
 */
package com.raltevo.android.vhbuildertools.hilt4;

public abstract class BuildFlags {
	public static boolean isEnabled() {
		return true;
	}
}
