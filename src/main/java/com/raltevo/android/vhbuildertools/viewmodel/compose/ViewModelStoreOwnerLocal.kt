package com.raltevo.android.vhbuildertools.viewmodel.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.compositionLocalOf
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

public object ViewModelStoreOwnerLocal {
    /**
     * Defaults to null so that reading without a provider lets current fall back instead of
     * failing.
     */
    private val LocalViewModelStoreOwner: ProvidableCompositionLocal<ViewModelStoreOwner?> = compositionLocalOf<ViewModelStoreOwner?>(defaultFactory= {null })

    // Falls back to a default owner when none was provided through the composition local
    public val current: ViewModelStoreOwner?
        @Composable
        get() = LocalViewModelStoreOwner.current ?: defaultViewModelStoreOwner()

    /**
     * Lets callers provide an owner while the composition local itself stays private.
     */
    public infix fun provides(viewModelStoreOwner: ViewModelStoreOwner): ProvidedValue<ViewModelStoreOwner?> {
        return LocalViewModelStoreOwner provides viewModelStoreOwner
    }

    /** The owner of the view the composition is in, as the view tree holds it. */
    @Composable
    private fun defaultViewModelStoreOwner(): ViewModelStoreOwner? =
        androidx.compose.ui.platform.LocalView.current.findViewTreeViewModelStoreOwner()
}
