/*
 * Acts as the launch screen: it keeps the splash screen up while it refreshes remote data through
 * the repository. It then reads the stored maintenance flag and either opens the maintenance
 * screen or passes the incoming intent to the deep link router. Both steps run in order inside one
 * coroutine, so the flag is read only after the fetch has ended. The companion builds intents that
 * target whichever launcher alias is enabled, and navigateFromIntent reads the payload back under
 * the same extra key.
 */
package com.mivazo.frequentflyer.navigation

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import com.raltevo.android.vhbuildertools.launcher.RouteAlias
import com.raltevo.android.vhbuildertools.preferences.SecurePreferences
import com.raltevo.android.vhbuildertools.em.DeepLinkRouter
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import com.mivazo.frequentflyer.scenes.maintenance.MaintenanceActivity
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.runBlocking

@AndroidEntryPoint
class RouteActivity : Hilt_RouteActivity() {

    @Inject
    lateinit var sharedPreferences: DashboardRepository

    @Inject
    lateinit var dataStoreSharedPreferences: SecurePreferences

    @Inject
    lateinit var navigator: DeepLinkRouter

    private val disposables = CompositeDisposable()

    companion object {
        // Only an explicitly enabled state counts; an alias left at its manifest default reports
        // COMPONENT_ENABLED_STATE_DEFAULT and is treated as disabled.
        private fun Context.isComponentEnabled(route: RouteAlias): Boolean {
            val component = ComponentName(packageName, route.componentName)
            val enabled = packageManager.getComponentEnabledSetting(component)
            return enabled == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        }

        fun createIntent(context: Context, payload: DeepLinkPayload?): Intent {
            // First enabled launcher alias wins; VELOCITY is the fallback
            val enabledRoute = RouteAlias.values()
                .filter { it.componentName.isNotEmpty() }
                .firstOrNull { context.isComponentEnabled(it) }
                ?: RouteAlias.VELOCITY
            return Intent().apply {
                component = ComponentName(context.packageName, enabledRoute.componentName)
                // NEW_TASK lets callers start this intent from a context that is not an activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("DeepLinkPayload", payload)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen must be installed before super.onCreate.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)

        // The condition is always true, so the splash stays visible until the next screen replaces
        // this one.
        splashScreen.setKeepOnScreenCondition { true }

        // The coroutine is tied to this activity's lifecycle, so destroying the activity mid-fetch
        // cancels it and nothing is routed.
        lifecycleScope.launch {
            // Waits until the remote feature flags and tab badges are in the data store, where the
            // screens read them (a failed read keeps the stored ones).
            Observable.mergeDelayError(sharedPreferences.fetchFeatureFlagConfig(), sharedPreferences.fetchIpaasData())
                .ignoreElements().onErrorComplete().await()
            // Waits until the stored maintenance flag has been read
            val maintenanceActive = dataStoreSharedPreferences.observeMaintenanceActive().first()
            // Comparing with true sends a null flag down the normal route.
            if (maintenanceActive == true) {
                MaintenanceActivity.start(this@RouteActivity)
            } else {
                navigateFromIntent()
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    private fun navigateFromIntent() {
        val payload = intent?.getParcelableExtra<DeepLinkPayload>("DeepLinkPayload")
        navigator.route(this, payload, intent.extras, intent?.action, intent?.data)
    }
}
