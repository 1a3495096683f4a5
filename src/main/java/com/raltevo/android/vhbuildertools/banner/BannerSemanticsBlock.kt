package com.raltevo.android.vhbuildertools.banner

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import com.raltevo.android.vhbuildertools.c1.b0
import com.raltevo.android.vhbuildertools.c1.y

class BannerSemanticsBlock(
    private val measurer: y
): (SemanticsPropertyReceiver) -> Unit {
    /**
     * Receives the remembered measurer, the same instance the measure policy holds.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        b0.a(semantics, measurer)
    }
}
