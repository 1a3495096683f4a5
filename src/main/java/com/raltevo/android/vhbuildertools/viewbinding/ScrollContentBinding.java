/*
 * Binds a ScrollView root containing a LinearLayout and a nested ImageTextsBinding built from the
 * view found at includedToolbar, throwing with the missing id's name if either lookup fails.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class ScrollContentBinding {
    public final LinearLayout contentLayout;
    public final ImageTextsBinding includedToolbar;
    private final ScrollView rootView;

    private ScrollContentBinding(ScrollView rootView, LinearLayout linearLayout, ImageTextsBinding imageTextsBinding) {
        this.rootView = rootView;
        this.contentLayout = linearLayout;
        this.includedToolbar = imageTextsBinding;
    }

    public static ScrollContentBinding bind(View view) {
        // i tracks the id being looked up, so the exception below names the one that was missing.
        int i = ResourceIds.contentLayout;
        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(view, i);
        if (linearLayout != null) {
            i = ResourceIds.includedToolbar;
            View includedView = ViewFinder.findChildViewById(view, i);
            if (includedView != null) {
                // Arguments are evaluated left to right, so the root is cast to ScrollView before
                // ImageTextsBinding.bind runs on the toolbar view; a wrong root type fails first.
                return new ScrollContentBinding((ScrollView) view, linearLayout, ImageTextsBinding.bind(includedView));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
