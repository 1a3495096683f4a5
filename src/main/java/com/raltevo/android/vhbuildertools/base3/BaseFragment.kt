package com.raltevo.android.vhbuildertools.base3

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Base of the fragments that hand their lifecycle to a presenter, as BaseActivity does for its
 * screens.
 */
abstract class BaseFragment : Fragment() {

    /** The presenter that gets this fragment's lifecycle, or null for a fragment without one. */
    open val providePresenter: ActivityLifecycleListener?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter starts from the fragment's arguments, with any saved state over them.
        providePresenter?.onCreate(Bundle(arguments ?: Bundle()).apply { savedInstanceState?.let { putAll(it) } })
    }

    override fun onResume() {
        super.onResume()
        providePresenter?.onResume()
    }

    override fun onPause() {
        providePresenter?.onPause()
        super.onPause()
    }

    override fun onStop() {
        providePresenter?.onStop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        providePresenter?.onSaveState(outState)
    }

    override fun onDestroy() {
        providePresenter?.onDestroy()
        super.onDestroy()
    }
}
