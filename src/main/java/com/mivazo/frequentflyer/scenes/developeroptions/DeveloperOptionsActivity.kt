/*
 * Shows the developer options Compose screen, passing it a FeatureFlagViewModel owned by this
 * Hilt-injected activity, which callers open through the companion launch function.
 */
package com.mivazo.frequentflyer.scenes.developeroptions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.raltevo.android.vhbuildertools.developeroptions.DeveloperOptionsScreen
import com.raltevo.android.vhbuildertools.developeroptions.FeatureFlagViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeveloperOptionsActivity : Hilt_DeveloperOptionsActivity() {

    companion object Launcher {
        fun launch(previousActivity: Activity) {
            previousActivity.startActivity(Intent(previousActivity, DeveloperOptionsActivity::class.java))
        }
    }

    /**
     * Created lazily on first read in onCreate, and the viewModels() delegate keeps the same
     * instance across configuration changes.
     */
    val viewModel: FeatureFlagViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            DeveloperOptionsScreen(viewModel)
        }
    }
}
