package com.raltevo.android.vhbuildertools.banner

import androidx.compose.runtime.MutableState

import com.raltevo.android.vhbuildertools.c1.o

class ToggleExpandedAction(
    private val expanded: MutableState<Boolean>,
    private val stateHolder: o
): () -> Unit {
    /**
     * Flipping expanded invalidates the measure policy, which reads it while measuring.
     */
    override fun invoke(): Unit {
        expanded.value = !expanded.value
        stateHolder.g(true)
    }
}
