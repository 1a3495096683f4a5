package com.raltevo.android.vhbuildertools.base;

import com.mivazo.frequentflyer.R;

/**
 * The resources of Play services' base that its helpers read: anchorId is a string of the package
 * the library's resources are merged into, so its package name finds them.
 */
public final class BaseResources {
    public static final int anchorId = R.string.app_name;

    private BaseResources() {
    }
}
