package com.raltevo.android.vhbuildertools.reflection;

/**
 * Finds AndroidX's ViewPager and its PageTransformer when the app has them; null when not.
 */
public final class ViewPagerClassLookup {
    private ViewPagerClassLookup() {
    }

    public static Class findViewPagerClass() {
        return find("androidx.viewpager.widget.ViewPager");
    }

    public static Class findPageTransformerClass() {
        return find("androidx.viewpager.widget.ViewPager$PageTransformer");
    }

    private static Class find(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
