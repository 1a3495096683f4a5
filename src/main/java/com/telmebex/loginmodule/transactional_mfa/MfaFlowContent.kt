/*
 * Shows the MFA flow composable for TransactionalMFAActivity and turns how it ends into the
 * activity's result. renderContent reads the activity's client configs and login service, passes
 * them to MfaFlow and wires its three callbacks. A finished token ends the activity with
 * RESULT_OK, an error ends it with RESULT_CANCELED, and a login event goes back to the activity
 * without finishing it.
 */
package com.telmebex.loginmodule.transactional_mfa

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import com.raltevo.android.vhbuildertools.authentication.AccessToken
import com.raltevo.android.vhbuildertools.authentication.PingErrorCode
import com.raltevo.android.vhbuildertools.ct.MfaFlow
import com.raltevo.android.vhbuildertools.login2.LoginEvent

class MfaFlowContent(private val activity: TransactionalMFAActivity) {

    @Composable
    fun renderContent() {

            val configs = activity.authClientConfigs
            val isFromVaApp = configs.isFromVaApp
            val loginService = activity.loginService

            MfaFlow(
                isFromVaApp,
                loginService,
                onFinish = { transactionalToken ->
                    finishWithToken(transactionalToken)
                },
                onError = { errorCode, message ->
                    finishWithError(errorCode, message)
                },
                onLoginResult = { loginEvent ->
                    handleLoginResult(loginEvent)
                }
            )


    }

    private fun finishWithToken(transactionalToken: AccessToken) {
        val output = Intent()
        // Only the token's string value is returned to the caller, not the AccessToken object.
        output.putExtra("extra_transactional_token", transactionalToken.accessToken)
        // The result is set before finish so the calling activity receives it.
        activity.setResult(Activity.RESULT_OK, output)
        activity.finish()
    }

    private fun finishWithError(errorCode: PingErrorCode?, message: String?) {
        val intent = Intent()
        intent.putExtra("extra_error_message", message)
        // The enum name is stored as a string, so a null error code leaves this extra null.
        intent.putExtra("extra_error_ping_code", errorCode?.name)
        activity.setResult(Activity.RESULT_CANCELED, intent)
        activity.finish()
    }

    // The activity turns the login event into a flow result and handles it.
    private fun handleLoginResult(loginEvent: LoginEvent) {
        val result =
            activity.toFlowResult(loginEvent)

        activity.deliverFlowResult(result)
    }
}
