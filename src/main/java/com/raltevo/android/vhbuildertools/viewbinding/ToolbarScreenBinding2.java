/*
 * Binds a ConstraintLayout screen to an icon image, three text views, an AppCompat Toolbar and a
 * guideline. inflate builds the toolbarScreen layout, optionally adds it to parent and then calls
 * bind. bind checks the six children in a fixed order and returns the binding only when all exist.
 * Otherwise a NullPointerException names the first missing id.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class ToolbarScreenBinding2 {
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;
    public final Toolbar toolbar;
    public final Guideline guideline;
    private final ConstraintLayout rootView;

    private ToolbarScreenBinding2(ConstraintLayout rootView, ImageView iconImage, TextView titleText,
                                  TextView subtitleText, TextView detailText, Toolbar toolbar, Guideline guideline) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.toolbar = toolbar;
        this.guideline = guideline;
    }

    /**
     * The lookup order is icon, title, subtitle, detail, toolbar, guideline. Each step runs only
     * if every earlier one succeeded. For example, with the icon, title and subtitle present but
     * the detail text missing, resId holds toolbarScreenDetail at the fall-through. The toolbar
     * and guideline are not searched.
     */
    public static ToolbarScreenBinding2 bind(View view) {
        int resId = ResourceIds.toolbarScreenIcon;
        ImageView iconImage = ViewFinder.findChildViewById(view, resId);
        if (iconImage != null) {
            resId = ResourceIds.toolbarScreenTitle;
            TextView titleText = ViewFinder.findChildViewById(view, resId);
            if (titleText != null) {
                resId = ResourceIds.toolbarScreenSubtitle;
                TextView subtitleText = ViewFinder.findChildViewById(view, resId);
                if (subtitleText != null) {
                    resId = ResourceIds.toolbarScreenDetail;
                    TextView detailText = ViewFinder.findChildViewById(view, resId);
                    if (detailText != null) {
                        resId = ResourceIds.toolbarScreenToolbar;
                        Toolbar toolbar = ViewFinder.findChildViewById(view, resId);
                        if (toolbar != null) {
                            resId = ResourceIds.toolbarScreenGuideline;
                            Guideline guideline = ViewFinder.findChildViewById(view, resId);
                            if (guideline != null) {
                                // The root is cast to ConstraintLayout only here, after all six
                                // children are found. A root of another type fails with
                                // ClassCastException rather than a missing-id message.
                                return new ToolbarScreenBinding2((ConstraintLayout) view, iconImage, titleText,
                                    subtitleText, detailText, toolbar, guideline);
                            }
                        }
                    }
                }
            }
        }
        // The message comes from the resource name of the id left in resId, which is always the
        // last id searched.
        String missingId = view.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ToolbarScreenBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding the view afterwards keeps parent's layout params without
        // attaching early. When attachToParent is true, parent must be non-null.
        View view = inflater.inflate(LayoutIds.toolbarScreen, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }
}
