/*
 * Binds a LinearLayout header with five text views and an AppCompat Toolbar. bind looks up the
 * title, subtitle, date, status, detail and toolbar ids in that order and stops at the first
 * missing one. inflate builds the toolbar_header layout and delegates to bind.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class ToolbarHeaderBinding {
    public final TextView dateText;
    public final TextView detailText;
    public final TextView statusText;
    public final TextView subtitleText;
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final TextView titleText;

    /**
     * Parameters follow the lookup order in bind, not the field declaration order: textView3
     * becomes dateText, textView4 statusText and textView5 detailText. All five are TextView, so a
     * reordered call compiles and silently mislabels fields.
     */
    private ToolbarHeaderBinding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, Toolbar toolbar) {
        this.rootView = linearLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.dateText = textView3;
        this.statusText = textView4;
        this.detailText = textView5;
        this.toolbar = toolbar;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * With every text view found but the toolbar id absent, i holds toolbar_header_toolbar when
     * the chain falls through, so the message names it. A view of another class at that id fails
     * the Toolbar cast instead.
     */
    public static ToolbarHeaderBinding bind(View view) {
        int i = ResourceIds.toolbar_header_title;
        TextView textView = (TextView) ViewFinder.findChildViewById(view, i);
        if (textView != null) {
            i = ResourceIds.toolbar_header_subtitle;
            TextView textView2 = (TextView) ViewFinder.findChildViewById(view, i);
            if (textView2 != null) {
                i = ResourceIds.toolbar_header_date;
                TextView textView3 = (TextView) ViewFinder.findChildViewById(view, i);
                if (textView3 != null) {
                    i = ResourceIds.toolbar_header_status;
                    TextView textView4 = (TextView) ViewFinder.findChildViewById(view, i);
                    if (textView4 != null) {
                        i = ResourceIds.toolbar_header_detail;
                        TextView textView5 = (TextView) ViewFinder.findChildViewById(view, i);
                        if (textView5 != null) {
                            i = ResourceIds.toolbar_header_toolbar;
                            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, i);
                            if (toolbar != null) {
                                return new ToolbarHeaderBinding((LinearLayout) view, textView, textView2, textView3, textView4, textView5, toolbar);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ToolbarHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated without attaching, so the parent only supplies layout params. When z is true
        // the view is added before bind, so a bind failure leaves it attached, and a null
        // viewGroup fails at addView.
        View inflate = layoutInflater.inflate(LayoutIds.toolbar_header, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
