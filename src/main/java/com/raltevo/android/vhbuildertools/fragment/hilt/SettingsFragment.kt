/*
 * Inflates a recycler list, fills it from the effects SettingsViewModel emits, and turns each
 * effect into an action: updating rows, logging an error, enabling or disabling the list, opening
 * a browser tab, an activity, a dialog or the system notification settings. When its view is
 * created, the fragment tells the view model whether a PIN is saved, and it sends DismissEffect on
 * each resume. Row taps, dialog buttons and activity results all go back to the view model as
 * ScreenEffect events. Effects are collected only while the fragment is at least STARTED, and the
 * view binding exists only between onCreateView and onDestroyView.
 */
package com.raltevo.android.vhbuildertools.fragment.hilt

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltevo.android.vhbuildertools.appwiring.R
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.customtabs2.ChromeTabsProvider
import com.raltevo.android.vhbuildertools.em.DeepLinkRouter
import com.raltevo.android.vhbuildertools.errors2.ErrorHandler
import com.raltevo.android.vhbuildertools.network.AppConfig
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import com.raltevo.android.vhbuildertools.settings.SettingItem
import com.raltevo.android.vhbuildertools.settings.SettingsAdapter
import com.raltevo.android.vhbuildertools.viewbinding.RecyclerListBinding
import com.mivazo.frequentflyer.scenes.developeroptions.DeveloperOptionsActivity
import com.mivazo.frequentflyer.scenes.editaccount.EditAccountActivity
import com.mivazo.frequentflyer.scenes.pin.PinActivity
import com.mivazo.frequentflyer.scenes.settings.appicons.AppIconPickerActivity
import com.mivazo.frequentflyer.scenes.settings.contactus.ContactUsActivity
import com.mivazo.frequentflyer.scenes.settings.legal.LegalActivity
import com.mivazo.frequentflyer.scenes.settings.securitysettings.SecuritySettingsActivity
import com.mivazo.frequentflyer.scenes.velocitywebview.deletemembership.DeleteMembershipWebViewActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The settings tab: one row per SettingItem that SettingsViewModel sends. Each tap goes back to the
 * view model as a ScrollEffect, and the screens, links and dialogs its effects ask for open here.
 */
@AndroidEntryPoint
class SettingsFragment : InjectableBaseFragment() {

    @Inject
    lateinit var chromeTabsProvider: ChromeTabsProvider

    @Inject
    lateinit var config: AppConfig

    @Inject
    lateinit var errorsProvider: ErrorHandler

    @Inject
    lateinit var navigator: DeepLinkRouter

    @Inject
    lateinit var sharedPreferencesStore: AppPreferences

    private val viewModel: SettingsViewModel by viewModels()

    /**
     * Non-null only while a view exists. Every use below goes through a safe call, so an effect
     * that arrives without a view changes nothing.
     */
    private var binding: RecyclerListBinding? = null

