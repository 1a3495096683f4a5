/*
 * Supplies ViewModel creation extras: the producer's result if it is non-null, else the owner's
 * default extras, else CreationExtras.Empty.
 */
package com.raltevo.android.vhbuildertools.address

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerLazy: Lazy<*>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasCached = extrasProducer?.invoke()
        if (extrasCached != null) {
            return extrasCached
        }
        // The owner lazy is forced only when the producer gives nothing.
        val owner = ownerLazy.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
