/*
 * Resolves a ViewModel for a composable from a ViewModelStoreOwner. viewModel fills in defaults
 * from the composition and the owner, then resolveViewModel picks a factory and fetches or creates
 * the instance in the owner's store.
 */
package com.raltevo.android.vhbuildertools.viewmodel.compose

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

@Composable
public fun <VM : ViewModel> viewModel(
    modelClass: KClass<VM>,
    viewModelStoreOwner: ViewModelStoreOwner = ViewModelStoreOwnerLocal.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
    key: String? = null,
    factory: ViewModelProvider.Factory? = null,
    extras: CreationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        viewModelStoreOwner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    },
): VM = viewModelStoreOwner.resolveViewModel(modelClass, key, factory, extras)


internal fun <VM : ViewModel> ViewModelStoreOwner.resolveViewModel(
    modelClass: KClass<VM>,
    key: String?,
    factory: ViewModelProvider.Factory?,
    extras: CreationExtras,
): VM {
    // An explicit factory wins, then the owner's default factory; an owner with neither uses
    // ViewModelProvider.create(this).
    val provider = if (factory != null) {
        ViewModelProvider.create(
            store = viewModelStore,
            factory = factory,
            extras = extras,
        )
    } else if (this is HasDefaultViewModelProviderFactory) {
        ViewModelProvider.create(
            store = viewModelStore,
            factory = defaultViewModelProviderFactory,
            extras = extras,
        )
    } else {
        ViewModelProvider.create(this)
    }
    // Without a key the provider derives one from the class, so two instances of one class in one
    // store need distinct keys.
    return if (key != null) {
        provider[key, modelClass]
    } else {
        provider[modelClass]
    }
}
