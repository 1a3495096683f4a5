package com.raltevo.android.vhbuildertools.webview;

/**
 * Static switch whose isEnabled returns true for every caller.
 */
public abstract class FeatureToggles {
	public static boolean isEnabled() {
		return true;
	}
}
