/*
 * Shows one of two profile top app bars depending on whether the sealed state is logged in or
 * logged out. The scroll behavior's collapsed fraction becomes an opacity passed to either bar.
 * Both bars sit under a density whose font scale is fixed at 1, so the system text size does not
 * resize them. Only the logged-in bar gets the click and animation callbacks, the section and the
 * icon.
 */
package com.raltevo.android.vhbuildertools.profile

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.Density

@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun MDKProfileTopAppBar(
    state: ProfileTopAppBarState,
    scrollBehavior: TopAppBarScrollBehavior,
    onProfileClick: () -> Unit,
    onVelocityPointsClick: () -> Unit,
    onMemberCardTap: () -> Unit,
    onVelocityCountAnimFinished: (Int) -> Unit,
    profileSection: ProfileSection = ProfileSection.PROFILE,
    modifier: Modifier = Modifier,
    profileIcon: ImageVector? = null
) {
    // Keying remember on collapsedFraction rebuilds the derived state each time the fraction
    // changes; for example, 0.25 collapsed gives alpha 0.75, fully collapsed gives 0 and expanded
    // gives 1.
    val scrollFraction = remember(scrollBehavior.state.collapsedFraction) {
        derivedStateOf { 1f - scrollBehavior.state.collapsedFraction }
    }

    // Keeps the screen density but pins the font scale to 1 for the bar's content.
    val dialogDensity = Density(
        density = LocalDensity.current.density,
        fontScale = 1f
    )

    CompositionLocalProvider(LocalDensity provides dialogDensity) {
        // LoggedInState covers both Loading and Content, so these two branches make the when
        // exhaustive without an else.
        when (state) {
            is ProfileTopAppBarState.LoggedInState -> {
                ProfileLoggedInTopAppBar(
                    scrollBehavior = scrollBehavior,
                    alpha = scrollFraction.value,
                    topAppBarState = state,
                    profileIconType = profileSection,
                    onProfileIconClick = onProfileClick,
                    onVelocityPointsClick = onVelocityPointsClick,
                    onMemberCardTap = onMemberCardTap,
                    onVelocityCountAnimFinished = onVelocityCountAnimFinished,
                    modifier = modifier.semantics {
                        // Exposes test tags as Android resource IDs, but only within the logged-in
                        // bar's subtree.
                        testTagsAsResourceId = true
                    },
                    vector = profileIcon
                )
            }

            is ProfileTopAppBarState.LoggedOut -> {
                // Receives no callbacks, section or icon, so the logged-out bar has nothing to
                // click through to here.
                ProfileLoggedOutTopAppBar(
                    scrollBehavior = scrollBehavior,
                    alpha = scrollFraction.value,
                    topAppBarState = state,
                    modifier = modifier
                )
            }
        }
    }
}
