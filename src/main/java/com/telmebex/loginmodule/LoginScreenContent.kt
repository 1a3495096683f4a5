/*
 * Wraps the sign-in form in a modal sheet styled by the activity's VA flag, creating a new form
 * holder each time Content runs.
 */
package com.telmebex.loginmodule

import androidx.compose.runtime.Composable
import com.raltevo.android.vhbuildertools.components.ModalSheet

internal class LoginScreenContent(private val activity: VirginLoginActivity) {

    @Composable
    fun Content() {
        val configs = activity.authClientConfigs
        ModalSheet(isFromVaApp = configs.isFromVAApp) {
            LoginFormContent(activity).FormContent()
        }
    }
}
