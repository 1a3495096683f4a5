/*
 * Static view helpers: a lookup table from Android input-type values to their names, an optional
 * reference to the support RecyclerView class resolved at load time, and screen-bounds computation
 * for views. getViewBounds prefers bounds a view reports through VisibleBoundsProvider and
 * otherwise measures the view's on-screen position and size.
 */
package com.raltevo.android.vhbuildertools.view;

import android.graphics.Rect;
import android.view.View;

import com.raltevo.android.vhbuildertools.logging.Logger;
import com.raltevo.android.vhbuildertools.logging.LoggerFactory;
import com.raltevo.android.vhbuildertools.support.CallerLookup;
import com.raltevo.android.vhbuildertools.viewpager.ViewPagerReflector;

import java.util.HashMap;
import java.util.Map;

public abstract class ViewUtils {
    private static final Logger logger = LoggerFactory.getLogger(ViewUtils.class);
    private static final Class viewClass = CallerLookup.findClassAtDepth0();
    static Map inputTypeNames = null;
    private static final ViewPagerReflector sharedHelper = new ViewPagerReflector();
    /**
     * Stays null when the support library class is absent; the lookup failure is only logged.
     */
    private static Class recyclerViewClass;

    static {
        // Catching Throwable keeps a missing class or linkage error from aborting class
        // initialization, so the map below is filled either way.
        try {
            recyclerViewClass = Class.forName("android.support.v7.widget.RecyclerView");
        } catch (Throwable exception) {
            logger.log('e', "Error trying to create v7 RecyclerView class: %s", new Object[]{exception.getMessage()});
        }
        // Keys are whole input-type values and lookups are exact, so a value combining other flags
        // finds no entry. Key 0 maps to null explicitly, so get returns null for both 0 and
        // unknown values; containsKey tells them apart.
        inputTypeNames = new HashMap();
        inputTypeNames.put(0, null);
        inputTypeNames.put(1, "text");
        inputTypeNames.put(17, "textUri");
        inputTypeNames.put(33, "textEmailAddress");
        inputTypeNames.put(49, "textEmailSubject");
        inputTypeNames.put(65, "textShortMessage");
        inputTypeNames.put(81, "textLongMessage");
        inputTypeNames.put(97, "textPersonName");
        inputTypeNames.put(113, "textPostalAddress");
        inputTypeNames.put(129, "textPassword");
        inputTypeNames.put(145, "textVisiblePassword");
        inputTypeNames.put(161, "textWebEditText");
        inputTypeNames.put(177, "textFilter");
        inputTypeNames.put(193, "textPhonetic");
        inputTypeNames.put(209, "textWebEmailAddress");
        inputTypeNames.put(225, "textWebPassword");
        inputTypeNames.put(2, "number");
        inputTypeNames.put(18, "numberPassword");
        inputTypeNames.put(3, "phone");
        inputTypeNames.put(4, "datetime");
        inputTypeNames.put(20, "date");
        inputTypeNames.put(36, "time");
        inputTypeNames.put(4097, "textCapCharacters");
        inputTypeNames.put(8193, "textCapWords");
        inputTypeNames.put(16385, "textCapSentences");
        inputTypeNames.put(32769, "textAutoCorrect");
        inputTypeNames.put(65537, "textAutoComplete");
        inputTypeNames.put(131073, "textMultiLine");
        inputTypeNames.put(262145, "textImeMultiLine");
        inputTypeNames.put(524289, "textNoSuggestions");
        inputTypeNames.put(4098, "numberSigned");
        inputTypeNames.put(8194, "numberDecimal");
    }

    /**
     * Never returns null: a null view yields an all-zero Rect, and a provider's rect is returned
     * directly without a copy.
     */
    public static Rect getViewBounds(View view) {
        if (view instanceof VisibleBoundsProvider) {
            return ((VisibleBoundsProvider) view).getVisibleBounds();
        }
        Rect bounds = new Rect();
        if (view != null) {
            computeScreenBounds(view, bounds);
        }
        return bounds;
    }

    private static void computeScreenBounds(View view, Rect rect) {
        if (view instanceof VisibleBoundsProvider && rect != null) {
            // Copies the provider's rect into the caller's rect rather than replacing the caller's
            // reference.
            rect.set(((VisibleBoundsProvider) view).getVisibleBounds());
            return;
        }
        // A null view or rect leaves the rect untouched.
        if (view == null || rect == null) {
        } else {
            int[] location = new int[2];
            // Coordinates are absolute on the screen, not relative to the parent view.
            view.getLocationOnScreen(location);
            int height = view.getHeight();
            int width = view.getWidth();
            int left = location[0];
            int top = location[1];
            // Right is left plus width and bottom is top plus height; e.g. a 100x50 view at screen
            // point (10, 20) gives Rect(10, 20, 110, 70).
            rect.set(left, top, width + left, height + top);
        }
    }
}
