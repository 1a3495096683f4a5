/*
 * Wraps the offers screen layout, whose root is a RelativeLayout, in typed fields for its views
 * and nested bindings. inflate creates the layout and calls bind. bind checks each required id in
 * sequence and hands each included view to the matching binding's bind method as soon as it is
 * found. It throws a NullPointerException naming the first id whose view is absent. The header,
 * summary and footer includes become RootOnlyBinding, RecyclerTextBinding and CardDetailsBinding,
 * and the bottom panel becomes a FooterIncludeBinding. The plain views are stored directly.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;
import com.mivazo.frequentflyer.scenes.offers.StretchableScrollView;

public final class OffersScreenBinding {
    private final RelativeLayout rootView;

    /**
     * These include fields hold nested binding objects built in bind, not the included views
     * themselves.
     */
    public final RootOnlyBinding headerInclude;
    public final RecyclerTextBinding summaryInclude;
    public final RelativeLayout contentContainer;
    public final CardDetailsBinding footerInclude;
    public final LottieAnimationView animationView;
    public final ImageView backgroundImage;
    public final View overlayView;
    public final StretchableScrollView scrollView;
    public final Toolbar toolbar;
    public final View dividerView;
    public final FooterIncludeBinding bottomPanelInclude;

    private OffersScreenBinding(
            RelativeLayout rootView,
            RootOnlyBinding headerInclude,
            RecyclerTextBinding summaryInclude,
            RelativeLayout contentContainer,
            CardDetailsBinding footerInclude,
            LottieAnimationView animationView,
            ImageView backgroundImage,
            View overlayView,
            StretchableScrollView scrollView,
            Toolbar toolbar,
            View dividerView,
            FooterIncludeBinding bottomPanelInclude) {
        this.rootView = rootView;
        this.headerInclude = headerInclude;
        this.summaryInclude = summaryInclude;
        this.contentContainer = contentContainer;
        this.footerInclude = footerInclude;
        this.animationView = animationView;
        this.backgroundImage = backgroundImage;
        this.overlayView = overlayView;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.dividerView = dividerView;
        this.bottomPanelInclude = bottomPanelInclude;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * attachToRoot is false so bind receives the screen's own root. A true attachToParent then
     * adds it to parent, which must be non-null.
     */
    public static OffersScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(LayoutIds.offersScreen, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static OffersScreenBinding bind(View rootView) {
        int id;

        // A missing required view breaks out to the exception below.
        missingId: {
            // Each include is wrapped right after its null check, so an exception from a nested
            // bind stops this method before any later ids are examined.
            id = ResourceIds.offersHeaderInclude;
            View headerInclude = ViewFinder.findChildViewById(rootView, id);
            if (headerInclude == null) {
                break missingId;
            }
            RootOnlyBinding bindHeaderInclude = RootOnlyBinding.bind(headerInclude);

            id = ResourceIds.offersSummaryInclude;
            View summaryInclude = ViewFinder.findChildViewById(rootView, id);
            if (summaryInclude == null) {
                break missingId;
            }
            RecyclerTextBinding bindSummaryInclude = RecyclerTextBinding.bind(summaryInclude);

            // The root is cast here, between lookups, so a root that is not a RelativeLayout fails
            // with ClassCastException before the footer and later ids are checked. It is stored as
            // both the root and contentContainer.
            RelativeLayout contentContainer = (RelativeLayout) rootView;

            id = ResourceIds.offersFooterInclude;
            View footerInclude = ViewFinder.findChildViewById(rootView, id);
            if (footerInclude == null) {
                break missingId;
            }
            CardDetailsBinding bindFooterInclude = CardDetailsBinding.bind(footerInclude);

            id = ResourceIds.offersAnimationView;
            // Stored in the animationView field. The local name differs from the field but refers
            // to the same view.
            LottieAnimationView carouselView = (LottieAnimationView) ViewFinder.findChildViewById(rootView, id);
            if (carouselView == null) {
                break missingId;
            }

            id = ResourceIds.offersBackgroundImage;
            ImageView backgroundImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = ResourceIds.offersOverlayView;
            View overlayView = ViewFinder.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }

            id = ResourceIds.offersScrollView;
            StretchableScrollView scrollView = (StretchableScrollView) ViewFinder.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ResourceIds.offersToolbar;
            // Stored in the toolbar field.
            Toolbar topBar = (Toolbar) ViewFinder.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = ResourceIds.offersDividerView;
            View dividerView = ViewFinder.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = ResourceIds.offersBottomPanelInclude;
            View bottomPanelInclude = ViewFinder.findChildViewById(rootView, id);
            if (bottomPanelInclude == null) {
                break missingId;
            }
            // FooterIncludeBinding.bind throws its own NullPointerException if its content view is
            // missing, so the message can name that inner id rather than one from this layout.
            FooterIncludeBinding bindBottomPanelInclude = FooterIncludeBinding.bind(bottomPanelInclude);

            // contentContainer appears twice, so getRoot() and contentContainer return the same
            // object.
            return new OffersScreenBinding(contentContainer, bindHeaderInclude, bindSummaryInclude, contentContainer, bindFooterInclude, carouselView, backgroundImage, overlayView, scrollView, topBar, dividerView, bindBottomPanelInclude);
        }
        // Reached only by a break, with id naming the first missing view of this layout.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
