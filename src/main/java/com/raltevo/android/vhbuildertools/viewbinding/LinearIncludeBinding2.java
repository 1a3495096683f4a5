/*
 * Binds a LinearLayout that contains two included sub-layouts and exposes each as its own binding
 * object instead of as a raw view. bind finds each include by ID and hands it straight to
 * CardHeaderBinding.bind or PhotoCardBinding.bind, so a view missing inside an include fails in
 * that class, while a missing include itself is reported here. inflate uses
 * LayoutIds.linearInclude and then calls bind.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class LinearIncludeBinding2 {

    public final CardHeaderBinding includedHeader;

    public final PhotoCardBinding includedFooter;

    private final LinearLayout rootView;

    private LinearIncludeBinding2(
            @NonNull LinearLayout rootView,
            @NonNull CardHeaderBinding includedHeader,
            @NonNull PhotoCardBinding includedFooter
    ) {
        this.rootView = rootView;
        this.includedHeader = includedHeader;
        this.includedFooter = includedFooter;
    }

    @NonNull
    public static LinearIncludeBinding2 bind(@NonNull View rootView) {
        int id;
        id = ResourceIds.linearIncludeHeader;
        @Nullable View includedHeader = ViewFinder.findChildView(rootView, id);
        if (includedHeader != null) {
            // The header is fully bound before the footer is looked up, so an incomplete header
            // throws first even if the footer is also absent.
            CardHeaderBinding binding_includedHeader = CardHeaderBinding.bind(includedHeader);

            id = ResourceIds.linearIncludeFooter;
            @Nullable View includedFooter = ViewFinder.findChildView(rootView, id);
            if (includedFooter != null) {
                PhotoCardBinding binding_includedFooter = PhotoCardBinding.bind(includedFooter);

                // The root is cast only here, after both includes are bound; a non-LinearLayout
                // root throws ClassCastException at this point.
                return new LinearIncludeBinding2((LinearLayout) rootView, binding_includedHeader, binding_includedFooter);
            }
        }
        @NonNull String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LinearIncludeBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Never inflated as attached, so bind always gets the layout root; when attaching is asked
        // for, addView is called on root, which must then be non-null.
        View rootView = inflater.inflate(LayoutIds.linearInclude, root, false);
        if (attachToRoot) {
            root.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

}
