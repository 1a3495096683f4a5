/*
 * Picks the ViewModel factory for a lazily resolved owner: the owner's own default factory if it
 * has one, else the fragment's.
 */
package com.raltevo.android.vhbuildertools.address

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultFactoryProvider(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<*>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Precondition: the lazy value must be a ViewModelStoreOwner, or this cast throws.
        val owner = (ownerLazy.value as ViewModelStoreOwner)
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
