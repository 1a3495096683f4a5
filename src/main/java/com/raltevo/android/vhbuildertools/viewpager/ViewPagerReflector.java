/*
 * Reaches private fields of a ViewPager class by reflection, with the class resolved once when
 * this class loads. The constructor looks up the scroll-state and page-transformer fields by name
 * and makes them accessible. It then falls back to a search by type for the transformer field.
 * reflectionAvailable ends true only when the ViewPager class exists, nothing threw, and either a
 * transformer field was found or the PageTransformer class is absent.
 */
package com.raltevo.android.vhbuildertools.viewpager;

import com.raltevo.android.vhbuildertools.logging.LoggerFactory;
import com.raltevo.android.vhbuildertools.logging.Logger;
import com.raltevo.android.vhbuildertools.reflection.ViewPagerClassLookup;

import java.lang.reflect.Field;

public class ViewPagerReflector {
    public static final Logger LOG = LoggerFactory.getLogger(ViewPagerReflector.class);
    public static final Class viewPagerClass = ViewPagerClassLookup.findViewPagerClass();
    public static final Class pageTransformerClass = ViewPagerClassLookup.findPageTransformerClass();
    /**
     * Stays null when the name lookup fails.
     */
    public Field scrollStateField = null;
    public Field pageTransformerField = null;
    public Object lock = new Object();
    public boolean reflectionAvailable = false;

    public ViewPagerReflector() {
        try {
            boolean hasViewPagerClass = viewPagerClass != null;
            this.reflectionAvailable = hasViewPagerClass;
            if (hasViewPagerClass) {
                // findField logs a missing name and returns null, so construction goes on.
                Field scrollState = findField("mScrollState");
                this.scrollStateField = scrollState;
                if (scrollState != null) {
                    scrollState.setAccessible(true);
                }
                Field pageTransformer = findField("mPageTransformer");
                this.pageTransformerField = pageTransformer;
                if (pageTransformer != null) {
                    pageTransformer.setAccessible(true);
                }
                findPageTransformerField();
            }
        } catch (Throwable th) {
            // Any failure, such as a security error from setAccessible, disables reflection rather
            // than failing construction.
            this.reflectionAvailable = false;
            LOG.logThrowable('e', "Error trying Initialize Reflection ViewPager class", th);
        }
    }

    public final Field findField(String str) {
        try {
            // getDeclaredField sees only fields declared on the ViewPager class itself, not
            // inherited ones.
            return viewPagerClass.getDeclaredField(str);
        } catch (NoSuchFieldException e) {
            Object[] objArr = new Object[2];
            objArr[0] = str;
            objArr[1] = e;
            LOG.logFormat('e', "Exception field: %s not found", objArr);
            return null;
        }
    }

    public final void findPageTransformerField() {
        // Skipped when the name lookup already succeeded or the transformer type could not be
        // resolved.
        if (pageTransformerClass == null || this.pageTransformerField != null) {
            return;
        }
        // The field may be renamed, so look it up by its type instead.
        for (Field field : viewPagerClass.getDeclaredFields()) {
            // The first field whose declared type exactly equals the transformer class wins, so a
            // field typed as a subclass or interface does not match.
            if (field.getType().equals(pageTransformerClass)) {
                this.pageTransformerField = field;
                break;
            }
        }
        if (this.pageTransformerField == null) {
            // With neither lookup succeeding, every reflective use is turned off.
            this.reflectionAvailable = false;
        } else {
            this.pageTransformerField.setAccessible(true);
        }
    }
}
