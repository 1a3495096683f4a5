/*
 * Binds a screen layout rooted at a CoordinatorLayout to typed fields. bind looks up fifteen
 * children of the given root by resource id in a fixed order. Six of them (toolbar, empty state,
 * section, state, info, footer) are wrapped in their own nested bindings as soon as they are
 * found. The first missing child stops the chain and throws a NullPointerException that names its
 * resource. inflate inflates the layout and hands the result to bind, so both entry points run the
 * same checks, and getRoot returns the root the lookups ran against.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Immutable holder: every field is final, assigned once in the private constructor, and non-null
 * because bind refuses to construct until each lookup has succeeded.
 */
public final class CoordinatorScreenBinding {
    @NonNull
    public final AppBarLayout appBar;

    /**
     * Nested binding built from the footer child, which is the last lookup in bind, so a missing
     * footer is reported only after all fourteen earlier views resolved.
     */
    @NonNull
    public final RecyclerListBinding3 footerBinding;

    @NonNull
    public final ComposeView headerCompose;

    @NonNull
    public final EmptyStateBinding emptyStateBinding;

    @NonNull
    public final ComposeView firstCompose;

    @NonNull
    public final ComposeView secondCompose;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Built by passing the state child to DetailCardBinding.bind; any exception that call throws
     * propagates out of this bind unchanged and stops the remaining lookups.
     */
    @NonNull
    public final DetailCardBinding stateBinding;

    @NonNull
    public final PairRowBinding infoBinding;

    @NonNull
    public final LinearListBinding sectionBinding;

    /**
     * The toolbar child is held only through this nested binding, never as a raw View field.
     */
    @NonNull
    public final RecyclerListBinding toolbarBinding;

    @NonNull
    public final Button retryButton;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * The view passed to bind, cast to CoordinatorLayout; private and exposed only through
     * getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ComposeView thirdCompose;

