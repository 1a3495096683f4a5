/*
 * Binds a view whose root is a LinearLayout to four required children looked up by ResourceIds
 * constants. Only bind is provided, so the caller inflates the layout itself; bind throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class LinearListBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final RelativeLayout bottomLayout;

    /**
     * Not a child: bind stores the root view here as well as in rootLayout.
     */
    @NonNull
    public final LinearLayout headerLayout;

    /**
     * Found under SAVINGS_ACTIVITY_STATUS_TEXT; footerLayout comes from
     * SAVINGS_SUMMARY_DETAIL_LAYOUT and bottomLayout from SAVINGS_TRANSFER_TITLE.
     */
    @NonNull
    public final TextView emptyText;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final RecyclerView recyclerView;

    private LinearListBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout headerLayout, @NonNull RecyclerView recyclerView, @NonNull TextView emptyText, @NonNull LinearLayout footerLayout, @NonNull RelativeLayout bottomLayout) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.footerLayout = footerLayout;
        this.bottomLayout = bottomLayout;
    }

    @NonNull
    public static LinearListBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root of another type fails with ClassCastException
        // rather than with the missing-view message.
        LinearLayout headerLayout = (LinearLayout) rootView;
        int id = ResourceIds.SAVINGS_ACTIVITY_RECYCLER_VIEW;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = ResourceIds.SAVINGS_ACTIVITY_STATUS_TEXT;
            TextView emptyText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (emptyText != null) {
                id = ResourceIds.SAVINGS_SUMMARY_DETAIL_LAYOUT;
                LinearLayout footerLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                if (footerLayout != null) {
                    id = ResourceIds.SAVINGS_TRANSFER_TITLE;
                    RelativeLayout bottomLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
                    if (bottomLayout != null) {
                        return new LinearListBinding(headerLayout, headerLayout, recyclerView, emptyText, footerLayout, bottomLayout);
                    }
                }
            }
        }
        // id names the lookup that failed. Example: with the recycler view and the status text
        // present but no SAVINGS_SUMMARY_DETAIL_LAYOUT view, that ID is the one reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
