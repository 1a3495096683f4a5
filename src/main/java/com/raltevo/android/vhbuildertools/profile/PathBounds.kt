package com.raltevo.android.vhbuildertools.profile

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path

/** The bounds of a title shape, as the top bars size their gradients by it. */
internal val Path.bounds: Rect
    get() = getBounds()
