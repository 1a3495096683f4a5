/*
 * Binds a tab layout and a view pager under a LinearLayout root, either on an existing view via
 * bind or on a freshly inflated one via inflate. bind fails with a NullPointerException naming the
 * first missing child.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.res.ViewIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;
import com.mivazo.frequentflyer.scenes.main.SwipeDisabledViewPager;
import com.mivazo.frequentflyer.scenes.offers.offerstab.myoffers.bubbletablayout.BubbleTabLayout;

public final class TabPagerBinding {
    private final LinearLayout rootView;
    public final BubbleTabLayout tabLayout;
    public final SwipeDisabledViewPager viewPager;

    private TabPagerBinding(LinearLayout linearLayout, BubbleTabLayout bubbleTabLayout, SwipeDisabledViewPager swipeDisabledViewPager) {
        this.rootView = linearLayout;
        this.tabLayout = bubbleTabLayout;
        this.viewPager = swipeDisabledViewPager;
    }

    /**
     * The tab layout is looked up first, so if both children are absent the message names
     * tabPagerTabLayout. Each cast is to the custom widget type, so a different view class under
     * either ID throws ClassCastException.
     */
    public static TabPagerBinding bind(View view) {
        int id = ViewIds.tabPagerTabLayout;
        BubbleTabLayout bubbleTabLayout = (BubbleTabLayout) ViewFinder.findChildViewById(view, id);
        if (bubbleTabLayout != null) {
            id = ViewIds.tabPagerViewPager;
            SwipeDisabledViewPager swipeDisabledViewPager = (SwipeDisabledViewPager) ViewFinder.findChildViewById(view, id);
            if (swipeDisabledViewPager != null) {
                return new TabPagerBinding((LinearLayout) view, bubbleTabLayout, swipeDisabledViewPager);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The view is inflated unattached and added to viewGroup only when z is true, before bind
     * runs. viewGroup must then be non-null.
     */
    public static TabPagerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(LayoutIds.tabPager, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the LinearLayout root passed to bind.
     */
    public LinearLayout getRoot() {
        return rootView;
    }
}