    /**
     * Each lookup sits inside the success branch of the previous one, so views resolve strictly in
     * source order and nested bindings are built as soon as their container is found. When a
     * lookup yields null, its else-branch stores that lookup's id and control falls out of every
     * enclosing if to the shared throw at the end. Example: if header, toolbar and empty state
     * resolve but firstCompose is null, id becomes firstComposeId, the later eleven lookups never
     * run, and the message names that resource. A found view of another class throws
     * ClassCastException at its cast instead.
     */
    @NonNull
    public static CoordinatorScreenBinding bind(@NonNull View view) {
        // id starts as the header id, so when the very first lookup fails no else-branch runs and
        // the message still names the header.
        int id = ResourceIds.screenHeaderCompose;
        ComposeView headerCompose = (ComposeView) ViewFinder.findRequiredView(view, id);
        if (headerCompose != null) {
            int toolbarId = ResourceIds.screenToolbar;
            View toolbar = ViewFinder.findRequiredView(view, toolbarId);
            if (toolbar != null) {
                // The nested toolbar binding is created before any later lookup, so its own checks
                // run even if a view further down turns out to be missing.
                RecyclerListBinding toolbarBinding = RecyclerListBinding.bind(toolbar);
                int emptyStateId = ResourceIds.screenEmptyState;
                View emptyState = ViewFinder.findRequiredView(view, emptyStateId);
                if (emptyState != null) {
                    // EmptyStateBinding.bind checks the empty-state subtree itself and throws its
                    // own NullPointerException naming the inner missing id, ending this chain
                    // before firstCompose is looked up.
                    EmptyStateBinding emptyStateBinding = EmptyStateBinding.bind(emptyState);
                    int firstComposeId = ResourceIds.screenFirstCompose;
                    ComposeView firstCompose = (ComposeView) ViewFinder.findRequiredView(view, firstComposeId);
                    if (firstCompose != null) {
                        int secondComposeId = ResourceIds.screenSecondCompose;
                        ComposeView secondCompose = (ComposeView) ViewFinder.findRequiredView(view, secondComposeId);
                        if (secondCompose != null) {
                            int thirdComposeId = ResourceIds.screenThirdCompose;
                            ComposeView thirdCompose = (ComposeView) ViewFinder.findRequiredView(view, thirdComposeId);
                            if (thirdCompose != null) {
                                int scrollViewId = ResourceIds.screenScrollView;
                                NestedScrollView scrollView = (NestedScrollView) ViewFinder.findRequiredView(view, scrollViewId);
                                if (scrollView != null) {
                                    int contentLayoutId = ResourceIds.screenContentLayout;
                                    LinearLayout contentLayout = (LinearLayout) ViewFinder.findRequiredView(view, contentLayoutId);
                                    if (contentLayout != null) {
                                        int sectionId = ResourceIds.screenSection;
                                        View section = ViewFinder.findRequiredView(view, sectionId);
                                        if (section != null) {
                                            LinearListBinding sectionBinding = LinearListBinding.bind(section);
                                            int shimmerLayoutId = ResourceIds.screenShimmerLayout;
                                            ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewFinder.findRequiredView(view, shimmerLayoutId);
                                            if (shimmerLayout != null) {
                                                int stateId = ResourceIds.screenState;
                                                View state = ViewFinder.findRequiredView(view, stateId);
                                                if (state != null) {
                                                    DetailCardBinding stateBinding = DetailCardBinding.bind(state);
                                                    int infoId = ResourceIds.screenInfo;
                                                    View info = ViewFinder.findRequiredView(view, infoId);
                                                    if (info != null) {
                                                        PairRowBinding infoBinding = PairRowBinding.bind(info);
                                                        int appBarId = ResourceIds.screenAppBar;
                                                        AppBarLayout appBar = (AppBarLayout) ViewFinder.findRequiredView(view, appBarId);
                                                        if (appBar != null) {
                                                            int retryButtonId = ResourceIds.screenRetryButton;
                                                            Button retryButton = (Button) ViewFinder.findRequiredView(view, retryButtonId);
                                                            if (retryButton != null) {
                                                                int footerId = ResourceIds.screenFooter;
                                                                View footer = ViewFinder.findRequiredView(view, footerId);
                                                                if (footer != null) {
                                                                    RecyclerListBinding3 footerBinding = RecyclerListBinding3.bind(footer);
                                                                    // The root is cast to CoordinatorLayout only here,
                                                                    // after all children resolved. The constructor
                                                                    // arguments follow lookup order, not field
                                                                    // declaration order, so any new argument must match
                                                                    // the parameter list position.
                                                                    return new CoordinatorScreenBinding((CoordinatorLayout) view, headerCompose, toolbarBinding, emptyStateBinding, firstCompose, secondCompose, thirdCompose, scrollView, contentLayout, sectionBinding, shimmerLayout, stateBinding, infoBinding, appBar, retryButton, footerBinding);
                                                                }
                                                                // Reached only when the footer lookup yields null;
                                                                // the empty else-free path then drops to the shared
                                                                // throw below.
                                                                id = footerId;
                                                            } else {
                                                                id = retryButtonId;
                                                            }
                                                        } else {
                                                            id = appBarId;
                                                        }
                                                    } else {
                                                        id = infoId;
                                                    }
                                                } else {
                                                    id = stateId;
                                                }
                                            } else {
                                                id = shimmerLayoutId;
                                            }
                                        } else {
                                            id = sectionId;
                                        }
                                    } else {
                                        id = contentLayoutId;
                                    }
                                } else {
                                    id = scrollViewId;
                                }
                            } else {
                                id = thirdComposeId;
                            }
                        } else {
                            id = secondComposeId;
                        }
                    } else {
                        id = firstComposeId;
                    }
                } else {
                    id = emptyStateId;
                }
            } else {
                id = toolbarId;
            }
        }
        // getResources().getResourceName turns the stored id into its full resource name for the
        // message; it throws Resources.NotFoundException instead if the id is not a known
        // resource.
        String resourceName = view.getResources().getResourceName(id);
        // A missing view is reported by exception rather than a null return, so callers never
        // receive a partly bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with attachToRoot false so parent only supplies layout params, then attaches
     * explicitly with addView when attachToParent is true, which needs a non-null parent. bind
     * runs after attaching, so if it throws, the inflated view is already in parent.
     */
    @NonNull
    public static CoordinatorScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.coordinatorScreen, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Private so that instances come only from bind, after every argument was checked for null.
     */
    private CoordinatorScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull ComposeView headerCompose, @NonNull RecyclerListBinding toolbarBinding, @NonNull EmptyStateBinding emptyStateBinding, @NonNull ComposeView firstCompose, @NonNull ComposeView secondCompose, @NonNull ComposeView thirdCompose, @NonNull NestedScrollView scrollView, @NonNull LinearLayout contentLayout, @NonNull LinearListBinding sectionBinding, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull DetailCardBinding stateBinding, @NonNull PairRowBinding infoBinding, @NonNull AppBarLayout appBar, @NonNull Button retryButton, @NonNull RecyclerListBinding3 footerBinding) {
        this.rootView = rootView;
        this.headerCompose = headerCompose;
        this.toolbarBinding = toolbarBinding;
        this.emptyStateBinding = emptyStateBinding;
        this.firstCompose = firstCompose;
        this.secondCompose = secondCompose;
        this.thirdCompose = thirdCompose;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.sectionBinding = sectionBinding;
        this.shimmerLayout = shimmerLayout;
        this.stateBinding = stateBinding;
        this.infoBinding = infoBinding;
        this.appBar = appBar;
        this.retryButton = retryButton;
        this.footerBinding = footerBinding;
    }

    /**
     * Returns the exact view given to bind or produced by inflate, typed as CoordinatorLayout.
     */
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
