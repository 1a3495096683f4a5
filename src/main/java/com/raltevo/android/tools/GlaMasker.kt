package com.raltevo.android.tools

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.semantics

/** The semantics key that SemanticsMasker reads: a true value masks the node in recordings. */
val GlaMaskerKey = SemanticsPropertyKey<Boolean>("GlaMasker")

/**
 * Marks its content as sensitive, so the session recorder masks it.
 */
@Composable
fun GlaMasker(content: @Composable () -> Unit) {
    Box(Modifier.semantics { this[GlaMaskerKey] = true }) {
        content()
    }
}
