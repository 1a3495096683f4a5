package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.viewutils.ViewFinder;

/**
 * Views of the constraint content layout. contentLayout is always the same object as rootView, not
 * a child of it.
 */
public final class ConstraintLayoutBinding {
    private final ConstraintLayout rootView;

    public final LinearLayout firstLayout;
    public final ConstraintLayout contentLayout;
    public final LinearLayout secondLayout;
    public final TextView firstText;
    public final LinearLayout thirdLayout;
    public final TextView secondText;

    private ConstraintLayoutBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, TextView textView, ConstraintLayout constraintLayout2, TextView textView2) {
        this.rootView = constraintLayout;
        this.firstLayout = linearLayout;
        this.secondLayout = linearLayout2;
        this.thirdLayout = linearLayout3;
        this.firstText = textView;
        this.contentLayout = constraintLayout2;
        this.secondText = textView2;
    }

    /**
     * Checks required children in this order: first, second and third layout, then first and
     * second text. id follows the current lookup, so the exception names the first missing view.
     */
    public static ConstraintLayoutBinding bind(View view) {
        int id = ResourceIds.firstLayout;
        LinearLayout linearLayout = (LinearLayout) ViewFinder.findView(view, id);
        if (linearLayout != null) {
            id = ResourceIds.secondLayout;
            LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findView(view, id);
            if (linearLayout2 != null) {
                id = ResourceIds.thirdLayout;
                LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findView(view, id);
                if (linearLayout3 != null) {
                    id = ResourceIds.firstText;
                    TextView textView = (TextView) ViewFinder.findView(view, id);
                    if (textView != null) {
                        // The root is cast here and reused for both rootView and contentLayout. A
                        // root that is not a ConstraintLayout fails here, before secondText is
                        // checked.
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        id = ResourceIds.secondText;
                        TextView textView2 = (TextView) ViewFinder.findView(view, id);
                        if (textView2 != null) {
                            return new ConstraintLayoutBinding(constraintLayout, linearLayout, linearLayout2, linearLayout3, textView, constraintLayout, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ConstraintLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated unattached so bind runs on the layout root. A true z needs a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(LayoutIds.constraintContent, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }
}
