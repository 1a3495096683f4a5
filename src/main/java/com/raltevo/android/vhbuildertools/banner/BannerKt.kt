/*
 * Draws a banner as a shaped, colored surface and lays out its content with ConstraintLayout parts
 * that are wired together by hand. Banner picks the theme spacing and the model's colors, then
 * passes a padded, full-width, wrap-height modifier to CreateBannerLayout. That function remembers
 * the measurer, scope, expanded flag, constraint set and version state, so each survives
 * recomposition. BannerContent writes constraints into the scope, BannerMeasurePolicy solves them
 * through the constraint set and measurer, and ToggleExpandedAction links the two.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.banner

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.platform.LocalDensity

import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer
import com.raltevo.android.vhbuildertools.cards.BannerModel
import com.raltevo.android.vhbuildertools.cards.CardColors
import com.raltevo.android.vhbuildertools.dimens.BannerSpacing
import com.raltevo.android.vhbuildertools.theme.AppTheme

@Composable
fun Banner(
    model: BannerModel,
    modifier: Modifier = Modifier
) {
    val spacing = AppTheme.bannerSpacing
    val colors = model.colors

    Surface(
        modifier = modifier.wrapContentHeight(),
        shape = AppTheme.shapes.container,
        color = colors.containerColor(),
        contentColor = colors.contentColor()
    ) {
        // Padding comes before fillMaxWidth, so the content fills the width left inside
        // contentPadding, not the surface's full width.
        val sizeModifier = Modifier
            .padding(spacing.contentPadding)
            .fillMaxWidth()
            .wrapContentHeight()

        CreateBannerLayout(model, colors, spacing, sizeModifier)
    }
}

@Composable
private fun CreateBannerLayout(
    model: BannerModel,
    colors: CardColors,
    spacing: BannerSpacing,
    modifier: Modifier = Modifier
) {
    val density = LocalDensity.current
    val measurer = remember { Measurer(density) }
    val layoutScope = remember { ConstraintLayoutScope() }
    val expanded = remember { mutableStateOf(false) }
    // The constraint set wraps the same scope that BannerContent fills, so the constraints
    // recorded during composition are the ones the measurer solves.
    val stateHolder = remember { ConstraintSetForInlineDsl(layoutScope) }
    val layoutVersion = remember { mutableStateOf(Unit, neverEqualPolicy()) }

    // 0b100000001 is the optimization level handed to the measurer
    val measurePolicy = remember(measurer, 0b100000001) {
        BannerMeasurePolicy(layoutVersion, measurer, stateHolder, 0b100000001, expanded)
    }

    // Remembered with no keys; it holds only remembered objects, which stay the same across
    // recompositions.
    val toggle = remember { ToggleExpandedAction(expanded, stateHolder) }

    val semanticsBlock = remember(measurer) {
        BannerSemanticsBlock(measurer)
    }

    // MultiMeasureLayout lets the measurer measure a child more than once in a pass, as the solver
    // may need; a new BannerContent is built on each composition and invoked at once.
    MultiMeasureLayout(
        modifier = modifier.semantics(mergeDescendants = false, semanticsBlock),
        content = {
            BannerContent(
                layoutVersion,
                layoutScope,
                toggle,
                model,
                colors,
                spacing,
            )()
        },
        measurePolicy = measurePolicy
    )
}
