/*
 * Binds a RelativeLayout root holding a title TextView and an included detail row wrapped by
 * ProgressBarBinding. bind checks the title, then the detail row, and throws a
 * NullPointerException naming whichever ID is missing first. TabbedComposeBinding uses it for its
 * top section.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class RelativeTextBinding {
    /**
     * Not a separate child: bind stores the root here as well as in rootView.
     */
    public final RelativeLayout container;
    public final ProgressBarBinding detailRow;
    private final RelativeLayout rootView;
    public final TextView titleText;

    private RelativeTextBinding(RelativeLayout rootView, TextView titleText, ProgressBarBinding detailRow, RelativeLayout container) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.detailRow = detailRow;
        this.container = container;
    }

    public static RelativeTextBinding bind(View rootView) {
        int id = ResourceIds.titleTextId;
        TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
        if (titleText != null) {
            id = ResourceIds.detailRowId;
            View detailView = ViewFinder.findChildViewById(rootView, id);
            if (detailView != null) {
                // Any failure inside ProgressBarBinding.bind propagates before the root is cast to
                // RelativeLayout.
                ProgressBarBinding detailBinding = ProgressBarBinding.bind(detailView);
                return new RelativeTextBinding((RelativeLayout) rootView,
                        titleText,
                        detailBinding,
                        (RelativeLayout) rootView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public RelativeLayout getRootView() {
        return rootView;
    }
}
