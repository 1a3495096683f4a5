/*
 * Contract for creating entries from a Context and listing them.
 */
package com.raltevo.android.vhbuildertools.startup;

import android.content.Context;

import java.util.List;

public interface EntryProvider {
    Object createEntries(Context context);

    List getEntries();
}
