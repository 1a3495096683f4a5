package com.raltevo.android.vhbuildertools.shapes

import com.raltevo.android.vhbuildertools.theme.AppTheme

/** The design system's shape pair that both di2 components hand out: containers and buttons of AppTheme. */
object AppThemeShapes : ShapePair {
    override fun getPrimaryShape() = AppTheme.Shapes.container

    override fun getSecondaryShape() = AppTheme.Shapes.button
}
