/*
 * Binds the singleText layout, whose root is itself a TextView, so no child lookup is needed.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;

public final class TextViewBinding {
    private final TextView rootView;
    public final TextView textView;

    private TextViewBinding(TextView textView, TextView textView2) {
        this.rootView = textView;
        this.textView = textView2;
    }

    public static TextViewBinding bind(View view) {
        if (view != null) {
            TextView textView = (TextView) view;
            // The same view fills both rootView and textView, so either field reaches the one
            // TextView; a root that is not a TextView throws ClassCastException.
            return new TextViewBinding(textView, textView);
        }
        // Only a null view reaches this line.
        throw new NullPointerException("rootView");
    }

    public static TextViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutIds.singleText, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public TextView getRootView() {
        return this.rootView;
    }
}
