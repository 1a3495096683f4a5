package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.TextView;

/**
 * The header section of ScrollShimmerBinding: a single TextView, which is both the root and the
 * header text.
 */
public final class ScrollHeaderBinding {
    private final TextView rootView;

    public final TextView headerText;

    private ScrollHeaderBinding(TextView rootView, TextView headerText) {
        this.rootView = rootView;
        this.headerText = headerText;
    }

    public TextView getRoot() {
        return rootView;
    }

    public static ScrollHeaderBinding bind(View rootView) {
        if (rootView == null) throw new NullPointerException("rootView");
        TextView headerText = (TextView) rootView;
        return new ScrollHeaderBinding(headerText, headerText);
    }
}
