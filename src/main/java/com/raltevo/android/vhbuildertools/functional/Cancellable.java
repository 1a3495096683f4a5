/*
 * Contract for anything that can be cancelled through one method.
 */
package com.raltevo.android.vhbuildertools.functional;

public interface Cancellable {
    void cancel();
}
