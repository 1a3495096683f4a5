/*
 * Wraps a layout whose root is a single TextView, so there is no child lookup: bind casts the
 * given view and stores it as both rootView and textView, and inflate builds
 * LayoutIds.singleTextView before calling bind.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;

public final class TextViewBinding3 {

    public final TextView textView;

    private final TextView rootView;

    private TextViewBinding3(@NonNull TextView rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @NonNull
    public static TextViewBinding3 bind(@NonNull View rootView) {
        // Needed because casting null succeeds, so without this check a binding holding nulls
        // would be built; the message names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view type throws ClassCastException here.
        TextView textView = (TextView) rootView;
        return new TextViewBinding3(textView, textView);
    }

    @NonNull
    public static TextViewBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflated unattached; root must be non-null if attachToRoot is true, since addView is
        // then called on it.
        View rootView = inflater.inflate(LayoutIds.singleTextView, root, false);
        if (attachToRoot) {
            root.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public TextView getRootView() {
        return rootView;
    }

}
