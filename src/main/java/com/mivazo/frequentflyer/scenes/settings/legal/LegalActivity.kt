/*
 * Shows the legal and privacy settings list. onCreate inflates the view binding, sets a toolbar
 * with an up arrow and title, and attaches an adapter that starts empty. The injected presenter is
 * handed to the base activity through providePresenter as its lifecycle listener. showItems
 * replaces the adapter's rows and registers this activity for clicks, and onItemClick passes the
 * clicked index back to the presenter.
 */
package com.mivazo.frequentflyer.scenes.settings.legal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.legalprivacy.SettingsLegalPrivacyPresenter as SettingsPresenter
import com.raltevo.android.vhbuildertools.legalprivacy.SettingsLegalPrivacyView as SettingsView
import com.raltevo.android.vhbuildertools.base3.ActivityLifecycleListener
import com.raltevo.android.vhbuildertools.settings.SettingsAdapter
import com.raltevo.android.vhbuildertools.settings.SettingItem
import com.raltevo.android.vhbuildertools.viewbinding.LegalActivityBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LegalActivity : Hilt_LegalActivity(), SettingsView, SettingsAdapter.OnSettingClickListener {

    /**
     * Filled by Hilt during super.onCreate, so it must not be read before that call.
     */
    @Inject
    lateinit var presenter: SettingsPresenter

    /**
     * Created in setupRecyclerView during onCreate; a showItems call before then would throw on
     * the uninitialized lateinit property.
     */
    private lateinit var settingsAdapter: SettingsAdapter
    private lateinit var binding: LegalActivityBinding

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LegalActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        setupRecyclerView()
    }

    override fun providePresenter(): ActivityLifecycleListener = presenter

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setTitle(getString(StringIds.legal_title))
    }

    override fun showItems(content: List<SettingItem>) {
        settingsAdapter.updateItems(content, this)
    }

    /**
     * Only the up arrow is handled: it finishes the activity, and the event is still passed to
     * super, whose result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onItemClick(index: Int, isNewBadgeShowing: Boolean) {
        // isNewBadgeShowing is ignored, and only the row index reaches the presenter, so indices
        // follow the order of the list last given to showItems.
        presenter.onItemClicked(index)
    }

    private fun setupRecyclerView() {
        settingsAdapter = SettingsAdapter(emptyList())
        binding.recyclerView.apply {
            // Declares that the list's own size does not depend on adapter content, so item
            // changes do not force the RecyclerView itself to be laid out again.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = settingsAdapter
        }
    }

    companion object {
        fun launch(previousActivity: Activity) {
            val intent = Intent(previousActivity, LegalActivity::class.java)
            // CLEAR_TOP finishes any activities above an existing LegalActivity in the task
            // instead of stacking another copy on top.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            previousActivity.startActivity(intent)
        }
    }
}
