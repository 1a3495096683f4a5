/*
 * Wraps a LinearLayout root and its one required RelativeLayout child with id content_layout. bind
 * returns the holder, or throws a NullPointerException naming content_layout when that child is
 * absent.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class RelativeContainerBinding {
    private final LinearLayout rootView;
    public final RelativeLayout contentLayout;

    private RelativeContainerBinding(LinearLayout rootView, RelativeLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    public static RelativeContainerBinding bind(View rootView) {
        int id = ResourceIds.content_layout;
        RelativeLayout contentLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
        if (contentLayout != null) {
            // The root cast happens after the child is found, so a wrong root type surfaces as
            // ClassCastException rather than as a missing view.
            return new RelativeContainerBinding((LinearLayout) rootView, contentLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
