/*
 * Inputs the fragment sends to the view model's onEvent: screen shown, the permission result and
 * the three button clicks.
 */
package com.raltevo.android.vhbuildertools.gamifiedonboarding2

internal sealed class NotificationEvent {
    object ScreenShown : NotificationEvent()
    class PermissionResult(val granted: Boolean) : NotificationEvent()
    object AllowClicked : NotificationEvent()
    object NotNowClicked : NotificationEvent()
    object LearnMoreClicked : NotificationEvent()
}
