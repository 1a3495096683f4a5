/*
 * Flips expanded and marks the constraint set dirty, so the measure policy, which reads expanded,
 * measures again with the constraint set treated as changed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.banner

import androidx.compose.runtime.MutableState

import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class ToggleExpandedAction(
    private val expanded: MutableState<Boolean>,
    private val stateHolder: ConstraintSetForInlineDsl
): () -> Unit {
    override fun invoke(): Unit {
        expanded.value = !expanded.value
        stateHolder.knownDirty = true
    }
}
