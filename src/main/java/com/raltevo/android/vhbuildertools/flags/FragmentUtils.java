/*
 * Answers, for a given context, whether the application has switched off Hilt's fragment
 * getContext fix. Every public method returns the same answer by passing the context to
 * isGetContextFixDisabled, which asks FragmentGetContextFix. The class keeps no state and cannot
 * be instantiated, so it offers only these static calls.
 */
package com.raltevo.android.vhbuildertools.flags;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * The Hilt fragments ask, under several names, whether the application turned Hilt's fragment
 * getContext fix off; each name answers with FragmentGetContextFix.
 */
public final class FragmentUtils {
    private FragmentUtils() {
    }

    /**
     * The one method that reads Hilt's flag. BaseOnboardingFragment.initContext stores its answer
     * to decide whether getContext may still return a wrapper once the fragment's own context is
     * gone.
     */
    public static boolean isGetContextFixDisabled(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }

    /**
     * This and each method below only forward to isGetContextFixDisabled, so changing that method
     * changes all their answers.
     */
    public static boolean isContextFixDisabled(Context context) {
        return isGetContextFixDisabled(context);
    }

    public static boolean shouldDisableGetContextFix(Context context) {
        return isGetContextFixDisabled(context);
    }

    public static boolean isContextDisabled(Context context) {
        return isGetContextFixDisabled(context);
    }

    public static boolean hasContextFallback(Context context) {
        return isGetContextFixDisabled(context);
    }

    public static boolean isFallbackContext(Context context) {
        return isGetContextFixDisabled(context);
    }

    public static boolean isHiltContext(Context context) {
        return isGetContextFixDisabled(context);
    }

    public static boolean needsContextFix(Context context) {
        return isGetContextFixDisabled(context);
    }

    public static boolean retainsContext(Context context) {
        return isGetContextFixDisabled(context);
    }
}
