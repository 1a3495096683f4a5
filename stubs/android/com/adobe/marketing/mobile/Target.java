/*
 * Stand-in for the Adobe Target extension of the Adobe Experience Platform Mobile SDK, which no
 * registry serves here. It has only the members the app calls; with no offers fetched, there is
 * no prefetch cache or experience to reset.
 */
package com.adobe.marketing.mobile;

public final class Target {
    public static final Class<?> EXTENSION = Target.class;

    private Target() {
    }

    public static void clearPrefetchCache() {
    }

    public static void resetExperience() {
    }
}
