/*
 * Static setter that stores an ErrorHandler into an EditAccountFragment's errorsProvider field
 * from outside the fragment.
 */
package com.raltevo.android.vhbuildertools.address;

import com.raltevo.android.vhbuildertools.errors2.ErrorHandler;

public abstract class EditAccountBindings {

    static public void setErrorsProvider(
            final EditAccountFragment instance,
            final ErrorHandler value) {
        instance.errorsProvider = value;
    }
}
