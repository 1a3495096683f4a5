/*
 * Draws the logged-out profile top app bar: two shapes from title text layouts are filled with
 * slowly turning gradients behind a greeting and an identifier. A single infinite transition
 * drives two angle animations, one for each shape. The angles are read only inside the draw
 * lambda, so each animation frame redraws the bar without recomposing it. The title composable
 * below supplies the text content from the logged-out state.
 */
package com.raltevo.android.vhbuildertools.profile

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.composables.topbar.GradientBackground
import com.raltevo.android.vhbuildertools.composables.topbar.calculateTopBarHeight
import com.raltevo.android.vhbuildertools.screenspec.screenSizeSpec
import com.raltevo.android.vhbuildertools.shapes.TitleTextLayout
import com.raltevo.android.vhbuildertools.theme.AppTheme
import com.raltevo.android.vhbuildertools.resourceids2.StringIds

/**
 * The alpha fades the gradient drawing and the title, but not the background colour. The gradient
 * array is applied to both shapes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ProfileLoggedOutTopAppBar(
    scrollBehavior: TopAppBarScrollBehavior,
    alpha: Float,
    topAppBarState: ProfileTopAppBarState.LoggedOut,
    gradient: Array<Pair<Float, Color>> = AppTheme.colors.gradientColors.toTypedArray(),
    modifier: Modifier = Modifier
) {
    val screenSpec = screenSizeSpec()

    // Text Layout for bottom gradient
    val bottomGradientTextLayout = TitleTextLayout(
        stringResource(StringIds.profileLoggedOutBottomTitle),
        screenSpec
    )

    // Shared transition driving both gradient animations
    val infiniteTransition = rememberInfiniteTransition(
        label = "ProfileLoggedOutTopAppBar:InfiniteTransaction"
    )

    // Bottom gradient animation
    val animatedValue = infiniteTransition.animateValue(
        initialValue = 360f,
        targetValue = 0f,
        Float.Companion.VectorConverter,
        infiniteRepeatable(
            animation = tween(45000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "ProfileLoggedOutTopAppBar:bottomGradientAnimateValue"
    )
    // Wrapping the read in a lambda delays reading the State until onDrawBehind runs. Reading
    // animatedValue.value here directly would recompose on every frame.
    val angle = { animatedValue.value }
    val bottomGradientHeight = 127.dp
    val bottomPathHeight = with(LocalDensity.current) { bottomGradientHeight.toPx() }
    // This brush helper is sized from the bounds of a path built at a fixed 127 dp. The path drawn
    // later is scaled from the measured bar height instead, so the two sizes can differ.
    val gradientBrushHelper = GradientBackground(bottomGradientTextLayout.path(bottomPathHeight).bounds)

    // This runs at 10 units per second over 36 s. The bottom animation runs at 8 units per second
    // in the opposite direction (360 to 0 over 45 s), so the two gradients never turn in step.
    val topAnimatedValue = infiniteTransition.animateValue(
        initialValue = -180f,
        targetValue = 180f,
        Float.Companion.VectorConverter,
        infiniteRepeatable(
            animation = tween(36000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "ProfileLoggedOutTopAppBar:topGradientAnimateValue"
    )
    val topAngle = { topAnimatedValue.value }

    val topGradientTextLayout = TitleTextLayout(
        stringResource(id = StringIds.profileLoggedOutTopTitle),
        screenSpec
    )
    val topPathHeight = 139.dp
    // The height derived from 139 dp becomes the expanded height of the bar.
    val defaultTopBarHeight = calculateTopBarHeight(topPathHeight)
    val topGradientBrush =
        GradientBackground(topGradientTextLayout.path(with(LocalDensity.current) { topPathHeight.toPx() }).bounds)
    // Both container colours are transparent, so the background modifier and the gradients show
    // through whether or not content has scrolled under the bar.
    val colors = TopAppBarDefaults.topAppBarColors(
        containerColor = Color.Transparent,
        scrolledContainerColor = Color.Transparent,
        titleContentColor = AppTheme.colors.title,
    )
    // The order of the modifiers matters. The background is drawn outside the alpha layer, while
    // drawWithCache and the title are drawn inside it and fade together.
    TopAppBar(
        title = { ProfileLoggedOutTopAppTitle(topAppBarState = topAppBarState) },
        modifier = modifier
            .background(AppTheme.colors.background)
            .alpha(alpha)
            .drawWithCache {
                // Both paths are rebuilt on every draw from the current size. As a result they
                // follow the bar's height as it collapses under the scroll behavior.
                onDrawBehind {
                    // The bottom shape is built at about 91% of the bar height. For example, a 300
                    // px tall bar gives a path about 274 px tall. Intersect clipping limits the
                    // gradient rectangle to the inside of this path.
                    val bottomGradientPath = bottomGradientTextLayout.path((0.91366905f * size.height))
                    clipPath(bottomGradientPath, ClipOp.Intersect) {
                            drawRect(
                                brush = gradientBrushHelper.brush(
                                    angle(),
                                    gradient,
                                ),
                                size = bottomGradientTextLayout.path((0.91366905f * size.height)).bounds.size
                            )
                        }
                    // The top shape spans the full bar height and is drawn after the bottom one,
                    // so it paints over any overlap. Its gradient rectangle covers the whole bar
                    // before clipping.
                    val topGradientPath = topGradientTextLayout.path(size.height)
                    clipPath(topGradientPath, ClipOp.Intersect) {
                            drawRect(
                                brush = topGradientBrush.brush(
                                    topAngle(),
                                    gradient
                                ),
                                size = size
                            )
                        }
                }
            },
        expandedHeight = defaultTopBarHeight,
        colors = colors,
        scrollBehavior = scrollBehavior
    )
}


/**
 * Lays out the greeting and identifier in a column anchored to the bottom of a box that fills the
 * title slot.
 */
@Composable
private fun ProfileLoggedOutTopAppTitle(
    modifier: Modifier = Modifier,
    topAppBarState: ProfileTopAppBarState.LoggedOut
) {
    Box(
        modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(AppTheme.dimensions.padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Each Text's own CenterHorizontally alignment overrides the Column's Start alignment.
            // The greeting is looked up as a string resource, while the identifier below is shown
            // as given.
            Text(
                text = stringResource(id = topAppBarState.greeting.value),
                color = AppTheme.colors.title,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.titleStyle,
                modifier = Modifier.align(Alignment.CenterHorizontally),
            )
            Text(
                text = topAppBarState.identifier,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = AppTheme.colors.title,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.subtitleStyle,
            )
        }
    }
}
