/*
 * Binds a RelativeLayout-rooted view to its one required TextView found under
 * ResourceIds.ERROR_TITLE. The TextView is exposed as titleText and the root through getRoot; a
 * missing child ends in a NullPointerException that names the ID.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class RelativeTitleBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final TextView titleText;

    private RelativeTitleBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    @NonNull
    public static RelativeTitleBinding bind(@NonNull View rootView) {
        int id = ResourceIds.ERROR_TITLE;
        TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
        if (titleText != null) {
            // The root must be a RelativeLayout; any other type throws ClassCastException once the
            // title view has been found.
            return new RelativeTitleBinding((RelativeLayout) rootView, titleText);
        } else {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
