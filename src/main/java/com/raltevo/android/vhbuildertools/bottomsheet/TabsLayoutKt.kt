/*
 * Lays out a scrollable row of titled tabs, each with an optional count badge, and spreads spare
 * screen width across them. On each composition it first measures every title and badge as text to
 * estimate the row's width. It then writes a start and end padding into each TabItems object.
 * Those paddings are read back when the Tab contents are built, so the measuring pass must finish
 * before the tab row is composed.
 */
package com.raltevo.android.vhbuildertools.bottomsheet

import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Badge
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.raltevo.android.vhbuildertools.appwiring.StringIds as Strings
import com.raltevo.android.vhbuildertools.colors.Palette
import com.raltevo.android.vhbuildertools.dimens.LayoutDimens as Borders
import com.raltevo.android.vhbuildertools.dimens.SpacingDimens as Spacing
import com.raltevo.android.vhbuildertools.dimens.SpacingDimens as Sizes
import com.raltevo.android.vhbuildertools.typography2.TypographyHolder
import com.raltevo.android.vhbuildertools.theme.AppTheme

/**
 * Keeps no selection state of its own: the caller passes selectedTabIndex and receives taps
 * through onTabSelected. The caller's TabItems objects are changed in place, because their
 * paddings are overwritten on every composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TabsLayout(
    tabs: List<TabItems>,
    selectedTabIndex: Int,
    containerColor: Color,
    onTabSelected: (Int) -> Unit,
) {
    // One measurer serves all titles and badges, so every width below is in the pixels of the
    // current density.
    val textMeasurer = rememberTextMeasurer()
    // Running sum of the content widths only, without any padding; the per-tab padding is added
    // after the loop.
    var totalTabWidthDp = 0.dp
    tabs.forEach { tab ->
        val title = stringResource(tab.title)
        // Keyed on the resolved string, so a title is measured again only when its text or the
        // locale changes.
        val measuredTitle = remember(title) {
            textMeasurer.measure(
                text = title,
                style = TypographyHolder.INSTANCE.titleSmall
            )
        }
        // Converts the measured pixel width to dp so it can be compared with the screen width from
        // LocalConfiguration.
        var currentTabWidth = with(LocalDensity.current) { measuredTitle.size.width.toDp() }

        // A zero count shows no badge here or in the Row below, so it adds no width.
        if (tab.notificationCount != 0) {
            // Counts above 99 show the overflow string instead of the number, matching the text
            // drawn inside the Badge, so the measured width follows what is shown.
            val badgeContent = if (tab.notificationCount > 99) stringResource(Strings.countOverflow) else tab.notificationCount.toString()
            val measuredBadge = remember(badgeContent) {
                textMeasurer.measure(
                    text = badgeContent,
                    style = TypographyHolder.INSTANCE.labelLarge
                )
            }
            // A badged tab is widened by the badge text plus a Spacing.mediumSmall gap.
            currentTabWidth += Spacing.mediumSmall + with(LocalDensity.current) { measuredBadge.size.width.toDp() }
        }

        totalTabWidthDp += currentTabWidth
    }
    (totalTabWidthDp + Spacing.height * 2 * tabs.size).run {
        val screenWidth = LocalConfiguration.current.screenWidthDp.dp
        // When the tabs cannot fit, every tab keeps only the minimum padding and the row scrolls
        // instead.
        if (this > screenWidth) {
            tabs.forEach { tab ->
                tab.startPadding = Spacing.height.value
                tab.endPadding = Spacing.height.value
            }
        } else {
            // All tabs fit: share the unused screen width evenly on both sides of every tab.
            val space =
                (screenWidth - this) / (2 * tabs.size)
            tabs.forEach { tab ->
                tab.startPadding = (space + Spacing.height).value
                tab.endPadding = (space + Spacing.height).value
            }
        }
    }
    // The tab row and both fade modifiers share this one state, so a fade shows only on a side
    // where more tabs can be scrolled into view.
    val scrollState = rememberScrollState()
    val fadeColor = Color.White
    // Setting edgePadding to 0 leaves the spacing to the computed per-tab paddings alone.
    PrimaryScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = Modifier
            .leftFadingEdge(
                color = fadeColor,
                fadeWidth = Sizes.height,
                enabled = scrollState.canScrollBackward,
                animation = tween(durationMillis = 500),
            )
            .rightFadingEdge(
                color = fadeColor,
                fadeWidth = Sizes.height,
                enabled = scrollState.canScrollForward,
                animation = tween(durationMillis = 500),
            ),
        scrollState = scrollState,
        containerColor = containerColor,
        edgePadding = 0.dp,
        indicator = {
        TabRowDefaults.PrimaryIndicator(
            modifier = Modifier.tabIndicatorOffset(selectedTabIndex, matchContentSize = false),
            width = Dp.Unspecified,
            height = Borders.borderWidth,
            color = Palette.Brand.primary
        )
        },
        tabs = {
            tabs.forEachIndexed { index, tab ->
                Tab(selected = selectedTabIndex == index,
                    onClick = { onTabSelected(index) },
                    content = {
                        Box(
                            modifier = Modifier
                                .padding(
                                    start = tab.startPadding.dp,
                                    top = Spacing.labelSize,
                                    end = tab.endPadding.dp,
                                    bottom = Spacing.labelSize
                                )
                                .fillMaxSize(),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            // The badge, when present, comes before the title.
                            Row(
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                if (tab.notificationCount != 0) {
                                    Badge(
                                        modifier = Modifier.padding(
                                            end = Spacing.small
                                        ),
                                        containerColor = Palette.Brand.accent,
                                        contentColor = Palette.onAccent,
                                    ) {
                                        Text(
                                            text = if (tab.notificationCount > 99) stringResource(Strings.countOverflow) else tab.notificationCount.toString(),
                                            modifier = Modifier.padding(horizontal = Spacing.tiny)
                                        )
                                    }
                                }
                                // Read again at draw time, so this title is the same string that
                                // was measured above.
                                Text(
                                    text = stringResource(tab.title),
                                    color = Palette.Brand.primary,
                                    style = AppTheme.typography(AppTheme.defaultScheme).titleSmall
                                )
                            }
                        }
                    })
            }
        })
}
