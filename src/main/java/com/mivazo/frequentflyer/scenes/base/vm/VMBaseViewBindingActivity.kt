package com.mivazo.frequentflyer.scenes.base.vm

import android.os.Bundle
import android.widget.FrameLayout
import com.raltevo.android.vhbuildertools.base3.ActivityLifecycleListener
import com.raltevo.android.vhbuildertools.fragments2.BaseFragment2
import com.mivazo.frequentflyer.scenes.base.BaseActivity
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload

/**
 * Hosts the one fragment that createFragment gives, in the content view, and forwards the
 * activity's lifecycle to the optional view model. The fragment's own toolbar becomes the action bar.
 */
abstract class VMBaseViewBindingActivity : BaseActivity() {

    lateinit var currentFragment: BaseFragment2
        private set

    private val lifecycleViewModel: ActivityLifecycleListener? by lazy { getViewModel() }

    /** The deep link that opened this screen, if any. */
    @Suppress("DEPRECATION")
    val deepLinkPayload: DeepLinkPayload?
        get() = intent?.getParcelableExtra(EXTRA_DEEP_LINK_PAYLOAD)

    abstract fun createFragment(): BaseFragment2

    /** The view that holds the fragment: the content view, or a frame of its own id for a screen that looks it up so. */
    open val fragmentContainerId: Int get() = android.R.id.content

    open fun getViewModel(): ActivityLifecycleListener? = null

    /** The view model, not a presenter, gets this screen's lifecycle. */
    override fun providePresenter(): ActivityLifecycleListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (fragmentContainerId != android.R.id.content) setContentView(FrameLayout(this).apply { id = fragmentContainerId })
        // After recreation the fragment manager has already restored the fragment.
        currentFragment = supportFragmentManager.findFragmentById(fragmentContainerId) as? BaseFragment2
            ?: createFragment().also {
                supportFragmentManager.beginTransaction().replace(fragmentContainerId, it).commitNow()
            }
        lifecycleViewModel?.onCreate(savedInstanceState ?: Bundle())
    }

    /** What an activity started from this screen returns goes on to its fragment, which asked for it. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (::currentFragment.isInitialized) currentFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        lifecycleViewModel?.onRestoreState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        lifecycleViewModel?.onResume()
    }

    override fun onPause() {
        lifecycleViewModel?.onPause()
        super.onPause()
    }

    override fun onStop() {
        lifecycleViewModel?.onStop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        lifecycleViewModel?.onSaveState(outState)
    }

    override fun onDestroy() {
        lifecycleViewModel?.onDestroy()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (!::currentFragment.isInitialized || !currentFragment.onBackPressed()) {
            super.onBackPressed()
        }
    }

    companion object {
        const val EXTRA_DEEP_LINK_PAYLOAD = "DeepLinkPayload"
    }
}
