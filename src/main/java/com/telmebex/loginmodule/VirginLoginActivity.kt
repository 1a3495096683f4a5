package com.telmebex.loginmodule

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import com.raltevo.android.vhbuildertools.auth.flow.AuthFlowManager
import com.raltevo.android.vhbuildertools.auth4.AuthController
import com.raltevo.android.vhbuildertools.customtabs2.CustomTabsLauncher
import com.raltevo.android.vhbuildertools.login2.LoginEvent
import com.telmebex.loginmodule.common.AuthClientConfigs

/**
 * Stand-in for the sign-in module's login activity, not the real one: the module itself is not in
 * the tree, and a sign-in service is not rebuilt here. It keeps the module's contract with the
 * app: the client configuration travels in the launching intent, the app's subclass answers
 * whether the intro shows, once, and is told through onLoginSuccess when a sign-in succeeds. It
 * shows the app's sign-in graph (login/AuthNavGraph: intro, login, MFA, help) in the module's
 * sheet, signing in through the new flow's client (auth/flow/AuthFlowManager) on the configured
 * server. The app opens it only while CIAM sign-in is switched on; otherwise its own LoginActivity
 * signs in.
 */
abstract class VirginLoginActivity : ComponentActivity() {

    @Suppress("DEPRECATION")
    val authClientConfigs: AuthClientConfigs
        get() = intent?.getParcelableExtra(EXTRA_AUTH_CLIENT_CONFIGS) ?: AuthClientConfigs()

    /** The sign-in service that the graph's screens call. */
    val loginService: AuthController by lazy {
        AuthFlowManager(applicationContext, lifecycleScope, authClientConfigs.clientConfig())
    }

    private var introFlow = false

    /** Whether the graph reports a request pending (its screens draw their own loading). */
    var isLoading = false
        private set

    abstract fun onLoginSuccess(isFromOTPScreen: Boolean)

    open fun shouldShowCiamIntro(): Boolean = false

    fun isIntroFlow(): Boolean = introFlow

    fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    /** Back on the graph's first screen, or "continue as guest", leaves the sign-in. */
    fun handleBack() = finish()

    /** What an event that leaves the graph asks of this activity. */
    sealed interface LoginAction {
        data class Succeeded(val isFromOTPScreen: Boolean) : LoginAction
        data class OpenPage(val url: String) : LoginAction
    }

    fun toLoginAction(event: LoginEvent): LoginAction = when (event) {
        is LoginEvent.LoginSucceeded -> LoginAction.Succeeded(event.showWelcomeNotification)
        else -> LoginAction.OpenPage(authClientConfigs.urlFor(event))
    }

    fun onLoginEvent(action: LoginAction) = when (action) {
        is LoginAction.Succeeded -> onLoginSuccess(action.isFromOTPScreen)
        is LoginAction.OpenPage -> CustomTabsLauncher(this).launchUrl(action.url)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asked once per screen: the subclass removes its extra, so later answers are false.
        introFlow = shouldShowCiamIntro()
        setContent { LoginScreenContent(this).Content() }
    }

    companion object {
        private const val EXTRA_AUTH_CLIENT_CONFIGS = "AUTH_CLIENT_CONFIGS"

        fun putAuthClientConfigs(intent: Intent, authClientConfigs: AuthClientConfigs): Intent =
            intent.putExtra(EXTRA_AUTH_CLIENT_CONFIGS, authClientConfigs)
    }
}
