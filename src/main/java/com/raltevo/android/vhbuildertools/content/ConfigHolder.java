/*
 * Keeps the Delegate given to its constructor in a private field and exposes no other members.
 */
package com.raltevo.android.vhbuildertools.content;

import com.raltevo.android.vhbuildertools.delegate.Delegate;

public class ConfigHolder {
    private Delegate delegate;

    public ConfigHolder(Delegate delegate) {
        this.delegate = delegate;
    }
}
