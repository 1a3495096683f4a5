/*
 * Wraps a layout whose root is itself a TextView, so there are no children to look up. bind
 * null-checks and casts the root, and inflate builds the text item layout and binds it.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;

public final class TextViewBinding2 {
    private final TextView rootView;

    public final TextView textView;

    private TextViewBinding2(TextView rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    public TextView getRoot() {
        return rootView;
    }

    public static TextViewBinding2 bind(View rootView) {
        if (rootView == null) throw new NullPointerException("rootView");
        // The same object is stored as both rootView and textView, so the two fields always refer
        // to one view.
        TextView textView = (TextView) rootView;
        return new TextViewBinding2((TextView) rootView, textView);
    }

    public static TextViewBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int id = LayoutIds.textItem;
        // parent supplies layout params only; attaching is done by addView below, which needs a
        // non-null parent when attachToParent is true.
        View rootView = inflater.inflate(id, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
