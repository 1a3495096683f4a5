/*
 * Binds a CoordinatorLayout screen with three ComposeViews, a TabLayout, a ViewPager2 and two
 * included sections: a top section bound by RelativeTextBinding and a footer bound by
 * FooterIncludeBinding. inflate builds the tree with no parent, inflateAndAttach accepts one, and
 * both end in bind. bind resolves seven children in a fixed order and throws a
 * NullPointerException naming the first missing ID.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;
import com.google.android.material.tabs.TabLayout;

public final class TabbedComposeBinding {
    public final FooterIncludeBinding bottomSection;
    public final ComposeView firstCompose;
    private final CoordinatorLayout rootView;
    public final ComposeView secondCompose;
    public final ComposeView thirdCompose;
    public final RelativeTextBinding topSection;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    private TabbedComposeBinding(CoordinatorLayout rootView,
                                 ComposeView firstCompose,
                                 ComposeView secondCompose,
                                 ComposeView thirdCompose,
                                 RelativeTextBinding topSection,
                                 FooterIncludeBinding bottomSection,
                                 TabLayout tabLayout,
                                 ViewPager2 viewPager) {
        this.rootView = rootView;
        this.firstCompose = firstCompose;
        this.secondCompose = secondCompose;
        this.thirdCompose = thirdCompose;
        this.topSection = topSection;
        this.bottomSection = bottomSection;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * The order is first, second and third compose views, top section, footer, tab layout, view
     * pager, and id is reassigned before each lookup so it marks the failure point. For example,
     * if secondComposeId is absent, firstCompose was found, id equals secondComposeId, and neither
     * included section is bound.
     */
    public static TabbedComposeBinding bind(View rootView) {
        int id = ResourceIds.firstComposeId;
        ComposeView firstCompose = (ComposeView) ViewFinder.findChildViewById(rootView, id);
        if (firstCompose != null) {
            id = ResourceIds.secondComposeId;
            ComposeView secondCompose = (ComposeView) ViewFinder.findChildViewById(rootView, id);
            if (secondCompose != null) {
                id = ResourceIds.thirdComposeId;
                ComposeView thirdCompose = (ComposeView) ViewFinder.findChildViewById(rootView, id);
                if (thirdCompose != null) {
                    id = ResourceIds.topSectionId;
                    View topView = ViewFinder.findChildViewById(rootView, id);
                    if (topView != null) {
                        // RelativeTextBinding.bind requires its own title and detail row and casts
                        // this child to RelativeLayout. An incomplete top section therefore throws
                        // with an inner ID, such as titleTextId or detailRowId, rather than
                        // topSectionId.
                        RelativeTextBinding topBinding = RelativeTextBinding.bind(topView);
                        // Uses footerSectionId, the same ID ToolbarScreenBinding uses for its
                        // footer.
                        id = ResourceIds.footerSectionId;
                        View bottomView = ViewFinder.findChildViewById(rootView, id);
                        if (bottomView != null) {
                            FooterIncludeBinding bottomBinding = FooterIncludeBinding.bind(bottomView);
                            id = ResourceIds.tabLayoutId;
                            TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(rootView, id);
                            if (tabLayout != null) {
                                id = ResourceIds.viewPagerId;
                                ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(rootView, id);
                                if (viewPager != null) {
                                    return new TabbedComposeBinding((CoordinatorLayout) rootView,
                                            firstCompose,
                                            secondCompose,
                                            thirdCompose,
                                            topBinding,
                                            bottomBinding,
                                            tabLayout,
                                            viewPager);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passes a null parent and false, so the root gets no layout params from a parent and nothing
     * is attached.
     */
    public static TabbedComposeBinding inflate(LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    /**
     * Inflates against parent with attachToRoot false and adds the view afterwards only when
     * attachToParent is true, so parent must be non-null in that case.
     */
    public static TabbedComposeBinding inflateAndAttach(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.tabbedComposeLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public CoordinatorLayout getRootView() {
        return rootView;
    }
}
