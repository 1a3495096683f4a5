package com.raltevo.android.vhbuildertools.state

import com.raltevo.android.vhbuildertools.authentication.AuthenticationResult
import kotlinx.coroutines.flow.SharedFlow

/** The stream of sign-in results the auth controller emits (AuthController.getState). */
typealias DeviceStateFlow = SharedFlow<AuthenticationResult>
