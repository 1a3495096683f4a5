package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.res.ViewIds;

/**
 * Binding built only from two nested bindings, each found by its include id and bound with its own
 * bind.
 */
public final class TwoPaneBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AnimatedRowBinding firstPane;

    @NonNull
    public final RelativeTitleBinding secondPane;

    private TwoPaneBinding(@NonNull RelativeLayout rootView, @NonNull AnimatedRowBinding firstPane,
                           @NonNull RelativeTitleBinding secondPane) {
        this.rootView = rootView;
        this.firstPane = firstPane;
        this.secondPane = secondPane;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoPaneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(LayoutIds.twoPane, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwoPaneBinding bind(@NonNull View rootView) {
        int id;
        id = ViewIds.twoPaneFirstPane;
        View one = com.raltevo.android.vhbuildertools.viewutils.ViewFinder.find(rootView, id);
        if (one != null) {
            // The first pane is fully bound before the second is looked up, so errors inside it
            // surface before a missing second pane.
            AnimatedRowBinding first = AnimatedRowBinding.bind(one);
            id = ViewIds.twoPaneSecondPane;
            View two = com.raltevo.android.vhbuildertools.viewutils.ViewFinder.find(rootView, id);
            if (two != null) {
                RelativeTitleBinding second = RelativeTitleBinding.bind(two);
                return new TwoPaneBinding((RelativeLayout) rootView, first, second);
            }
        }
        // id still holds whichever pane id was tried last.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
