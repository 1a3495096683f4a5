/*
 * Binds a ConstraintLayout root holding two required child views, looked up by first_view and
 * second_view. bind returns the binding or throws naming whichever id was missing first.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class PairViewBinding {
    public final View firstView;
    private final ConstraintLayout rootView;
    public final View secondView;

    private PairViewBinding(ConstraintLayout rootView, View view, View view2) {
        this.rootView = rootView;
        this.firstView = view;
        this.secondView = view2;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Neither child is cast, so any view class is accepted. If first_view is absent, the second
     * lookup never runs and i keeps first_view for the message.
     */
    public static PairViewBinding bind(View view) {
        int i = ResourceIds.first_view;
        View firstView = ViewFinder.findChildViewById(view, i);
        if (firstView != null) {
            i = ResourceIds.second_view;
            View secondView = ViewFinder.findChildViewById(view, i);
            if (secondView != null) {
                return new PairViewBinding((ConstraintLayout) view, firstView, secondView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
