/*
 * Holds its own ComponentManager as a GeneratedComponentHolder and gets CelebrationViewModel
 * through a ViewModelLazy bound to the activity's store, the component-aware default factory and
 * creation extras. onCreate starts collecting the view model's eventFlow into a
 * CelebrationEffectCollector and sets the Compose content. It then feeds the view model: on first
 * creation the state and Celebration from the launch extras, and on recreation a Requested event.
 * showCelebration writes celebrationState, which the composable reads, and each of the three click
 * handlers maps to one view-model event.
 */
package com.mivazo.frequentflyer.ui.celebrationscreen

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder
import com.raltevo.android.vhbuildertools.managers.ComponentManager
import com.raltevo.android.vhbuildertools.viewmodel.ViewModelFactories
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.mivazo.frequentflyer.ui.celebrationscreen.model.Celebration
import com.mivazo.frequentflyer.ui.celebrationscreen.model.CelebrationStates
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The full-screen celebration that a finished onboarding task opens. CelebrationContent draws the
 * celebration that CelebrationViewModel sends, and its three controls go back to the view model.
 */
@AndroidEntryPoint
class CelebrationActivity : ComponentActivity(), GeneratedComponentHolder {

    /**
     * by lazy is synchronized by default, so the manager is built once even if generatedComponent
     * is first called from two threads.
     */
    private val componentManager by lazy { ComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** The view model comes from the activity's component, as on the other Hilt activities. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    private val viewModel: CelebrationViewModel by ViewModelLazy(
        CelebrationViewModel::class,
        ViewModelStoreProvider(this),
        DefaultViewModelFactoryProvider(this),
        CreationExtrasProvider(null, this)
    )

    /** The celebration on screen; CelebrationContent recomposes whenever it changes. */
    val celebrationState = mutableStateOf(Celebration())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launched before the events below are sent. The collector runs only while the activity is
        // at least STARTED.
        lifecycleScope.launch {
            viewModel.eventFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect(CelebrationEffectCollector(this@CelebrationActivity))
        }
        setContent { CelebrationContent(this) }
        // A missing or wrongly typed state extra falls back to SUCCESS, and a missing content
        // extra falls back to an empty Celebration, so a bare intent still has something to show.
        if (savedInstanceState == null) {
            // The view model keeps the celebration across recreation, so it is handed over once.
            val state = intent.getSerializableExtra(EXTRA_STATE) as? CelebrationStates ?: CelebrationStates.SUCCESS
            val content: Celebration = intent.getParcelableExtra(EXTRA_CONTENT) ?: Celebration()
            viewModel.onEvent(CelebrationEvent.ContentUpdate(state, content))
            viewModel.onEvent(CelebrationEvent.Closed)
        } else {
            viewModel.onEvent(CelebrationEvent.Requested)
        }
    }

    fun showCelebration(celebration: Celebration) {
        celebrationState.value = celebration
    }

    fun dismissCelebration() {
        finish()
    }

    fun onPrimaryClick() = viewModel.onEvent(CelebrationEvent.Retry)

    fun onSecondaryClick() = viewModel.onEvent(CelebrationEvent.Refreshed)

    /** Closes the error banner: the celebration is sent again without it. */
    fun onCloseClick() = viewModel.onEvent(CelebrationEvent.Requested)

    companion object LAUNCHER {
        private const val EXTRA_STATE = "celebrationState"
        private const val EXTRA_CONTENT = "celebrationContent"

        // A null celebrationContent reaches onCreate as a null extra and is replaced there by an
        // empty Celebration.
        fun start(activity: Activity, celebrationState: CelebrationStates, celebrationContent: Celebration?) {
            activity.startActivity(
                Intent(activity, CelebrationActivity::class.java)
                    .putExtra(EXTRA_STATE, celebrationState)
                    .putExtra(EXTRA_CONTENT, celebrationContent)
            )
        }

        // Same as start, under a second name.
        fun launch(activity: Activity, celebrationState: CelebrationStates, celebrationContent: Celebration?) =
            start(activity, celebrationState, celebrationContent)
    }
}
