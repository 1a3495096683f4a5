package com.raltevo.android.tools.legacy;

import android.annotation.SuppressLint;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.semantics.SemanticsConfiguration;

import com.raltevo.android.tools.extractor.SemanticsExtractor;

/**
 * The extractor for Compose versions whose node chain can't be read: each layout node's own
 * collapsed semantics.
 */
@SuppressLint("UnsafeOptInUsageError")
public final class LegacySemanticsExtractor extends SemanticsExtractor {
    @Override
    public int getMode() {
        return LEGACY_MODE;
    }

    @Override
    public SemanticsConfiguration extractSemantics(LayoutNode layoutNode) {
        return layoutNode.getCollapsedSemantics$ui_release();
    }
}
