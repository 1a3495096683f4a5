package com.telmebex.loginmodule

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import com.telmebex.loginmodule.common.AuthClientConfigs

/**
 * Stand-in for the sign-in module's login activity, not the real one: the module's sign-in client
 * and screens are not in the tree, and a sign-in service is not rebuilt here. It keeps the
 * module's contract with the app: the client configuration travels in the launching intent, the
 * app's subclass answers whether the intro shows, once, and is told through onLoginSuccess when a
 * sign-in succeeds. The app opens it only while CIAM sign-in is switched on; otherwise its own
 * LoginActivity signs in.
 */
abstract class VirginLoginActivity : ComponentActivity() {

    @Suppress("DEPRECATION")
    val authClientConfigs: AuthClientConfigs
        get() = intent?.getParcelableExtra(EXTRA_AUTH_CLIENT_CONFIGS) ?: AuthClientConfigs()

    private var introFlow = false

    abstract fun onLoginSuccess(isFromOTPScreen: Boolean)

    open fun shouldShowCiamIntro(): Boolean = false

    fun isIntroFlow(): Boolean = introFlow

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asked once per screen: the subclass removes its extra, so later answers are false.
        introFlow = shouldShowCiamIntro()
    }

    companion object {
        private const val EXTRA_AUTH_CLIENT_CONFIGS = "AUTH_CLIENT_CONFIGS"

        fun putAuthClientConfigs(intent: Intent, authClientConfigs: AuthClientConfigs): Intent =
            intent.putExtra(EXTRA_AUTH_CLIENT_CONFIGS, authClientConfigs)
    }
}
