/*
 * Builds the banner's children inside a ConstraintLayout scope, attaching constraints to each
 * child as it is emitted. Each optional part of the model (icon, title, message, two actions) is
 * shown only when non-null, and its placement comes from one of the constrain objects in this
 * package. When there is no icon, a zero-sized box takes the icon reference, so the texts still
 * have a start anchor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.banner

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.raltevo.android.vhbuildertools.cards.BannerModel
import com.raltevo.android.vhbuildertools.cards.CardColors
import com.raltevo.android.vhbuildertools.dimens.BannerSpacing
import com.raltevo.android.vhbuildertools.theme.AppTheme

/**
 * Emits the banner children, attaching each to its reference through scope's constrainAs with a constraint
 * block.
 */
class BannerContent(
    private val layoutVersion: MutableState<Unit>,
    private val layoutScope: ConstraintLayoutScope,
    private val toggle: () -> Unit,
    private val model: BannerModel,
    private val colors: CardColors,
    private val spacing: BannerSpacing,
) {
    @Composable
    operator fun invoke(): Unit {
        // the never-equal state makes the measure policy run again after each composition
        layoutVersion.value = Unit
        // layoutScope.helpersHashCode is read before and after the children are emitted; a difference triggers
        // toggle below.
        val contentHash = layoutScope.helpersHashCode
        // The hash is captured before reset, so the comparison at the end is against the value
        // left by the previous pass.
        layoutScope.reset()
        val scope = layoutScope

        // All five references are created on every pass, whether or not the matching part is
        // shown; the icon reference always gets a child, either the icon or the empty box.
        val icon = scope.createRef()
        val title = scope.createRef()
        val subtitle = scope.createRef()
        val primaryAction = scope.createRef()
        val secondaryAction = scope.createRef()

        val iconModel = model.icon
        // The icon sits at the parent's top-start corner with no gap; its resources are resolved
        // during composition.
        iconModel?.let { iconData ->
            val painter = painterResource(id = iconData.iconRes)
            val contentDescription = stringResource(id = iconData.descriptionRes)
            val tint = colors.iconColor()
            Icon(
                painter = painter,
                contentDescription = contentDescription,
                modifier = with(scope) { Modifier.constrainAs(icon, ConstrainStartToParent) },
                tint = tint,
            )
        }

        // without an icon an empty box keeps the start anchor for the texts
        if (iconModel == null) {
            // If itemSpacing were 8dp, the box would sit 8dp below the parent top at the start
            // edge; its end equals its start, so texts linked to its end with itemSpacing begin
            // 8dp in.
            val modifier = Modifier.size(0.dp)
            Box(modifier = with(scope) { modifier.constrainAs(icon, ConstrainStartWithSpacing(spacing)) })
        }

        // The title is linked to the icon reference, which ConstrainTitleBlock receives as
        // titleRef, so it is centred on the icon's vertical span.
        model.title?.let { titleText ->
            val style = AppTheme.typography.banner.title
            val color = colors.titleColor()
            Text(
                text = titleText,
                modifier = with(scope) { Modifier.constrainAs(title, ConstrainTitleBlock(icon, spacing)) },
                color = color,
                style = style,
            )
        }

        // No color is passed, so Text takes it from the style or else from the surface's content
        // color.
        model.message?.let { subtitleText ->
            val style = AppTheme.typography.banner.body.copy(textAlign = TextAlign.Left)

            Text(
                text = subtitleText,
                modifier = with(scope) { Modifier.constrainAs(subtitle, ConstrainSubtitle(model, title, spacing, icon)) },
                style = style,
            )
        }

        // clickable is chained after constrainAs, so the constrained label is the tap target for
        // action.onClick.
        model.primaryAction?.let { action ->
            Text(
                text = AnnotatedString(stringResource(id = action.labelRes)),
                modifier =
                    with(scope) { Modifier.constrainAs(primaryAction, ConstrainActionTop(subtitle, spacing)) }.
                    clickable(onClick = action.onClick),
                style = AppTheme.typography.banner.action
            )
        }

        // The secondary action shares the primary action's top anchor but is pushed to the parent
        // end, so the two sit on opposite sides.
        model.secondaryAction?.let { action ->
            Text(
                text = AnnotatedString(stringResource(id = action.labelRes)),
                modifier =
                    with(scope) { Modifier.constrainAs(secondaryAction, ConstrainSecondaryAction(subtitle, spacing)) }.
                    clickable(onClick = action.onClick),
                style = AppTheme.typography.banner.action
            )
        }

        // SideEffect runs after this composition is applied, so toggle flips expanded and calls
        // stateHolder.knownDirty = true only when layoutScope.helpersHashCode changed during this pass.
        if (layoutScope.helpersHashCode != contentHash) {
            // Because toggle writes expanded, which the measure policy reads, the layout is
            // measured again with the constraint set marked dirty.
            SideEffect(toggle)
        }
    }
}
