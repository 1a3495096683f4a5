/*
 * Provides CreationExtras on demand. It uses the supplied lambda's result when the lambda exists
 * and returns non-null, and otherwise falls back to the activity's defaultViewModelCreationExtras.
 */
package com.mivazo.frequentflyer.ui.celebrationscreen

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val extras: (() -> CreationExtras?)?, private val activity: ComponentActivity): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extras?.invoke() ?: activity.defaultViewModelCreationExtras
    }

}
