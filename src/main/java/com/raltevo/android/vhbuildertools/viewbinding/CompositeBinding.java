/*
 * Binds a ConstraintLayout root made of three includes (header, body and footer), each wrapped in
 * its own binding type. bind finds the include roots by id in that order and builds each nested
 * binding right after its root is found, so the header's binding is built before the body is even
 * looked up. inflate builds the composite layout and passes it to bind.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class CompositeBinding {
    private final ConstraintLayout rootView;

    public final CardImageBinding headerBinding;

    public final CardViewBinding bodyBinding;

    public final FlightTimelineBinding footerBinding;

    private CompositeBinding(ConstraintLayout rootView, CardImageBinding headerBinding, CardViewBinding bodyBinding, FlightTimelineBinding footerBinding) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.bodyBinding = bodyBinding;
        this.footerBinding = footerBinding;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CompositeBinding bind(View rootView) {

        int id;
        missingId: {
            id = ResourceIds.compositeHeader;
            View headerView = ViewFinder.find(rootView, id);
            if (headerView != null) {
                // This is built before the next lookup, so if this call throws, the body and
                // footer are never looked up.
                CardImageBinding headerBinding = CardImageBinding.bind(headerView);
                id = ResourceIds.compositeBody;
                View bodyView = ViewFinder.find(rootView, id);
                if (bodyView != null) {
                    // CardViewBinding.bind only checks for null and casts, so the body include's
                    // root must itself be a CardView.
                    CardViewBinding bodyBinding = CardViewBinding.bind(bodyView);
                    id = ResourceIds.compositeFooter;
                    View footerView = ViewFinder.find(rootView, id);
                    if (footerView != null) {
                        FlightTimelineBinding footerBinding = FlightTimelineBinding.bind(footerView);
                        // This is reached only when all three include roots exist, and the cast
                        // requires a ConstraintLayout root.
                        return new CompositeBinding((ConstraintLayout) rootView, headerBinding, bodyBinding, footerBinding);
                    }
                }
            }
            break missingId;
        }

        // id is the last one assigned, which is the include that was not found.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static CompositeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int id = LayoutIds.composite;
        // Same attach rule as the other bindings: parent must be non-null when attachToParent is
        // true, because addView is called on it.
        View rootView = inflater.inflate(id, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
