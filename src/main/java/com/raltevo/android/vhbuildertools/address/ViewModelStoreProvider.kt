/*
 * Returns the ViewModelStore of the lazily resolved owner; a value that is not a
 * ViewModelStoreOwner makes the cast throw.
 */
package com.raltevo.android.vhbuildertools.address

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val ownerLazy: Lazy<*>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (ownerLazy.value as ViewModelStoreOwner).viewModelStore
    }
}
