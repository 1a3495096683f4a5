package com.raltevo.android.tools.compose;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.compose.ui.node.Owner;

import java.lang.ref.WeakReference;

/**
 * A weak hold on a Compose owner view, so that a capture doesn't keep a closed screen alive.
 */
@SuppressLint("UnsafeOptInUsageError")
public class ComposeViewHandle {
    private final WeakReference<View> viewRef;

    public ComposeViewHandle(View ownerView) {
        viewRef = new WeakReference<>(ownerView);
    }

    public View getView() {
        return viewRef.get();
    }

    /** The view as its Compose owner, or null once it is gone. */
    public Owner getOwner() {
        View view = getView();
        return view instanceof Owner ? (Owner) view : null;
    }

    public Owner getRootOwner() {
        return getOwner();
    }
}
