/*
 * Binds a LinearLayout header that holds a title text and an AppCompat Toolbar. Two inflate
 * overloads create the layout and then hand it to bind. bind requires both children and throws a
 * NullPointerException naming the first id it could not find.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class HeaderToolbarBinding {
    public final TextView titleText;
    public final Toolbar toolbar;
    private final LinearLayout rootView;

    private HeaderToolbarBinding(LinearLayout rootView, TextView titleText, Toolbar toolbar) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    /**
     * The title is looked up first. If it is missing, the exception names the title id and the
     * toolbar is never searched.
     */
    public static HeaderToolbarBinding bind(View view) {
        int resId = ResourceIds.headerToolbarTitle;
        TextView titleText = ViewFinder.findChildViewById(view, resId);
        if (titleText != null) {
            resId = ResourceIds.headerToolbarToolbar;
            Toolbar toolbar = ViewFinder.findChildViewById(view, resId);
            if (toolbar != null) {
                return new HeaderToolbarBinding((LinearLayout) view, titleText, toolbar);
            }
        }
        String missingId = view.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * This overload passes a null parent and false. The inflated root gets no layout params from a
     * parent and is never attached, which suits callers that set the view themselves.
     */
    public static HeaderToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HeaderToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false is always passed here, and the view is added afterwards only when asked. With
        // attachToParent true, parent must be non-null or addView fails.
        View view = inflater.inflate(LayoutIds.headerToolbar, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public LinearLayout getRootView() {
        return rootView;
    }
}
