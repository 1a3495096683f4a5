/*
 * Wraps a loading bar layout. bind finds the bottomBarProgress child and hands it to
 * ProgressBarBinding, so this binding holds only the root and that nested binding.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;

import com.raltevo.android.vhbuildertools.appwiring.R;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

/**
 * Binds the loading bar of the main screen: a container around one progress bar.
 */
public final class BottomBarBinding {
    private final View rootView;
    public final ProgressBarBinding headerRow;

    private BottomBarBinding(View rootView, ProgressBarBinding headerRow) {
        this.rootView = rootView;
        this.headerRow = headerRow;
    }

    public View getRoot() {
        return rootView;
    }

    public static BottomBarBinding bind(View rootView) {
        // If the progress child is missing, bind throws with its resource name before
        // ProgressBarBinding.bind is reached.
        int id = R.id.bottomBarProgress;
        View progress = ViewFinder.findView(rootView, id);
        if (progress == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new BottomBarBinding(rootView, ProgressBarBinding.bind(progress));
    }
}
