package com.raltevo.android.vhbuildertools.hiltbase;

/**
 * Static helper only; it writes the field directly, so presenter must stay visible to this
 * package.
 */
public abstract class ViewBindings {

    public static void bindView(OnboardingFragments fragment, OnboardingView view) {
        // Null is stored as is, and a later call replaces the earlier view.
        fragment.presenter = view;
    }

}
