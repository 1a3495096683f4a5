/*
 * Binds a layout made of a single ProgressBar, exposing that one view as both the root and the
 * progressBar field.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.ProgressBar;

public final class ProgressBarBinding {
    private final ProgressBar rootView;
    public final ProgressBar progressBar;

    private ProgressBarBinding(ProgressBar rootView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    public static ProgressBarBinding bind(View rootView) {
        // A null view fails fast with the message rootView; a view that is not a ProgressBar
        // throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root view is the progress bar itself.
        ProgressBar p = (ProgressBar) rootView;
        return new ProgressBarBinding(p, p);
    }

    public ProgressBar getRoot() {
        return rootView;
    }
}
