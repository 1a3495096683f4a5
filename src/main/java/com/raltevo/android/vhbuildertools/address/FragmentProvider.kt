/*
 * Returns the same stored fragment on every call, as a zero-argument function.
 */
package com.raltevo.android.vhbuildertools.address

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment :Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
