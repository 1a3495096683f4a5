/*
 * Renders a logged-out profile top bar. Its greeting comes from the current local time and its
 * identifier is a localized string. The bar's click and animation callbacks go to private handlers
 * in this object, and bottom padding comes from the theme dimensions.
 */
package com.raltevo.android.vhbuildertools.login2

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.raltevo.android.vhbuildertools.login.StringIds
import com.raltevo.android.vhbuildertools.profile.MDKProfileTopAppBar as ProfileTopAppBar
import com.raltevo.android.vhbuildertools.profile.ProfileTopAppBarState
import com.raltevo.android.vhbuildertools.profile.fromTime
import com.raltevo.android.vhbuildertools.theme.AppTheme
import java.time.LocalTime

internal object TopBarComposable {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun renderContent() {
        // The time is read on each run of this composable, so the greeting follows the device
        // clock at the moment the bar is drawn.
        val currentHour = LocalTime.now()
        val timeOfDay = fromTime(currentHour)
        // Resolved through the current configuration's resources, so the title follows the device
        // locale.
        val localizedTitle = stringResource(StringIds.stringRes33)
        // Callbacks are mapped to handlers whose names differ from them: profile click to
        // onBackPressed, points click to onHelpPressed, card tap to onClosePressed, and the end of
        // the count animation passes its id to onTabSelected.
        ProfileTopAppBar(
            state = ProfileTopAppBarState.LoggedOut(
                greeting = timeOfDay,
                identifier = localizedTitle
            ),
            scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(),
            onProfileClick = { onBackPressed() },
            onVelocityPointsClick = { onHelpPressed() },
            onMemberCardTap = { onClosePressed() },
            onVelocityCountAnimFinished = { id -> onTabSelected(id) },
            modifier = Modifier
                .padding(
                    bottom = AppTheme.dimensions.bottomPadding
                )
        )
    }

    private fun onBackPressed() {
    }

    private fun onHelpPressed() {
    }

    private fun onClosePressed() {
    }

    private fun onTabSelected(id: Int) {
    }
}
