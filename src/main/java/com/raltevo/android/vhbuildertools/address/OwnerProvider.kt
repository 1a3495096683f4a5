/*
 * Turns a producer of Any into a ViewModelStoreOwner supplier; other types make the cast throw.
 */
package com.raltevo.android.vhbuildertools.address

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(
    private val ownerProducer: () -> Any
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
