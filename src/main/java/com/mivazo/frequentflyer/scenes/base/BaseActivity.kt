package com.mivazo.frequentflyer.scenes.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.base3.ActivityLifecycleListener
import com.raltevo.android.vhbuildertools.em.DeepLinkRouter
import com.raltevo.android.vhbuildertools.events2.EventRelay
import com.raltevo.android.vhbuildertools.events2.UiEvent
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Base of the screens that hand their lifecycle to a presenter. BaseActivityInjector sets the
 * fields. From its creation to its destruction it receives the UI events of the EventRelay, so a
 * screen under another still hears what the screen on top publishes.
 */
abstract class BaseActivity : AppCompatActivity() {

    @Inject
    lateinit var tracker: AnalyticsTracker2

    @Inject
    lateinit var deepLinkRouter: DeepLinkRouter

    @Inject
    lateinit var eventRelay: EventRelay

    @Inject
    lateinit var dashboardRepository: DashboardRepository

    private var uiEvents: Disposable? = null

    private val presenter: ActivityLifecycleListener? by lazy { providePresenter() }

    /** The presenter that gets this activity's lifecycle, or null for a screen without one. */
    abstract fun providePresenter(): ActivityLifecycleListener?

    /** A UI event published while this screen lives and is not finishing. */
    open fun handleEvent(event: UiEvent) {}

    /**
     * The presenter is created once the screen's own onCreate has set its content, from the
     * screen's intent extras with any saved state over them.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        presenter?.onCreate((intent?.extras ?: Bundle()).apply { savedInstanceState?.let { putAll(it) } })
        uiEvents = eventRelay.getEvents().filter(NotFinishingPredicate(this)).subscribe(ResultCallback(this))
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        presenter?.onRestoreState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

    override fun onPause() {
        presenter?.onPause()
        super.onPause()
    }

    override fun onStop() {
        presenter?.onStop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter?.onSaveState(outState)
    }

    override fun onDestroy() {
        uiEvents?.dispose()
        presenter?.onDestroy()
        super.onDestroy()
    }
}
