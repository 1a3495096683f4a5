package com.telmebex.loginmodule.transactional_mfa

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import com.raltevo.android.vhbuildertools.auth.flow.AuthFlowManager
import com.raltevo.android.vhbuildertools.auth4.AuthController
import com.raltevo.android.vhbuildertools.customtabs2.CustomTabsLauncher
import com.raltevo.android.vhbuildertools.login2.LoginEvent
import com.telmebex.loginmodule.VirginLoginActivity
import com.telmebex.loginmodule.common.AuthClientConfigs

/**
 * The sign-in module's step-up (transactional) MFA screen: it opens the headless flow for the
 * signed-in member's stored credentials, shows the MFA flow (ct/MfaFlow) in the module's sheet,
 * and finishes with RESULT_OK and the transactional token, or RESULT_CANCELED with the error code
 * and message (see MfaFlowContent for the extras).
 */
class TransactionalMFAActivity : ComponentActivity() {

    @Suppress("DEPRECATION")
    val authClientConfigs: AuthClientConfigs
        get() = intent?.getParcelableExtra(EXTRA_AUTH_CLIENT_CONFIGS) ?: AuthClientConfigs()

    val loginService: AuthController by lazy {
        AuthFlowManager(applicationContext, lifecycleScope, authClientConfigs.clientConfig())
    }

    /** A link of the flow's screens as the page it opens. */
    fun toFlowResult(event: LoginEvent): String = authClientConfigs.urlFor(event)

    fun deliverFlowResult(url: String) = CustomTabsLauncher(this).launchUrl(url)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { MfaScreenContent(this).renderScreen() }
        // The headless flow is opened once; a recreated screen goes on with it.
        if (savedInstanceState == null) loginService.clearSession()
    }

    companion object {
        private const val EXTRA_AUTH_CLIENT_CONFIGS = "AUTH_CLIENT_CONFIGS"

        fun createIntent(context: Context, authClientConfigs: AuthClientConfigs): Intent =
            VirginLoginActivity.putAuthClientConfigs(Intent(context, TransactionalMFAActivity::class.java), authClientConfigs)
    }
}
