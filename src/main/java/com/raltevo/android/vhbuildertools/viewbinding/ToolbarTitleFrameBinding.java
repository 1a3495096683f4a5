package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.viewutils.ViewFinder;

/**
 * Holds the views of the toolbar-title-frame layout: a LinearLayout root with a toolbar, a title
 * TextView and a FrameLayout container.
 */
public final class ToolbarTitleFrameBinding {
    public final FrameLayout container;
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final TextView title;

    private ToolbarTitleFrameBinding(LinearLayout linearLayout, Toolbar toolbar, TextView textView, FrameLayout frameLayout) {
        this.rootView = linearLayout;
        this.toolbar = toolbar;
        this.title = textView;
        this.container = frameLayout;
    }

    /**
     * Looks up children in a fixed order, and id always holds the last id tried, so the exception
     * names the first missing view. The root must itself be a LinearLayout or the cast fails.
     */
    public static ToolbarTitleFrameBinding bind(View view) {
        int id = ResourceIds.toolbar;
        Toolbar toolbar = (Toolbar) ViewFinder.findView(view, id);
        if (toolbar != null) {
            id = ResourceIds.toolbarTitle;
            TextView textView = (TextView) ViewFinder.findView(view, id);
            if (textView != null) {
                id = ResourceIds.container;
                FrameLayout frameLayout = (FrameLayout) ViewFinder.findView(view, id);
                if (frameLayout != null) {
                    return new ToolbarTitleFrameBinding((LinearLayout) view, toolbar, textView, frameLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ToolbarTitleFrameBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the inflated root gets no layout params from a container and stays
        // unattached.
        return inflate(layoutInflater, null, false);
    }

    public static ToolbarTitleFrameBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates without attaching so bind runs on the layout's own root. When z is true,
        // viewGroup must be non-null because the root is then added to it.
        View inflate = layoutInflater.inflate(LayoutIds.toolbarTitleFrame, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }
}
