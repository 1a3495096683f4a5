/*
 * Binds the tab pager screen under a LinearLayout root: a header RelativeLayout, a TabLayout, a
 * Toolbar, a ViewPager2, a bottom RelativeLayout, two icons and a title. bind looks these eight
 * children up in a fixed order and builds the binding only when all are present. Otherwise it
 * throws a NullPointerException naming the first id that is absent. inflate builds the tab pager
 * layout, optionally attaches it, and then binds.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;
import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding2 {
    private final LinearLayout rootView;

    public final RelativeLayout headerLayout;

    /**
     * bind sets up no link between tabLayout and pager; it only stores both references.
     */
    public final TabLayout tabLayout;

    public final Toolbar toolbar;

    public final ViewPager2 pager;

    public final RelativeLayout bottomLayout;

    public final ImageView iconStart;

    public final ImageView iconEnd;

    public final TextView titleText;

    private TabPagerBinding2(LinearLayout rootView, RelativeLayout headerLayout, TabLayout tabLayout, Toolbar toolbar, ViewPager2 pager, RelativeLayout bottomLayout, ImageView iconStart, ImageView iconEnd, TextView titleText) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.pager = pager;
        this.bottomLayout = bottomLayout;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.titleText = titleText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static TabPagerBinding2 bind(View rootView) {

        // id tracks the current lookup. For example, a layout with the header, tabs and toolbar
        // but no pager stops at ResourceIds.tabPager, and the bottom layout, icons and title are
        // never looked up.
        int id;
        missingId: {
            id = ResourceIds.tabHeader;
            RelativeLayout headerLayout = ViewFinder.find(rootView, id);
            if (headerLayout != null) {
                id = ResourceIds.tabLayout;
                TabLayout tabLayout = ViewFinder.find(rootView, id);
                if (tabLayout != null) {
                    id = ResourceIds.tabToolbar;
                    Toolbar toolbar = ViewFinder.find(rootView, id);
                    if (toolbar != null) {
                        id = ResourceIds.tabPager;
                        ViewPager2 pager = ViewFinder.find(rootView, id);
                        if (pager != null) {
                            id = ResourceIds.tabBottomLayout;
                            RelativeLayout bottomLayout = ViewFinder.find(rootView, id);
                            if (bottomLayout != null) {
                                id = ResourceIds.tabIconStart;
                                ImageView iconStart = ViewFinder.find(rootView, id);
                                if (iconStart != null) {
                                    id = ResourceIds.tabIconEnd;
                                    ImageView iconEnd = ViewFinder.find(rootView, id);
                                    if (iconEnd != null) {
                                        id = ResourceIds.tabTitle;
                                        TextView titleText = ViewFinder.find(rootView, id);
                                        if (titleText != null) {
                                            // The cast to LinearLayout comes last, so a root of
                                            // the wrong type is reported only when all eight
                                            // children exist.
                                            return new TabPagerBinding2((LinearLayout) rootView, headerLayout, tabLayout, toolbar, pager, bottomLayout, iconStart, iconEnd, titleText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static TabPagerBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int id = LayoutIds.tabPager;
        // parent is used only for layout params. It must be non-null when attachToParent is true,
        // because addView is called on it below.
        View rootView = inflater.inflate(id, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // Binding happens after attaching, so a missing view throws with the root already inside
        // parent.
        return bind(rootView);
    }
}
