/*
 * Recomposes from the header flow, which is collected only while the lifecycle is at least
 * started. Each ProfileState becomes a ProfileTopAppBarState, and its subtype decides what the
 * column shows. Clicks are passed to the presenter's handlers.
 */
package com.raltevo.android.vhbuildertools.dashboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.raltevo.android.vhbuildertools.appwiring.R
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.dashboard3.ProfileState
import com.raltevo.android.vhbuildertools.profile.ProfileTopAppBarState
import kotlinx.coroutines.flow.StateFlow

/**
 * The home screen's profile header: the greeting with the member's name, then, once the profile
 * is loaded, the points balance (opens the balance) and the tier (opens the digital card), and
 * the status credits button when the account shows them. The seasonal theme only picks the
 * greeting's colour.
 */
@Composable
fun DashboardHeader(
    headerStateFlow: StateFlow<*>,
    composeView: ComposeView,
    shouldShowStatusCredits: Boolean,
    profileIconDecorationType: HomePresenter.HeaderTheme,
    presenter: PromotionsHomeView
) {
    // headerStateFlow must emit ProfileState; its declared type doesn't enforce that.
    @Suppress("UNCHECKED_CAST")
    val profileState by (headerStateFlow as StateFlow<ProfileState>).collectAsStateWithLifecycle()
    // The default member name string, resolved in the current locale, is the fallback name passed
    // to buildGreeting.
    val state = profileState.buildGreeting(stringResource(StringIds.defaultMemberName))
    val greetingColor = when (profileIconDecorationType) {
        HomePresenter.HeaderTheme.DEFAULT -> MaterialTheme.colorScheme.onSurface
        else -> MaterialTheme.colorScheme.primary
    }
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        // For Content the second format argument is the name; for any other logged-in state, or a
        // logged-out one, it is the identifier. Content is checked before its parent LoggedInState
        // because when takes the first branch that matches.
        Text(
            text = stringResource(R.string.dashboardHeaderGreeting, stringResource(state.greeting.value),
                when (state) {
                    is ProfileTopAppBarState.LoggedInState.Content -> state.name
                    is ProfileTopAppBarState.LoggedInState -> state.identifier
                    is ProfileTopAppBarState.LoggedOut -> state.identifier
                }),
            style = MaterialTheme.typography.titleLarge,
            color = greetingColor
        )
        // Points, tier and status credits appear only for Content; every other state shows the
        // greeting alone.
        if (state is ProfileTopAppBarState.LoggedInState.Content) {
            Row {
                Text(
                    text = stringResource(R.string.dashboardHeaderPoints, state.velocityPoints.toString()),
                    modifier = Modifier.clickable { presenter.onPointsBalanceClicked() }.padding(end = 16.dp)
                )
                // With no card tier the row holds only the points text. A null content description
                // makes the image decorative for accessibility services.
                state.cardTier?.let { tier ->
                    Image(
                        painter = painterResource(tier.value),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp).clickable { presenter.onDigitalCardClicked() }
                    )
                }
            }
            // Because this sits inside the Content check, the flag has no effect for any other
            // state.
            if (shouldShowStatusCredits) {
                TextButton(onClick = { presenter.onStatusCreditsClicked() }) {
                    Text(stringResource(R.string.dashboardHeaderStatusCredits))
                }
            }
        }
    }
}
