/*
 * Binds a scrolling detail screen whose root is a ScrollView, exposing its images, texts, two
 * inner ConstraintLayouts and three included sub-layouts. bind walks a long chain of lookups in a
 * fixed order; each of the three includes is wrapped at once with its own binding class
 * (GuidelineFormBinding, LabelBinding, ProgressPanelBinding), so a gap inside an include fails in
 * that class's bind. A missing direct child ends the chain and throws with that view's resource
 * name. Only bind creates instances, and every field is final afterwards.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class ScrollDetailBinding {

    public final ImageView headerImage;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout actionLayout;

    public final TextView labelText;

    public final ImageView iconImage;

    public final TextView subtitleText;

    public final TextView priceText;

    public final TextView descriptionText;

    public final TextView dateText;

    public final TextView statusText;

    public final TextView footerText;

    /**
     * The root cast to ScrollView, so it is the same object stored in rootView.
     */
    public final ScrollView scrollView;

    /**
     * Wrapped binding for an included sub-layout, created while the outer bind runs rather than on
     * first access.
     */
    public final GuidelineFormBinding includedBlock;

    public final LabelBinding footerBlock;

    /**
     * Its bind needs every progress-panel child to exist, so an incomplete include fails the whole
     * outer bind.
     */
    public final ProgressPanelBinding progressBlock;

    private final ScrollView rootView;

    /**
     * Parameters follow the lookup order in bind; a view added to the chain must be placed at the
     * matching position here and in the constructor call.
     */
    private ScrollDetailBinding(
            @NonNull ScrollView rootView,
            @NonNull ImageView headerImage,
            @NonNull ScrollView scrollView,
            @NonNull TextView labelText,
            @NonNull ImageView iconImage,
            @NonNull TextView subtitleText,
            @NonNull TextView priceText,
            @NonNull TextView descriptionText,
            @NonNull TextView dateText,
            @NonNull TextView statusText,
            @NonNull GuidelineFormBinding includedBlock,
            @NonNull TextView footerText,
            @NonNull ConstraintLayout contentLayout,
            @NonNull LabelBinding footerBlock,
            @NonNull ConstraintLayout actionLayout,
            @NonNull ProgressPanelBinding progressBlock
    ) {
        this.rootView = rootView;
        this.headerImage = headerImage;
        this.scrollView = scrollView;
        this.labelText = labelText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.descriptionText = descriptionText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.includedBlock = includedBlock;
        this.footerText = footerText;
        this.contentLayout = contentLayout;
        this.footerBlock = footerBlock;
        this.actionLayout = actionLayout;
        this.progressBlock = progressBlock;
    }

    @NonNull
    public static ScrollDetailBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup so that a failed chain reports the first missing view's
        // ID.
        int id;
        id = ResourceIds.detailHeaderImage;
        @Nullable ImageView headerImage = ViewFinder.findChildView(rootView, id);
        if (headerImage != null) {
            // Cast right after the first lookup, so a root that is not a ScrollView throws
            // ClassCastException before most children are checked.
            ScrollView scrollView = (ScrollView) rootView;
            id = ResourceIds.detailLabelText;
            @Nullable TextView labelText = ViewFinder.findChildView(rootView, id);
            if (labelText != null) {
                id = ResourceIds.detailIconImage;
                @Nullable ImageView iconImage = ViewFinder.findChildView(rootView, id);
                if (iconImage != null) {
                    id = ResourceIds.detailSubtitleText;
                    @Nullable TextView subtitleText = ViewFinder.findChildView(rootView, id);
                    if (subtitleText != null) {
                        id = ResourceIds.detailPriceText;
                        @Nullable TextView priceText = ViewFinder.findChildView(rootView, id);
                        if (priceText != null) {
                            id = ResourceIds.detailDescriptionText;
                            @Nullable TextView descriptionText = ViewFinder.findChildView(rootView, id);
                            if (descriptionText != null) {
                                id = ResourceIds.detailDateText;
                                @Nullable TextView dateText = ViewFinder.findChildView(rootView, id);
                                if (dateText != null) {
                                    id = ResourceIds.detailStatusText;
                                    @Nullable TextView statusText = ViewFinder.findChildView(rootView, id);
                                    if (statusText != null) {
                                        id = ResourceIds.detailIncludedBlock;
                                        @Nullable View includedBlock = ViewFinder.findChildView(rootView, id);
                                        if (includedBlock != null) {
                                            // The include is bound before the footer text is
                                            // looked up, so an error inside it comes first.
                                            GuidelineFormBinding binding_includedBlock = GuidelineFormBinding.bind(includedBlock);

                                            id = ResourceIds.detailFooterText;
                                            @Nullable TextView footerText = ViewFinder.findChildView(rootView, id);
                                            if (footerText != null) {
                                                id = ResourceIds.detailContentLayout;
                                                // Unlike the root-cast layouts in the other
                                                // bindings, this ConstraintLayout is a looked-up
                                                // child, and so is actionLayout below.
                                                @Nullable ConstraintLayout contentLayout = ViewFinder.findChildView(rootView, id);
                                                if (contentLayout != null) {
                                                    id = ResourceIds.detailFooterBlock;
                                                    @Nullable View footerBlock = ViewFinder.findChildView(rootView, id);
                                                    if (footerBlock != null) {
                                                        // An incomplete label include throws from
                                                        // LabelBinding before actionLayout is checked.
                                                        LabelBinding binding_footerBlock = LabelBinding.bind(footerBlock);

                                                        id = ResourceIds.detailActionLayout;
                                                        @Nullable ConstraintLayout actionLayout = ViewFinder.findChildView(rootView, id);
                                                        if (actionLayout != null) {
                                                            id = ResourceIds.detailProgressBlock;
                                                            @Nullable View progressBlock = ViewFinder.findChildView(rootView, id);
                                                            if (progressBlock != null) {
                                                                // The last lookup; ProgressPanelBinding.bind can
                                                                // still throw with an ID from inside the include.
                                                                ProgressPanelBinding binding_progressBlock = ProgressPanelBinding.bind(progressBlock);

                                                                // The root is passed twice, once cast again here and
                                                                // once as the scrollView cast earlier.
                                                                return new ScrollDetailBinding(
                                                                        (ScrollView) rootView,
                                                                        headerImage,
                                                                        scrollView,
                                                                        labelText,
                                                                        iconImage,
                                                                        subtitleText,
                                                                        priceText,
                                                                        descriptionText,
                                                                        dateText,
                                                                        statusText,
                                                                        binding_includedBlock,
                                                                        footerText,
                                                                        contentLayout,
                                                                        binding_footerBlock,
                                                                        actionLayout,
                                                                        binding_progressBlock
                                                                );
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup among the direct children; errors inside includes are
        // thrown by the nested bind calls instead.
        @NonNull String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
