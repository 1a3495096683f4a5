/*
 * Builds or wraps the details_panel layout, whose root is a LinearLayout, and keeps its six child
 * views in public final fields. inflate creates the tree from the layout resource, optionally adds
 * it to a parent, and then hands it to bind. bind can also be called alone for a tree inflated
 * elsewhere; it searches each ID in turn and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltevo.android.vhbuildertools.views.ViewFinder;
import com.raltevo.android.vhbuildertools.res.R;

public final class DetailsPanelBinding {
    private final LinearLayout root;

    /**
     * divider and separator are typed as plain View, so whatever widget class the layout uses for
     * them is accepted without a cast.
     */
    public final View divider;
    public final TextView labelText;
    public final TextView valueText;
    public final TextView statusText;
    public final View separator;
    public final TextView footerText;

    private DetailsPanelBinding(LinearLayout root,
                                View divider,
                                TextView labelText,
                                TextView valueText,
                                TextView statusText,
                                View separator,
                                TextView footerText) {
        this.root = root;
        this.divider = divider;
        this.labelText = labelText;
        this.valueText = valueText;
        this.statusText = statusText;
        this.separator = separator;
        this.footerText = footerText;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Passing parent with attachToRoot false lets LayoutInflater build layout params suited to
     * parent while leaving the tree detached. parent may be null only when attachToParent is
     * false, because addView is called on it otherwise.
     */
    public static DetailsPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        View view = inflater.inflate(R.layout.details_panel, parent, false);
        if (attachToParent) {
            // addView runs before bind, so if bind throws, the inflated view is already attached
            // to parent.
            parent.addView(view);
        }
        return bind(view);
    }

    public static DetailsPanelBinding bind(View view) {
        int id;

        id = R.id.divider;
        // No cast is applied, so only a missing view can make this step fail.
        View divider = ViewFinder.findChildViewById(view, id);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.label_text;
        TextView labelText = (TextView) ViewFinder.findChildViewById(view, id);
        if (labelText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.value_text;
        TextView valueText = (TextView) ViewFinder.findChildViewById(view, id);
        if (valueText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.status_text;
        TextView statusText = (TextView) ViewFinder.findChildViewById(view, id);
        if (statusText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.separator;
        View separator = ViewFinder.findChildViewById(view, id);
        if (separator == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.footer_text;
        TextView footerText = (TextView) ViewFinder.findChildViewById(view, id);
        if (footerText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        // The root is cast last. A root that is not a LinearLayout throws ClassCastException here,
        // after all six children were found.
        return new DetailsPanelBinding((LinearLayout) view, divider, labelText, valueText, statusText, separator, footerText);
    }
}
