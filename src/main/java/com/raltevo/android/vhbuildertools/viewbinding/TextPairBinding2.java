/*
 * Binds a ConstraintLayout pairing a primary text, a secondary text and a divider view. inflate
 * creates the textPair layout, attaches it only on request and passes it to bind. bind checks the
 * three children in order and throws a NullPointerException naming the first missing id.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class TextPairBinding2 {
    public final TextView primaryText;
    public final TextView secondaryText;
    public final View dividerView;
    private final ConstraintLayout rootView;

    private TextPairBinding2(ConstraintLayout rootView, TextView primaryText, TextView secondaryText, View dividerView) {
        this.rootView = rootView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.dividerView = dividerView;
    }

    /**
     * The order is primary text, secondary text, divider. resId is updated before each search so
     * the exception names the exact view that came back null. The root is cast to ConstraintLayout
     * only once all three are found.
     */
    public static TextPairBinding2 bind(View view) {
        int resId = ResourceIds.textPairPrimary;
        TextView primaryText = ViewFinder.findChildViewById(view, resId);
        if (primaryText != null) {
            resId = ResourceIds.textPairSecondary;
            TextView secondaryText = ViewFinder.findChildViewById(view, resId);
            if (secondaryText != null) {
                resId = ResourceIds.textPairDivider;
                View dividerView = ViewFinder.findChildViewById(view, resId);
                if (dividerView != null) {
                    return new TextPairBinding2((ConstraintLayout) view, primaryText, secondaryText, dividerView);
                }
            }
        }
        String missingId = view.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * false is always given to the inflater so parent only supplies layout params. addView runs
     * only when attachToParent is true, which requires a non-null parent.
     */
    public static TextPairBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.textPair, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }
}
