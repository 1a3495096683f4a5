package com.raltevo.android.vhbuildertools.login

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.raltevo.android.vhbuildertools.auth4.AuthController
import com.raltevo.android.vhbuildertools.ct.MfaViewModel
import com.raltevo.android.vhbuildertools.loginhelp.LoginViewModel as LoginHelpViewModel
import com.raltevo.android.vhbuildertools.mfa.MfaOtpViewModel
import com.raltevo.android.vhbuildertools.mfa.cooldown.MfaCooldownViewModel
import com.raltevo.android.vhbuildertools.mfaselection.MfaSelectionViewModel
import com.raltevo.android.vhbuildertools.util.AndroidStringProvider
import com.raltevo.android.vhbuildertools.util.ConfigRepository
import com.raltevo.android.vhbuildertools.viewmodel.LoginViewModel

/**
 * Builds the view models of the sign-in graph (login, MFA selection, OTP, help, cooldown) and of
 * the step-up MFA flow from the flow's VA flag (which also picks the analytics product), its sign-in service, and the context
 * their strings and saved credentials come from.
 */
class LoginViewModelFactory(
    private val analyticsEnabled: Boolean,
    private val loginService: AuthController,
    private val context: Context,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val strings = AndroidStringProvider(context)
        return when (modelClass) {
            LoginViewModel::class.java -> LoginViewModel(analyticsEnabled, loginService, strings, ConfigRepository(context))
            MfaSelectionViewModel::class.java -> MfaSelectionViewModel(analyticsEnabled, loginService, strings)
            MfaOtpViewModel::class.java -> MfaOtpViewModel(analyticsEnabled, loginService, strings)
            LoginHelpViewModel::class.java -> LoginHelpViewModel(analyticsEnabled)
            MfaCooldownViewModel::class.java -> MfaCooldownViewModel(analyticsEnabled)
            MfaViewModel::class.java -> MfaViewModel(loginService)
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        } as T
    }
}
