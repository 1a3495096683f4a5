package com.raltevo.android.vhbuildertools.authentication.models

import kotlinx.serialization.Serializable

/** The member a sign-in flow is for, as the sign-in service names it. */
@Serializable
internal data class AuthenticationUser(val id: String = "", val username: String = "")

/** The device the sign-in service picked for the one-time passcode. */
@Serializable
internal data class SelectedDeviceRef(val id: String = "")
