package com.mivazo.frequentflyer.ui.celebrationscreen

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.mivazo.frequentflyer.ui.celebrationscreen.model.Celebration
import com.mivazo.frequentflyer.ui.celebrationscreen.model.CelebrationStates
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Shows the celebration that start() hands over; CelebrationViewModel decides what each button
 * does and sends the content to show or the dismissal back through its effects.
 */
@AndroidEntryPoint
class CelebrationActivity : ComponentActivity() {

    private val viewModel: CelebrationViewModel by viewModels()

    /** The content CelebrationContent draws; replaced by each ShowCelebration effect. */
    val celebrationState: MutableState<Celebration> = mutableStateOf(Celebration())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            viewModel.eventFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect(CelebrationEffectCollector(this@CelebrationActivity))
        }
        val state = intent.getSerializableExtra(EXTRA_CELEBRATION_STATE) as? CelebrationStates ?: CelebrationStates.SUCCESS
        val content = intent.getParcelableExtra(EXTRA_CELEBRATION_CONTENT) ?: Celebration()
        celebrationState.value = content
        // Only a first creation starts the celebration; after recreation the view model still holds it.
        if (savedInstanceState == null) {
            viewModel.onEvent(CelebrationEvent.ContentUpdate(state, content))
            viewModel.onEvent(CelebrationEvent.Closed)
        }
        setContent { CelebrationContent(this) }
    }

    fun onPrimaryClick() = viewModel.onEvent(CelebrationEvent.Retry)

    fun onSecondaryClick() = viewModel.onEvent(CelebrationEvent.Refreshed)

    /** Closes the error banner, keeping the celebration. */
    fun onCloseClick() = viewModel.onEvent(CelebrationEvent.Requested)

    fun showCelebration(celebration: Celebration) {
        celebrationState.value = celebration
    }

    fun dismissCelebration() = finish()

    companion object LAUNCHER {
        private const val EXTRA_CELEBRATION_STATE = "celebrationState"
        private const val EXTRA_CELEBRATION_CONTENT = "celebrationContent"

        fun start(activity: Activity, celebrationState: CelebrationStates, celebrationContent: Celebration) {
            val intent = Intent(activity, CelebrationActivity::class.java)
            intent.putExtra(EXTRA_CELEBRATION_STATE, celebrationState)
            intent.putExtra(EXTRA_CELEBRATION_CONTENT, celebrationContent)
            activity.startActivity(intent)
        }
    }
}
