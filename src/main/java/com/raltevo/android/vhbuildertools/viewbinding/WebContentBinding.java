package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.res.ViewIds;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds the views of the webContent layout, resolved once in bind. Every field is non-null because
 * bind throws rather than returning a partial binding.
 */
public final class WebContentBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final WebView webView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AnimatedStatusBinding statusLayout;

    private WebContentBinding(@NonNull ConstraintLayout rootView, @NonNull AnimatedStatusBinding statusLayout, @NonNull ImageView logoImage,
                              @NonNull ImageView backImage, @NonNull ProgressBar loadingBar, @NonNull LinearLayout contentLayout,
                              @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar, @NonNull AppBarLayout appBar,
                              @NonNull WebView webView) {
        this.rootView = rootView;
        this.statusLayout = statusLayout;
        this.logoImage = logoImage;
        this.backImage = backImage;
        this.loadingBar = loadingBar;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.appBar = appBar;
        this.webView = webView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is never
     * attached.
     */
    @NonNull
    public static WebContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed while attach is false so its layout params can apply to the root.
        // Attaching, when asked for, is done by the addView below.
        View root = inflater.inflate(LayoutIds.webContent, parent, false);
        // attachToParent true needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebContentBinding bind(@NonNull View rootView) {
        int id;
        id = ViewIds.statusAnimation;
        View status = com.raltevo.android.vhbuildertools.viewutils.ViewFinder.find(rootView, id);
        if (status != null) {
            // The status block is fully bound before the other views are checked, so a view
            // missing inside it raises its own error first.
            AnimatedStatusBinding animatedStatusBinding = AnimatedStatusBinding.bind(status);
            id = ViewIds.webContentLogoImage;
            ImageView logo = (ImageView) com.raltevo.android.vhbuildertools.viewutils.ViewFinder.find(rootView, id);
            if (logo != null) {
                id = ViewIds.webContentBackImage;
                ImageView back = (ImageView) com.raltevo.android.vhbuildertools.viewutils.ViewFinder.find(rootView, id);
                if (back != null) {
                    id = ViewIds.webContentLoadingBar;
                    ProgressBar loadingBar = (ProgressBar) com.raltevo.android.vhbuildertools.viewutils.ViewFinder.find(rootView, id);
                    if (loadingBar != null) {
                        id = ViewIds.webContentLayout;
                        LinearLayout content = (LinearLayout) com.raltevo.android.vhbuildertools.viewutils.ViewFinder.find(rootView, id);
                        if (content != null) {
                            id = ViewIds.webContentProgressBar;
                            ProgressBar progressBar = (ProgressBar) com.raltevo.android.vhbuildertools.viewutils.ViewFinder.find(rootView, id);
                            if (progressBar != null) {
                                id = ViewIds.webContentToolbar;
                                Toolbar toolbar = (Toolbar) com.raltevo.android.vhbuildertools.viewutils.ViewFinder.find(rootView, id);
                                if (toolbar != null) {
                                    id = ViewIds.webContentAppBar;
                                    AppBarLayout appBar = (AppBarLayout) com.raltevo.android.vhbuildertools.viewutils.ViewFinder.find(rootView, id);
                                    if (appBar != null) {
                                        id = ViewIds.webContentWebView;
                                        WebView webView = (WebView) com.raltevo.android.vhbuildertools.viewutils.ViewFinder.find(rootView, id);
                                        if (webView != null) {
                                            // The root must be a ConstraintLayout and each view
                                            // must be of its cast type, or a ClassCastException is
                                            // thrown instead of the missing-view error.
                                            return new WebContentBinding((ConstraintLayout) rootView, animatedStatusBinding, logo, back, loadingBar, content, progressBar, toolbar, appBar, webView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. getResourceName turns the id into a readable
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
