/*
 * Draws the collapsing profile header for a signed-in member: a title-shaped gradient that rotates
 * without end, the greeting and name, an animated points counter, an optional action icon, and a
 * card tier icon drawn in the bottom end corner. The main composable reads the state once and
 * picks the corner painter. A single modifier chain then handles the corner tap, the fade, the
 * clipped gradient and the corner icon. GreetingContent and VelocityPointsContent switch between
 * Content and Loading placeholders. The corner icon's drawing and awaitPainterTap use the same
 * size and padding, so the drawn icon and its tap area stay in the same place.
 */
package com.raltevo.android.vhbuildertools.profile

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.raltevo.android.tools.GlaMasker
import com.raltevo.android.vhbuildertools.profile.ProfileTopAppBarState.LoggedInState as ProfileTopBarState
import com.raltevo.android.vhbuildertools.resourceids2.DrawableIds
import com.raltevo.android.vhbuildertools.resourceids2.StringIds
import com.raltevo.android.vhbuildertools.shapes.TitleTextLayout
import com.raltevo.android.vhbuildertools.shimmer.shimmerBackground
import com.raltevo.android.vhbuildertools.theme.AppTheme
import com.raltevo.android.vhbuildertools.composables.topbar.GradientBackground
import com.raltevo.android.vhbuildertools.composables.topbar.calculateTopBarHeight
import com.raltevo.android.vhbuildertools.utils.formatPoints
import com.raltevo.android.vhbuildertools.screenspec.screenSizeSpec

