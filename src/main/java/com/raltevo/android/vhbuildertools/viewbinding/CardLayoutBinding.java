/*
 * Holds typed references to the views of the card layout. inflate builds the layout and bind walks
 * it, looking up each required child by id and failing with the resource name of the first one
 * that is absent. The root also serves as contentLayout, and the header and footer includes are
 * wrapped in their own bindings (ScrollDetailBinding, FooterIncludeBinding) as soon as their roots
 * are found. All fields are final and set once in the private constructor, so a binding can only
 * come from bind or inflate.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class CardLayoutBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout contentLayout;

    public final ScrollDetailBinding headerBinding;

    public final FooterIncludeBinding footerBinding;

    public final CardView cardView;

    public final View dividerView;

    public final View bottomView;

    private CardLayoutBinding(ConstraintLayout rootView, ConstraintLayout contentLayout, ScrollDetailBinding headerBinding, FooterIncludeBinding footerBinding, CardView cardView, View dividerView, View bottomView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.headerBinding = headerBinding;
        this.footerBinding = footerBinding;
        this.cardView = cardView;
        this.dividerView = dividerView;
        this.bottomView = bottomView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CardLayoutBinding bind(View rootView) {

        // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException straight away. This same object is later passed as both rootView and
        // contentLayout.
        ConstraintLayout constraintLayoutView = (ConstraintLayout) rootView;

        // id always holds the last id looked up, and the nested checks stop at the first null, so
        // on failure it names exactly the missing view. For example, if the header and footer are
        // found but the card container is not, the message reports cardContainer.
        int id;
        missingId: {
            id = ResourceIds.headerInclude;
            View headerView = ViewFinder.find(rootView, id);
            if (headerView != null) {
                // The header include is bound before the footer is looked up, so the nested
                // binding already exists when the later lookups run.
                ScrollDetailBinding headerBinding = ScrollDetailBinding.bind(headerView);
                id = ResourceIds.footerInclude;
                View footerView = ViewFinder.find(rootView, id);
                if (footerView != null) {
                    FooterIncludeBinding footerBinding = FooterIncludeBinding.bind(footerView);
                    id = ResourceIds.cardContainer;
                    CardView cardView = ViewFinder.find(rootView, id);
                    if (cardView != null) {
                        id = ResourceIds.cardDivider;
                        View dividerView = ViewFinder.find(rootView, id);
                        if (dividerView != null) {
                            id = ResourceIds.cardBottom;
                            View bottomView = ViewFinder.find(rootView, id);
                            if (bottomView != null) {
                                return new CardLayoutBinding((ConstraintLayout) rootView, constraintLayoutView, headerBinding, footerBinding, cardView, dividerView, bottomView);
                            }
                        }
                    }
                }
            }
            // Whether control leaves by this break or by falling out of a failed check, it ends up
            // at the throw below.
            break missingId;
        }

        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static CardLayoutBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is never
        // attached.
        return inflate(inflater, null, false);
    }

    public static CardLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int id = LayoutIds.cardLayout;
        // Passing false still lets the inflater use parent to build layout params. Attaching is
        // done separately below, so parent must be non-null when attachToParent is true.
        View rootView = inflater.inflate(id, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
