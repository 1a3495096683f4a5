package com.raltevo.android.vhbuildertools.views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The view lookup of the generated bindings: each name finds the descendant of root with the
 * given id, or returns null.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T findChildViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static <T extends View> T findChildView(View root, int id) {
        return findChildViewById(root, id);
    }

    public static <T extends View> T find(View root, int id) {
        return findChildViewById(root, id);
    }

    public static <T extends View> T findView(View root, int id) {
        return findChildViewById(root, id);
    }

    public static <T extends View> T findRequiredView(View root, int id) {
        return findChildViewById(root, id);
    }

    public static <T extends View> T findRequiredViewById(View root, int id) {
        return findChildViewById(root, id);
    }
}
