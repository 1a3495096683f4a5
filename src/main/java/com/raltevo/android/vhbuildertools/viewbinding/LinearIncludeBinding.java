/*
 * Binds a LinearLayout root that contains one included header row, wrapped by a
 * ProgressBarBinding. bind throws a NullPointerException naming headerRowId when that child is
 * absent.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class LinearIncludeBinding {
    public final LinearLayout listContainer;
    public final ProgressBarBinding headerRow;
    private final LinearLayout rootView;

    private LinearIncludeBinding(LinearLayout rootView, ProgressBarBinding headerRow, LinearLayout listContainer) {
        this.rootView = rootView;
        this.headerRow = headerRow;
        this.listContainer = listContainer;
    }

    public static LinearIncludeBinding bind(View rootView) {
        int id = ResourceIds.headerRowId;
        View headerView = ViewFinder.findChildViewById(rootView, id);
        if (headerView != null) {
            ProgressBarBinding headerBinding = ProgressBarBinding.bind(headerView);
            // The root fills both rootView and listContainer, so the list container is the root
            // itself rather than a separate child. A root that is not a LinearLayout fails here
            // with ClassCastException.
            return new LinearIncludeBinding((LinearLayout) rootView,
                    headerBinding,
                    (LinearLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public LinearLayout getRootView() {
        return rootView;
    }
}
