/*
 * Binds an already-inflated view whose root is a RelativeLayout and whose included content view is
 * wrapped in a ProgressBarBinding. There is no inflate method, so callers supply the view, as
 * OffersScreenBinding does for its bottom panel.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.RelativeLayout;

import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class FooterIncludeBinding {
    private final RelativeLayout rootView;

    public final ProgressBarBinding contentBinding;
    public final RelativeLayout containerLayout;

    private FooterIncludeBinding(
            RelativeLayout rootView,
            ProgressBarBinding contentBinding,
            RelativeLayout containerLayout) {
        this.rootView = rootView;
        this.contentBinding = contentBinding;
        this.containerLayout = containerLayout;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FooterIncludeBinding bind(View rootView) {
        int id;

        // A missing required view breaks out to the exception below.
        missingId: {
            id = ResourceIds.footerContent;
            View content = ViewFinder.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            // Binding the nested content only after the null check means a missing include is
            // reported under this layout's id rather than failing inside the nested bind.
            ProgressBarBinding contentBinding = ProgressBarBinding.bind(content);

            // The root is cast rather than looked up, so a non-RelativeLayout root throws
            // ClassCastException.
            RelativeLayout containerLayout = (RelativeLayout) rootView;

            // The same RelativeLayout fills both the root and containerLayout, so getRoot() and
            // containerLayout return the same object.
            return new FooterIncludeBinding(containerLayout, contentBinding, containerLayout);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
