package com.raltevo.android.vhbuildertools.address

import com.raltevo.android.vhbuildertools.q3.s
import com.raltevo.android.vhbuildertools.t3.ViewModelStore

class ViewModelStoreProvider(
    private val ownerLazy: Lazy<*>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Reads the store each time it is invoked; nothing is cached here.
        return s.a(ownerLazy).viewModelStore
    }
}
