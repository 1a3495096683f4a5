/*
 * Semantics block that sets the measurer as the node's designInfoProvider, so the layout's
 * constraint information can be read through its semantics.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.banner

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import androidx.constraintlayout.compose.designInfoProvider
import androidx.constraintlayout.compose.Measurer

internal class BannerSemanticsBlock(
    private val measurer: Measurer
): (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