/**
 * Top app bar for a logged in member, drawn over an animated gradient background.
 * Shows the greeting, the member name, the velocity points and, depending on
 * [profileIconType], a profile or status credits icon button.
 * Tapping the card tier icon drawn in the bottom end corner invokes [onMemberCardTap].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileLoggedInTopAppBar(
    scrollBehavior: TopAppBarScrollBehavior,
    alpha: Float,
    topAppBarState: ProfileTopBarState,
    gradientColors: Array<Pair<Float, Color>> = AppTheme.colors.gradientColors.toTypedArray(),
    profileIconType: ProfileSection,
    onProfileIconClick: () -> Unit,
    onVelocityPointsClick: () -> Unit,
    onMemberCardTap: () -> Unit,
    onVelocityCountAnimFinished: (Int) -> Unit,
    modifier: Modifier = Modifier,
    vector: ImageVector? = null
) {

    // The painter exists only for Content with a non-null cardTier. Loading, or a missing tier,
    // leaves it null, so nothing is drawn in the corner and taps there are ignored.
    val painterCurrent: VectorPainter? = when (topAppBarState) {
        is ProfileTopBarState.Content -> {
            topAppBarState.cardTier?.let {
                rememberVectorPainter(ImageVector.vectorResource(it.value))
            }
        }

        is ProfileTopBarState.Loading -> {
            null
        }
    }

    // This padding is shared by the corner drawing and the tap hit test. Changing it in one place
    // without the other would move the icon away from its tap area.
    val iconPadding = AppTheme.spacing.medium

    // One infinite transition drives the background, so the gradient keeps moving for as long as
    // this composable stays in the composition.
    val infiniteTransition = rememberInfiniteTransition("ProfileLoggedInTopAppBar InfiniteTransaction")

    // Goes linearly from 0 to 360 over 30000 ms and then jumps back to 0. At 7500 ms the angle is
    // 90. The value is read inside the draw lambda below, so each frame re-runs the drawing.
    val animatedGradientAngle by infiniteTransition.animateValue(
        0f,
        360f,
        Float.VectorConverter,
        infiniteRepeatable(
            tween(30000, easing = LinearEasing), repeatMode = RepeatMode.Restart
        ), "ProfileLoggedInTopAppBar:bgGradientAnimateValue"
    )

    // The same height is passed as expandedHeight to TopAppBar. This keeps the gradient bounds
    // matched to the bar's real expanded size.
    val topAppBarHeight = calculateTopBarHeight(200.dp)
    // The title layout turns a height in pixels into a path. That path clips the gradient and also
    // gives the bounds the brush is sized from.
    val topAppBarTitle = TitleTextLayout(
        title = stringResource(StringIds.topBarTitle),
        screenSizeSpec = screenSizeSpec()
    )

    // The brush bounds come from the path laid out at the full expanded height, so the gradient
    // keeps its size while the bar collapses.
    val gradientBackground = GradientBackground(
        boxBounds = topAppBarTitle.layout(LocalDensity.current.run { topAppBarHeight.toPx() }).bounds
    )

    // Both container colours are transparent, so the gradient drawn behind the bar shows whether
    // it is expanded or scrolled.
    val topAppBarColors = TopAppBarDefaults.topAppBarColors(
        containerColor = Color.Transparent,
        scrolledContainerColor = Color.Transparent,
        titleContentColor = AppTheme.colors.onPrimary,
    )

    // Keyed on the painter, so the tap detector restarts when the tier changes. When the painter
    // is null, the block returns at once and no corner taps are handled.
    val topAppBarModifier = modifier
        .pointerInput(painterCurrent) {
            if (painterCurrent != null) {
                awaitPainterTap(
                    painter = painterCurrent,
                    painterPadding = iconPadding,
                    onTap = onMemberCardTap
                )
            }
        }
        .alpha(alpha)
        .drawWithCache {
            // Drawing happens behind the title and actions, so the gradient and the card icon sit
            // under the bar's content.
            onDrawBehind {
                // The path is laid out again at the current height. As the bar collapses, the
                // clipped gradient shrinks with it.
                clipPath(topAppBarTitle.layout(size.height)) {
                    drawRect(
                        brush = gradientBackground.brush(animatedGradientAngle, gradientColors),
                        size = size
                    )
                }
                // Card tier icon in the bottom end corner
                if (painterCurrent != null) {
                    // Puts the icon flush with the bottom edge and one padding in from the end.
                    // With a width of 400 px, an 80 px icon and 16 px padding, left is 304, so the
                    // icon covers x from 304 to 384.
                    translate(
                        left = size.width - painterCurrent.intrinsicSize.width - iconPadding.roundToPx(),
                        top = size.height - painterCurrent.intrinsicSize.height
                    ) {
                        // Painter.draw is a member with a DrawScope receiver, so it is called
                        // inside with(painterCurrent) at the icon's own intrinsic size.
                        with(painterCurrent) {
                            draw(painterCurrent.intrinsicSize)
                        }
                    }
                }
            }
        }

    // The scroll behaviour collapses the bar from expandedHeight. The modifier built above
    // supplies the background, the fade and the corner tap.
    TopAppBar(
        title = {
            Box(modifier = Modifier.fillMaxHeight()) {
                GlaMasker {
                    // SpaceBetween keeps the greeting at the top and the points block at the
                    // bottom of the padded full height.
                    Column(
                        modifier = Modifier
                            .padding(vertical = AppTheme.spacing.medium)
                            .fillMaxHeight(),
                        verticalArrangement = Arrangement.SpaceBetween,
                        horizontalAlignment = Alignment.Start
                    ) {
                        GreetingContent(
                            state = topAppBarState
                        )
                        VelocityPointsContent(
                            state = topAppBarState,
                            onClick = onVelocityPointsClick,
                            onAnimationFinished = onVelocityCountAnimFinished
                        )
                    }
                }
            }
        },
        modifier = topAppBarModifier,
        actions = {
            when (profileIconType) {
                // Only this branch passes the optional vector. When it is null, the button falls
                // back to the drawable.
                ProfileSection.STATUS_CREDITS -> {
                    ProfileIconButton(
                        onClick = onProfileIconClick,
                        contentDescription = "Status Credits Button",
                        drawableId = DrawableIds.statusCreditsIcon,
                        vector = vector
                    )

                }

                // Always uses the drawable resource.
                ProfileSection.PROFILE -> {

                    ProfileIconButton(
                        onClick = onProfileIconClick,
                        contentDescription = "Velocity Profile Button",
                        drawableId = DrawableIds.profileIcon
                    )
                }

                // Leaves the action slot empty apart from the zero-sized member card element
                // below.
                ProfileSection.HIDE -> {
                    // No icon is shown.
                }

                else -> {}
            }

            // Zero-sized clickable element exposing the member card action under a test tag.
            Box(
                modifier = Modifier
                    .size(0.dp)
                    .padding(top = 40.dp)
                    .testTag("Velocity Digital Card Button")
                    .clickable(onClick = onMemberCardTap)
            )
        },
        expandedHeight = topAppBarHeight,
        colors = topAppBarColors,
        scrollBehavior = scrollBehavior
    )
}

/**
 * Displays the greeting message to the member.
 * @param state The top app bar state.
 */
@Composable
private fun GreetingContent(
    state: ProfileTopBarState, modifier: Modifier = Modifier
) {
    // Stacks the greeting above the name, separated by small spacing.
    Column(
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // The greeting comes from the shared state type, so it is shown in both Content and
        // Loading.
        Text(
            text = stringResource(state.greeting.value),
            style = AppTheme.typography.body
        )
        when (state) {
            is ProfileTopBarState.Content -> {
                // Long names are cut to one line with an ellipsis so they cannot push the points
                // block down.
                Text(
                    text = state.name, modifier = Modifier.testTag("Velocity Member Name"),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = AppTheme.typography.title,
                )
            }

            is ProfileTopBarState.Loading -> {
                // The empty text with the title style keeps the line height of the real name, and
                // the shimmer fills a fixed 200 dp width.
                Text(
                    text = "",
                    modifier = Modifier
                        .testTag("Velocity Greeting")
                        .width(200.dp)
                        .alpha(0.2f)
                        .shimmerBackground(RoundedCornerShape(AppTheme.dimens.radiusSmall)),
                    style = AppTheme.typography.title
                )
            }
        }
    }
}

