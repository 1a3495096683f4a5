/*
 * Hosts the globe screen and returns a result to the fragment that opened it. start launches it
 * with optional LocalMetaData, and showGlobe swaps the injected GlobeFragment into the container
 * with that metadata as its arguments. Back and the toolbar home button both end in
 * setPinResultAndFinish, and any results that reach this activity are passed on to the globe
 * fragment.
 */
package com.mivazo.frequentflyer.scenes.destinations

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds
import com.raltevo.android.vhbuildertools.globe.GlobeFragment
import com.raltevo.android.vhbuildertools.base3.ActivityLifecycleListener
import com.mivazo.frequentflyer.scenes.deeplinking.LocalMetaData
import javax.inject.Inject

class DestinationsActivity : Hilt_DestinationsActivity(), com.raltevo.android.vhbuildertools.destinations.DestinationsView {

    @Inject
    lateinit var presenter: com.raltevo.android.vhbuildertools.destinations.DestinationsPresenter

    @Inject
    lateinit var appPreferences: com.raltevo.android.vhbuildertools.preferences2.AppPreferences

    @Inject
    lateinit var globe2Fragment: GlobeFragment

    /**
     * Stays null until onCreate inflates it, and configureActionBar skips all toolbar setup while
     * it is null.
     */
    var binding: com.raltevo.android.vhbuildertools.viewbinding.ToolbarTitleFrameBinding? = null
        private set

    companion object {
        // Used both as the request code and as the result code
        const val RESULT_PIN_ID = 1787

        /**
         * Because the launch goes through the fragment, the result is delivered to that fragment's
         * onActivityResult with request code RESULT_PIN_ID.
         */
        fun start(previousFragment: Fragment, data: LocalMetaData?) {
            val intent = Intent(previousFragment.activity, DestinationsActivity::class.java).apply {
                putExtra("ADDITIONAL_META_DATA", data)
            }
            previousFragment.startActivityForResult(intent, RESULT_PIN_ID)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = com.raltevo.android.vhbuildertools.viewbinding.ToolbarTitleFrameBinding.inflate(layoutInflater)
        setContentView(binding?.rootView)
        configureActionBar()
    }

    override fun providePresenter(): ActivityLifecycleListener {
        return presenter
    }

    override fun showGlobe() {
        replaceFragment(globe2Fragment)
    }

    private fun replaceFragment(nextFragment: Fragment) {
        // This uses the same ADDITIONAL_META_DATA key that start writes, so when start was given
        // null the fragment receives a bundle holding null under that key.
        val data = intent?.getParcelableExtra<LocalMetaData?>("ADDITIONAL_META_DATA")
        val bundle = Bundle().apply { putParcelable("ADDITIONAL_META_DATA", data) }
        nextFragment.arguments = bundle
        supportFragmentManager.beginTransaction().replace(
            ResourceIds.container, nextFragment
        ).commit()
    }

    private fun configureActionBar() {
        binding?.let {
            setSupportActionBar(it.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
    }

    /**
     * The result code is RESULT_PIN_ID whether or not a pin is given, so the caller can tell the
     * cases apart only by whether PIN_ID_TO_SHOW is present in the data.
     */
    fun setPinResultAndFinish(pinIdToShow: String? = null) {
        val dataIntent = Intent().apply { pinIdToShow?.let { putExtra("PIN_ID_TO_SHOW", it) } }
        setResult(RESULT_PIN_ID, dataIntent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        globe2Fragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        setPinResultAndFinish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button finishes with no pin id, then still falls through to the superclass
        // handler and returns its value.
        if(item.itemId == android.R.id.home) {
            setPinResultAndFinish()
        }
        return super.onOptionsItemSelected(item)
    }
}
