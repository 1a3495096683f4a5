/*
 * Gathers the views of a card layout into one object so callers can use them without repeated
 * lookups. bind checks four child views by ID in a fixed order: title, subtitle, value, then icon.
 * It builds the object only when all four are found. Otherwise it throws a NullPointerException
 * naming the first missing ID. The root view ends up in two fields, the private root and
 * contentLayout.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltevo.android.vhbuildertools.res.ViewIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class ConstraintCardBinding {
    private final ConstraintLayout rootView;
    public final TextView titleText;
    public final ConstraintLayout contentLayout;
    public final TextView subtitleText;
    public final TextView valueText;
    public final ImageView iconImage;

    private ConstraintCardBinding(ConstraintLayout regionId, TextView textView, ConstraintLayout viewId, TextView textView2, TextView textView3, ImageView imageView) {
        this.rootView = regionId;
        this.titleText = textView;
        this.contentLayout = viewId;
        this.subtitleText = textView2;
        this.valueText = textView3;
        this.iconImage = imageView;
    }

    /**
     * The id variable is reassigned before each lookup, so on failure it still holds the ID that
     * was not found. For example, if the title exists but the subtitle does not, the message names
     * cardSubtitleText. The root cast runs as soon as the title is found, so a root that is not a
     * ConstraintLayout throws ClassCastException before the later lookups run.
     */
    public static ConstraintCardBinding bind(View view) {
        int id = ViewIds.cardTitleText;
        TextView textView = (TextView) ViewFinder.findChildViewById(view, id);
        if (textView != null) {
            // The root view also serves as the content layout.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            id = ViewIds.cardSubtitleText;
            TextView textView2 = (TextView) ViewFinder.findChildViewById(view, id);
            if (textView2 != null) {
                id = ViewIds.cardValueText;
                TextView textView3 = (TextView) ViewFinder.findChildViewById(view, id);
                if (textView3 != null) {
                    id = ViewIds.cardIconImage;
                    ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, id);
                    if (imageView != null) {
                        return new ConstraintCardBinding(constraintLayout, textView, constraintLayout, textView2, textView3, imageView);
                    }
                }
            }
        }
        // getResourceName turns the int ID back into its package:type/name string for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
