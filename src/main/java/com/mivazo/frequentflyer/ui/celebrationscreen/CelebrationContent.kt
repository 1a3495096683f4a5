/*
 * Draws the celebration screen from the activity's observable state and sends button and banner
 * taps back to the activity's click handlers. Each composition also sets the status bar to white.
 */
package com.mivazo.frequentflyer.ui.celebrationscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import com.raltevo.android.vhbuildertools.buttons2.setStatusBarColor
import com.raltevo.android.vhbuildertools.rq.CelebrationView
import com.mivazo.frequentflyer.ui.celebrationscreen.model.Celebration

@Composable
fun CelebrationContent(activity: CelebrationActivity) {
    // The by delegate reads a Compose State, so changes to celebrationState recompose this view.
    val celebration: Celebration by activity.celebrationState
    setStatusBarColor(Color.White)

    CelebrationView(
        primaryBtnAction = { activity.onPrimaryClick() },
        secondaryBtnAction = { activity.onSecondaryClick() },
        closeErrorBannerAction = { activity.onCloseClick() },
        celebrationContent = celebration
    )
}
