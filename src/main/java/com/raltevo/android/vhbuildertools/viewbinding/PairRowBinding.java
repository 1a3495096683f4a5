/*
 * Binds a row layout whose LinearLayout root serves as the left container, plus one looked-up
 * right container. inflate creates the row and calls bind. bind throws a NullPointerException
 * naming the right container's id when that view is absent.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class PairRowBinding {
    private final LinearLayout rootView;

    public final LinearLayout leftContainer;
    public final LinearLayout rightContainer;

    private PairRowBinding(
            LinearLayout rootView,
            LinearLayout leftContainer,
            LinearLayout rightContainer) {
        this.rootView = rootView;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static PairRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(LayoutIds.pairRow, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static PairRowBinding bind(View rootView) {
        int id;

        // A missing required view breaks out to the exception below.
        missingId: {
            // No lookup: the root itself becomes leftContainer, so a non-LinearLayout root throws
            // ClassCastException before id is ever assigned.
            LinearLayout leftContainer = (LinearLayout) rootView;

            id = ResourceIds.pairRowRightContainer;
            LinearLayout rightContainer = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (rightContainer == null) {
                break missingId;
            }

            // leftContainer fills both the root and leftContainer, so getRoot() and leftContainer
            // are the same object. rightContainer is the only view checked by id.
            return new PairRowBinding(leftContainer, leftContainer, rightContainer);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
