/*
 * Wraps a LinearLayout-rooted layout that holds a ComposeView and a FragmentContainerView, giving
 * typed references to both. inflate builds the layout and hands it to bind, which looks up each
 * child by ID and either returns a binding or throws NullPointerException naming the first ID it
 * could not find.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentContainerView;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class ComposeFragmentBinding {
    public final ComposeView composeView;
    public final FragmentContainerView fragmentContainer;
    private final LinearLayout root;
    private ComposeFragmentBinding(LinearLayout root, ComposeView composeView, FragmentContainerView fragmentContainer) {
        this.root = root;
        this.composeView = composeView;
        this.fragmentContainer = fragmentContainer;
    }

    /**
     * Looks up the ComposeView first and the fragment container second, and the throw names
     * whichever lookup failed first, so if both are absent the message names the ComposeView ID.
     * The root is cast to LinearLayout only after both lookups succeed.
     */
    public static ComposeFragmentBinding bind(View view) {
        int resourceId = -1;
        ComposeView composeView = (ComposeView) ViewFinder.find(view, ResourceIds.composeView);
        if (composeView != null) {
            FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewFinder.find(view, ResourceIds.fragmentContainer);
            if (fragmentContainerView != null) {
                return new ComposeFragmentBinding((LinearLayout) view, composeView, fragmentContainerView);
            }
            resourceId = ResourceIds.fragmentContainer;
        } else {
            resourceId = ResourceIds.composeView;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resourceId)));
    }

    public static ComposeFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with attach false returns the layout's own root rather than the parent, which
        // bind needs for its cast and lookups. Attaching is then done by hand, so viewGroup must
        // be non-null when z is true.
        View inflate = layoutInflater.inflate(LayoutIds.composeFragmentLayout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