/**
 * Displays the velocity points of the member on the top app bar.
 * @param state The top app bar state.
 * @param onClick The callback for whenever the widget is clicked.
 * @param onAnimationFinished The points count animation completion callback.
 */
@Composable
private fun VelocityPointsContent(
    state: ProfileTopBarState,
    onClick: () -> Unit,
    onAnimationFinished: (Int) -> Unit,
    modifier: Modifier = Modifier
) {

    // This column holds the points value above the tappable label row.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
        horizontalAlignment = Alignment.Start
    ) {

        when (state) {
            is ProfileTopBarState.Content -> {
                // On first composition this starts at the target, so it does not animate. When the
                // points later change, for example from 1000 to 1500, it counts up over 3000 ms
                // and then passes 1500 to onAnimationFinished.
                val count by animateIntAsState(
                    targetValue = state.velocityPoints.toInt(),
                    animationSpec = tween(
                        durationMillis = 3000,
                        easing = FastOutSlowInEasing,
                    ),
                    label = "ProfileLoggedInTopAppBar:VelocityCountAnimation",
                    finishedListener = onAnimationFinished
                )

                // The counting value is shown only when the state marks the points as changed.
                // Otherwise the final value is shown at once, even while the animation runs.
                val text: String =
                    if (state.isPointsChanged) formatPoints(count) else
                        formatPoints(state.velocityPoints.toInt())

                Text(
                    text = text,
                    modifier = Modifier.testTag("Velocity Points Counter"),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = AppTheme.pointsTypography.counter.bold,
                )
            }

            is ProfileTopBarState.Loading -> {
                // This is a shimmer placeholder 100 dp wide, styled like the counter so the layout
                // does not jump when content arrives.
                Text(
                    text = "",
                    modifier = Modifier
                        .width(100.dp)
                        .alpha(0.2f)
                        .shimmerBackground(RoundedCornerShape(4.dp)),
                    style = AppTheme.pointsTypography.counter.bold
                )
            }
        }

        // IntrinsicSize.Min sizes the row to its text height, so the chevron's fillMaxHeight
        // follows the label. The whole row is the click target for onClick.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .testTag("Velocity Points Content")
                .height(IntrinsicSize.Min)
                .clickable(onClick = onClick)
        ) {

            Text(
                text = "Velocity Points", style = AppTheme.pointsTypography.label.regular
            )

            Icon(
                imageVector = Icons.Default.ChevronRight,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxHeight()
                    .height(1.dp)
            )
        }

    }
}

/**
 * An [IconButton] inside the top bar of the profile, showing the given vector or,
 * when there is none, the drawable resource.
 *
 * @param modifier The modifier to be added to the Composable
 * @param onClick parameter for handling the click callback
 * @param contentDescription the test tag of the button
 * @param drawableId the resource ID of the icon
 * @param vector the ImageVector of the icon
 */
@Composable
private fun ProfileIconButton(
    modifier: Modifier = Modifier, onClick: () -> Unit,
    contentDescription: String,
    drawableId: Int,
    vector: ImageVector? = null
) {
    // The box fills the bar's height so the button can be pinned to the top rather than centred
    // vertically.
    Box(
        modifier = modifier.then(Modifier.fillMaxHeight()),
        contentAlignment = Alignment.TopStart
    ) {

        // The button is tagged, padded and sized from the theme, and its icon is tinted with the
        // on-primary colour.
        IconButton(
            onClick = onClick,
            modifier = Modifier
                .testTag(contentDescription)
                .align(Alignment.TopCenter)
                .padding(AppTheme.spacing.medium)
                .size(AppTheme.dimens.iconButtonSize),
            colors = IconButtonDefaults.iconButtonColors(
                contentColor = AppTheme.colors.onPrimary
            )
        ) {

            // A supplied vector wins over the drawable id. The drawable is only used when no
            // vector is given.
            val painter = if (vector == null) painterResource(drawableId) else
                rememberVectorPainter(vector)

            Icon(
                painter = painter,
                contentDescription = null,
            )

        }

    }
}

/**
 * Invokes [onTap] for taps that land on the [painter] drawn in the bottom end corner.
 */
private suspend fun PointerInputScope.awaitPainterTap(
    painter: VectorPainter,
    painterPadding: Dp,
    onTap: () -> Unit
) {
    // Uses the same sums as the corner drawing. With a width of 400 px, an 80 px icon and 16 px
    // padding, x must fall in 304 to 384, and y within one icon height of the bottom. Taps
    // anywhere else on the bar are ignored.
    detectTapGestures { offset ->
        if (offset.x in (this.size.width - painter.intrinsicSize.width - painterPadding.roundToPx()
            ).toFloat()..this.size.width.toFloat() - painterPadding.roundToPx()
            && offset.y in (this.size.height - painter.intrinsicSize.height).toFloat()..this.size.height.toFloat()
        ) onTap()
    }
}
