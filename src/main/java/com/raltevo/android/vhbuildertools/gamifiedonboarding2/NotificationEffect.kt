/*
 * One-shot UI effects that GamifiedOnboardingViewModel emits on eventFlow and
 * NotificationSplashFragment handles one by one. PermissionRequest.denied chooses between the
 * system permission dialog and the app notification settings screen.
 */
package com.raltevo.android.vhbuildertools.gamifiedonboarding2

import com.mivazo.frequentflyer.ui.celebrationscreen.model.Celebration
import com.mivazo.frequentflyer.ui.celebrationscreen.model.CelebrationStates

internal sealed class NotificationEffect {
    class ShowCelebration(
        val celebrationState: CelebrationStates,
        val celebrationContent: Celebration
    ) : NotificationEffect()

    object ShowDeniedDialog : NotificationEffect()

    class PermissionRequest(val denied: Boolean) : NotificationEffect()

    object CloseScreen : NotificationEffect()

    object EnableAllowButton : NotificationEffect()

    object ShowBadge : NotificationEffect()

    object HideBadge : NotificationEffect()
}