    /**
     * Made once for the fragment, starting empty. ContentEffect replaces both its rows and its
     * click listener, and onViewCreated attaches it to each new list.
     */
    private val settingsAdapter = SettingsAdapter(emptyList())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RecyclerListBinding.bind(inflater.inflate(R.layout.include_recycler_list, container, false))
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.title?.text = getString(StringIds.tab_settings)
        binding?.list?.let { list ->
            list.layoutManager = LinearLayoutManager(list.context)
            list.adapter = settingsAdapter
        }
        // Sends true only when userPin is neither null nor empty, so a member without a PIN sends
        // false. This runs on each new view, after the adapter is attached.
        viewModel.onEvent(ScreenEffect.VisibilityEffect(!sharedPreferencesStore.userPin.isNullOrEmpty()))
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including the return from each activity that handleEffect
        // launches.
        viewModel.onEvent(ScreenEffect.DismissEffect)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the destroyed view's binding, so it is not held between views.
        binding = null
    }

    override fun observeEvents() {
        lifecycleScope.launch {
            // Collects on the fragment's lifecycle, not the view's. flowWithLifecycle stops
            // collecting below STARTED and starts again on the next start. The coroutine ends only
            // when the fragment is destroyed. lifecycleScope runs it on the main thread, so each
            // handleEffect call may touch views.
            viewModel.eventFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect(::handleEffect)
        }
    }

    /**
     * Turns one view-model effect into UI work. Branches that open screens need the fragment
     * attached, because requireActivity and requireContext throw otherwise.
     */
    private fun handleEffect(effect: ContactUsEffect) {
        when (effect) {
            is ContactUsEffect.ContentEffect -> settingsAdapter.updateItems(
                effect.content.filterIsInstance<SettingItem>(),
                object : SettingsAdapter.OnSettingClickListener {
                    // A row tap sends its adapter position and whether the row shows the new
                    // badge. The view model decides what the row does, and its answer comes back
                    // as another effect.
                    override fun onItemClick(position: Int, showNewBadge: Boolean) {
                        viewModel.onEvent(ScreenEffect.ScrollEffect(position, showNewBadge))
                    }
                })
            is ContactUsEffect.FailureEffect -> errorsProvider.logError(effect.error)
            is ContactUsEffect.ToggleEffect -> binding?.list?.isEnabled = !effect.enabled
            is ContactUsEffect.OpenUrlEffect -> chromeTabsProvider.launchUrl(effect.url)
            is ContactUsEffect.OpenLinkEffect -> DeleteMembershipWebViewActivity.launch(
                this, effect.url, getString(StringIds.settings_delete_membership),
                navigationEnabled = true, ssoCheckRequired = true, withoutAnimation = false,
                destination = REQUEST_DELETE_MEMBERSHIP
            )
            is ContactUsEffect.ContactEffect ->
                ContactUsActivity.launch(requireActivity(), effect.category, effect.contactInfo, effect.membershipId)
            is ContactUsEffect.CustomerSupportEffect -> AlertDialog.Builder(requireContext())
                .setMessage(effect.customerSupport)
                .setPositiveButton(android.R.string.ok, null)
                .show()
            is ContactUsEffect.AppStoreEffect -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(effect.appStoreLink)))
            is ContactUsEffect.ConfirmDialogEffect -> AlertDialog.Builder(requireContext())
                .setTitle(effect.title)
                .setMessage(effect.message)
                .setPositiveButton(effect.positiveTitle) { _, _ -> viewModel.onEvent(ScreenEffect.NavigateEffect(effect.positiveTitle)) }
                .setNegativeButton(effect.negativeTitle) { _, _ -> viewModel.onEvent(ScreenEffect.BackEffect) }
                .show()
            // Both effects ask for the PIN first. The answer comes back in onActivityResult under
            // REQUEST_VERIFY_PIN.
            ContactUsEffect.ResetEffect, ContactUsEffect.ChatEffect ->
                startActivityForResult(PinActivity.createEnterPinIntent(requireActivity()), REQUEST_VERIFY_PIN)
            // The verified profile row opens the edit-account screen for its result.
            ContactUsEffect.EmailEffect -> EditAccountActivity.start(requireActivity(), this, REQUEST_EDIT_ACCOUNT)
            // These four rows each open their screen from the host activity and expect no result.
            ContactUsEffect.ShowHomeEffect -> AppIconPickerActivity.launch(requireActivity())
            ContactUsEffect.DialEffect -> DeveloperOptionsActivity.launch(requireActivity())
            ContactUsEffect.ShareEffect -> LegalActivity.launch(requireActivity())
            ContactUsEffect.HelpEffect -> SecuritySettingsActivity.launch(requireActivity())
            // EXTRA_APP_PACKAGE names this app's package, so the system shows this app's
            // notification page.
            ContactUsEffect.ReviewEffect -> startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
            )
            // Logging out opens the login flow marked as coming from logout, and then finishes the
            // host activity, so the settings screen is not left behind it.
            ContactUsEffect.RetryEffect -> {
                navigator.openLogin(requireContext(), isFromLogoutFlow = true)
                requireActivity().finish()
            }
            // Neither effect needs any UI work.
            ContactUsEffect.DismissEffect, ContactUsEffect.NoOpEffect -> Unit
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the PIN and deletion requests are acted on. REQUEST_EDIT_ACCOUNT results, and a PIN
        // screen closed without RESULT_OK, send no event.
        when (requestCode) {
            // A verified PIN lets the selected row (profile edit or membership deletion) go on.
            REQUEST_VERIFY_PIN -> if (resultCode == Activity.RESULT_OK) viewModel.onEvent(ScreenEffect.RefreshEffect)
            // Sent for any result code, whether deletion finished or was cancelled.
            REQUEST_DELETE_MEMBERSHIP -> viewModel.onEvent(ScreenEffect.CloseEffect)
        }
    }

    companion object {
        /**
         * The three request codes differ, so onActivityResult can tell which launch answered. 302
         * goes to EditAccountActivity.start, but its result is not acted on here.
         */
        private const val REQUEST_VERIFY_PIN = 301
        private const val REQUEST_DELETE_MEMBERSHIP = 303
        private const val REQUEST_EDIT_ACCOUNT = 302

        /**
         * Takes no arguments; everything the screen shows arrives through the view model.
         */
        fun newInstance() = SettingsFragment()
    }
}
