package com.mivazo.frequentflyer.scenes.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.raltevo.android.vhbuildertools.base3.ActivityLifecycleListener

/**
 * Base of the screens that hand their lifecycle to a presenter.
 */
abstract class BaseActivity : AppCompatActivity() {

    private val presenter: ActivityLifecycleListener? by lazy { providePresenter() }

    /** The presenter that gets this activity's lifecycle, or null for a screen without one. */
    abstract fun providePresenter(): ActivityLifecycleListener?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter?.onCreate(savedInstanceState ?: Bundle())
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
        presenter?.onDestroy()
        super.onDestroy()
    }
}
