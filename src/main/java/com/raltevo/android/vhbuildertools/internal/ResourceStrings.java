/*
 * Fixes the resource package once at construction, then maps names to strings and returns null for
 * names that are not defined.
 */
package com.raltevo.android.vhbuildertools.internal;

import android.content.Context;
import android.content.res.Resources;

import com.raltevo.android.vhbuildertools.base.BaseResources;
import com.google.android.gms.common.internal.Preconditions;

/**
 * Looks up string resources by name in the package that holds this library's resources.
 */
public class ResourceStrings {
    private final Resources resources;
    private final String resourcePackageName;

    public ResourceStrings(Context context) {
        Preconditions.checkNotNull(context);
        this.resources = context.getResources();
        // The package is taken from the resource BaseResources.anchorId, not from the context's
        // package name.
        this.resourcePackageName = this.resources.getResourcePackageName(BaseResources.anchorId);
    }

    public String getStringByName(String str) {
        int identifier = this.resources.getIdentifier(str, "string", this.resourcePackageName);
        // getIdentifier returns 0 when no such resource exists.
        if (identifier == 0) {
            return null;
        }
        return this.resources.getString(identifier);
    }
}
