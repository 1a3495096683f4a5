/*
 * Returns the activity's default ViewModel factory, read again on each call rather than cached.
 */
package com.mivazo.frequentflyer.ui.celebrationscreen

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
