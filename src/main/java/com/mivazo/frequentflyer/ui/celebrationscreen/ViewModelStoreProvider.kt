/*
 * Gives the activity's ViewModelStore on each call, deferring the lookup until it is invoked.
 */
package com.mivazo.frequentflyer.ui.celebrationscreen

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
