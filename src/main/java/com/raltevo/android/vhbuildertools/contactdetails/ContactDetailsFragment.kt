/*
 * Shows a contact screen with two lists: clickable contact rows and plain information rows.
 * onViewCreated sets up the toolbar, builds both empty adapters, then reads the arguments and
 * sends a load event. The view model answers through its events flow, which observeViewModel
 * collects while the lifecycle is at least STARTED, routing each effect to a render, dial, email
 * or dialog helper. Row clicks and back presses go back to the view model as events, and the dial
 * and email helpers also send a tracking event built from the intent's extras.
 */
package com.raltevo.android.vhbuildertools.contactdetails

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.LinearLayoutManager

import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.datetime.show
import com.raltevo.android.vhbuildertools.membership.CardTier as Tier
import androidx.fragment.app.viewModels
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import com.raltevo.android.vhbuildertools.viewbinding.DualRecyclerBinding
import com.mivazo.frequentflyer.data.ipaas.api.model.ContactInfo
import com.mivazo.frequentflyer.scenes.base.vm.VMBaseViewBindingActivity

class ContactDetailsFragment : ContactUsHiltFragmentBase() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so helpers reach it through safe calls and
     * do nothing while no view exists.
     */
    private var binding: DualRecyclerBinding? = null
    private val viewModel by viewModels<ContactDetailsViewModel>()
    private lateinit var actionableContactDetailsAdapter: ContactDetailsAdapter
    private lateinit var nonActionableContactDetailsAdapter: ContactItemAdapter

    private fun dial(contactNumber: String) {
        Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$contactNumber")
            startActivity(this)
            // orEmpty turns null extras into an empty string; this intent only sets data, so the
            // tracking text can be empty. The event is sent after startActivity.
            viewModel.dispatchEvent(ContactDetailsEvent.TrackEvent(extras?.toString().orEmpty()))
        }
    }

    /**
     * Asked again on each render and each click, so the icon visibility and canCall both follow
     * the device's telephony feature.
     */
    private fun hasTelephony(): Boolean = requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)

    private fun renderActionableContacts(content: List<Pair<Pair<String, String?>, Drawable?>>) {
        // The adapter replaces its items, listener and icon flag together and then redraws every
        // row.
        actionableContactDetailsAdapter.updateItems(content, object : ContactDetailsAdapter.OnItemClickListener{
            override fun onItemClick(position: Int) {
                viewModel.dispatchEvent(ContactDetailsEvent.ContactClicked(position, hasTelephony()))
            }
        }, hasTelephony())
    }

    private fun renderNonActionableContacts(contact: List<Pair<String?, String?>>) {
        nonActionableContactDetailsAdapter.setItems(contact)
        // The second list is made visible only once its items arrive.
        binding?.secondList?.show()
    }

    private fun sendEmailIntent(address: String, subject: String) {
        Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            type = "message/rfc822"
        }.also {
            // Tracking is sent before startActivity, so it is recorded even when no app handles
            // the email intent.
            viewModel.dispatchEvent(ContactDetailsEvent.TrackEvent(it.extras?.toString().orEmpty()))
            try {
                startActivity(it)
            } catch (e: ActivityNotFoundException) {
                // No app on the device handles email messages; nothing is opened.
            }
        }
    }

    private fun loadArguments() {
        // Without arguments no load event is sent and both lists stay empty; a missing key or a
        // value of another type makes a cast throw.
        arguments?.let { args ->
            val tier = args.getSerializable("POINTS_KEY") as Tier
            val contactInfo = args.getSerializable("CONTACTS_KEY") as ContactInfo
            val membershipId = args.getString("MEMBERSHIP_ID_KEY") as String
            viewModel.dispatchEvent(ContactDetailsEvent.LoadDetails(tier, contactInfo, membershipId))
        }
    }

    private fun setupAdapters() {
        // Both adapters start with no rows, and the content arrives later through view model
        // effects.
        actionableContactDetailsAdapter = ContactDetailsAdapter(listOf())
        nonActionableContactDetailsAdapter = ContactItemAdapter(listOf())

        binding?.apply {
            firstList.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                adapter = actionableContactDetailsAdapter
            }
            secondList.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                adapter = nonActionableContactDetailsAdapter
            }
        }
    }

    private fun setupToolbar() {
        // The footer binding's root becomes the support action bar, which requires the host
        // activity to be a VMBaseViewBindingActivity.
        binding?.let { binding ->
            (requireActivity() as VMBaseViewBindingActivity).run {
                setSupportActionBar(binding.footerBinding.root)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                supportActionBar?.setDisplayShowHomeEnabled(true)
                supportActionBar?.setTitle(getString(StringIds.contactDetailsTitle))
            }
        }
    }

    private fun showAlertDialog(title: String, positiveButton: String, contactInformation: String) {
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(contactInformation)
            .setPositiveButton(positiveButton) { dialog, which -> dismissDialog(dialog, which) }
            .show()
    }

    private fun dismissDialog(dialog: DialogInterface, int: Int) {
        dialog.dismiss()
    }

    override fun observeViewModel() {
        // flowWithLifecycle stops collecting below STARTED and starts again on return, so effects
        // are handled only while the screen is started.
        lifecycleScope.launch {
            viewModel.events.flowWithLifecycle(
                lifecycle, Lifecycle.State.STARTED
            ).collect { event ->
                when (event) {
                    is ContactDetailsEffect.DialRequested -> dial(event.contactNumber)
                    is ContactDetailsEffect.ShowActionableContacts -> renderActionableContacts(event.content)
                    is ContactDetailsEffect.ShowNonActionableContacts -> renderNonActionableContacts(event.contact)
                    is ContactDetailsEffect.SendEmail -> sendEmailIntent(event.address, event.subject)
                    is ContactDetailsEffect.ShowDialog -> showAlertDialog(event.title, event.positiveButton, event.contactInformation)
                }
            }
        }
    }

    override fun setupViews() {
    }

    override fun onBackPressed(): Boolean {
        viewModel.dispatchEvent(ContactDetailsEvent.BackPressed)
        // The back event is sent first, and then the base class's result is returned unchanged.
        return super.onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DualRecyclerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released while the fragment instance
        // lives on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is where we will perform any initializations
        setupToolbar()
        setupAdapters()
        // Arguments are read last, so both adapters exist before any effect from the load event
        // reaches them.
        loadArguments()
    }

    companion object
}
