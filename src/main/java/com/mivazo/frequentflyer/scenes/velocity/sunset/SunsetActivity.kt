/*
 * Shows a Compose screen with a version name taken from the launch intent. Its call-to-action
 * travels through the view model as an event and comes back as an effect, and the activity then
 * opens the device's system update settings. onCreate starts collecting effects before it sets the
 * content.
 */
package com.mivazo.frequentflyer.scenes.velocity.sunset

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.raltevo.android.vhbuildertools.sunset.SunsetScreen
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SunsetActivity : Hilt_SunsetActivity() {

    private val viewModel: ExploreCommand by viewModels()
    private fun openSystemUpdateSettings() {
        startActivity(Intent(android.provider.Settings.ACTION_SYSTEM_UPDATE_SETTINGS))
    }
    private fun observeNotificationEffects() {
        lifecycleScope.launch {
            viewModel.eventFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { effect ->
                    when (effect) {
                        NotificationEffect.NavigateToSystemUpdate -> openSystemUpdateSettings()
                    }
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeNotificationEffects()
        setContent {
            // A missing extras bundle or a missing key falls back to "0".
            val androidMinSystemVersionName = intent.extras?.getString(ANDROID_VERSION_NAME) ?: "0"
            SunsetScreen(
                androidMinSystemVersionName,
                { viewModel.dispatch(DaggerAppComponent.OnSystemUpdateCtaTapped) },
            )
        }
    }

    companion object {
        private const val ANDROID_VERSION_NAME = "ANDROID_VERSION_NAME"

        fun start(previousActivity: Activity, androidMinSystemVersionName: String) {
            val intent = Intent(previousActivity, SunsetActivity::class.java)
            intent.putExtra(ANDROID_VERSION_NAME, androidMinSystemVersionName)
            // NEW_TASK together with CLEAR_TASK finishes every activity in the target task, so
            // this activity becomes the only one in it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            previousActivity.startActivity(intent)
        }
    }
}
