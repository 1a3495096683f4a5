package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of the header pane that the label layout includes; its views are looked up by nobody,
 * so only the root is held.
 */
public final class HeaderBinding {
    @NonNull
    private final View rootView;

    private HeaderBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderBinding bind(@NonNull View rootView) {
        if (rootView == null) throw new NullPointerException("rootView");
        return new HeaderBinding(rootView);
    }
}
