/*
 * Inflates or binds a layout whose RelativeLayout root contains a ViewPager with id pager. The
 * root itself serves as contentLayout, so bind performs only one child lookup.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class PagerLayoutBinding {
    private final RelativeLayout rootView;
    public final RelativeLayout contentLayout;
    public final ViewPager pager;

    private PagerLayoutBinding(RelativeLayout rootView, RelativeLayout contentLayout, ViewPager pager) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.pager = pager;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the caller must add the root to a hierarchy
     * itself.
     */
    public static PagerLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PagerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only lends layout params here; attaching is done by addView below when requested,
        // which needs a non-null parent.
        View rootView = inflater.inflate(LayoutIds.pager_layout, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static PagerLayoutBinding bind(View rootView) {
        // The root is cast first, so a root that is not a RelativeLayout throws ClassCastException
        // before the pager is looked up.
        RelativeLayout contentLayout = (RelativeLayout) rootView;
        int id = ResourceIds.pager;
        ViewPager pager = (ViewPager) ViewFinder.findChildViewById(rootView, id);
        if (pager != null) {
            // rootView and contentLayout refer to the same object.
            return new PagerLayoutBinding(contentLayout, contentLayout, pager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
