/*
 * Holds the MFA method screen state: devices, loading, error popup and the previous target.
 */
package com.raltevo.android.vhbuildertools.mfa2

import com.raltevo.android.vhbuildertools.authentication.MfaDevice
import com.raltevo.android.vhbuildertools.loading.LoadingState
import com.raltevo.android.vhbuildertools.util.ErrorPopup

/**
 * previousTarget and isPreviousTargetCooldown are var, so they can change on an existing instance
 * without copy, and equals and hashCode see the change.
 */
data class MFAMethodState(
    val isVaState: Boolean = false,
    val devices: List<MfaDevice> = emptyList(),
    var previousTarget: String? = null,
    var isPreviousTargetCooldown: Boolean = false,
    val errorPopup: ErrorPopup? = null,
    val loadingState: LoadingState = LoadingState.None
)
