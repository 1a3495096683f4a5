/*
 * Binds a layout whose root is itself a TextView, so no child lookup takes place and the same view
 * fills both fields.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Layout containing a single TextView as the root element.
 */
public final class TextOnlyBinding {

    private final TextView rootView;
    public final TextView textView;

    private TextOnlyBinding(TextView rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    public static TextOnlyBinding bind(View view) {
        // The explicit check is needed because casting null to TextView succeeds and would
        // otherwise yield a binding that holds nulls.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // Any root that is not a TextView throws ClassCastException here.
        return new TextOnlyBinding((TextView) view, (TextView) view);
    }

    /**
     * parent must be non-null when attachToRoot is true.
     */
    public static TextOnlyBinding inflate(LayoutInflater inflater,
                                                 ViewGroup parent, boolean attachToRoot) {
        int id = com.raltevo.android.vhbuildertools.appwiring.LayoutIds.textOnly;
        View view = inflater.inflate(id, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    public TextView getRootView() {
        return rootView;
    }
}
