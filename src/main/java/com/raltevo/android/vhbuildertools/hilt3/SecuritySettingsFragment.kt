package com.raltevo.android.vhbuildertools.hilt3

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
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
import androidx.recyclerview.widget.RecyclerView
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import androidx.biometric.BiometricManager
import com.raltevo.android.vhbuildertools.bottomsheet.MessageView
import com.raltevo.android.vhbuildertools.datetime.HapticType
import com.raltevo.android.vhbuildertools.datetime.performHapticFeedback
import com.raltevo.android.vhbuildertools.em.DeepLinkRouter
import com.raltevo.android.vhbuildertools.viewbinding.RecyclerPanelBinding
import com.mivazo.frequentflyer.scenes.base.vm.VMBaseViewBindingActivity
import com.mivazo.frequentflyer.scenes.pin.PinActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Displays the "Security Settings" screen, allowing users to configure security-related settings such as
 * biometric authentication and PIN reset.
 *
 * The list reflects the device's biometric support and the current biometric setting.
 */

@AndroidEntryPoint
class SecuritySettingsFragment : BaseHiltFragment() {

    private var binding: RecyclerPanelBinding? = null
    /**
     * Holds the banner view from a result code of 5. It stays null until then, so header clicks do
     * nothing before that.
     */
    private var clickTarget: View? = null

    @Inject
    lateinit var navigator: DeepLinkRouter

    @Inject
    lateinit var biometricManager: BiometricManager

    private val viewModel: SecuritySettingsViewModel by viewModels()

    private lateinit var securitySettingsAdapter: SettingsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RecyclerPanelBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()

        // Forwards header taps to the banner view, if one is shown.
        binding?.panelLayout?.setOnClickListener {
            clickTarget?.performClick()
        }
    }

    override fun onResume() {
        super.onResume()

        // Sent on every resume so that biometric changes made in device settings, such as
        // enrolling a fingerprint, reach the list when the user returns.
        viewModel.onEvent(SettingsItem.HeaderItem(biometricManager.canAuthenticate()))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so the binding is released here. Every other use of it
        // is null-safe for that reason.
        binding = null
    }


    /**
     * Determines whether biometric sign-in is enabled based on biometric hardware availability
     * and user preference.
     *
     * @param userEnabledBiometric The user's saved preference for enabling biometric
     * @return `true` if biometric authentication supported and enabled, `false` otherwise.
     */
    private fun isBiometricEnabled(userEnabledBiometric: Boolean): Boolean {
        val isBioMetricSupported = biometricManager.canAuthenticate()
        // Both conditions must hold. For example, BIOMETRIC_SUCCESS with a saved preference of
        // false gives false.
        return isBioMetricSupported == BiometricManager.BIOMETRIC_SUCCESS && userEnabledBiometric
    }

    private fun isFingerprintSupported(): Boolean =
        requireActivity().packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)

    override fun observeEvents() {
        lifecycleScope.launch {
            // Events are collected only while the fragment is at least STARTED. Collection stops
            // below STARTED and restarts when STARTED is reached again.
            viewModel.eventFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect { event ->
                when (event) {
                    is SettingsEvent.ContentLoaded -> bindSettingsList(event.content, event.userEnabledBiometric)
                    SettingsEvent.Reset -> startPinVerification()
                    is SettingsEvent.ShowDialog -> showConfirmationDialog(event.title, event.message, event.positiveTitle, event.negativeTitle)
                    is SettingsEvent.BiometricToggled -> updateBiometricItem(event.enabled)
                }
            }
        }
    }

    /**
     * Fills the settings list and forwards item clicks and toggles to the view model.
     */
    private fun bindSettingsList(content: List<String>, userEnabledBiometric: Boolean) {
        // The listener and both flags are rebuilt on each ContentLoaded, so they reflect the state
        // at that moment.
        securitySettingsAdapter.update(content, object : SettingsAdapter.Listener {
            override fun onItemClick(clickedItem: Int) {
                viewModel.onEvent(SettingsItem.DividerItem(clickedItem))
            }

            override fun onToggle(clickedItem: Int, isChecked: Boolean) {
                binding?.panelLayout?.performHapticFeedback(HapticType.VIRTUAL_KEY)
                // Support is checked again at toggle time rather than taken from the last bind,
                // because it can change while the screen is open.
                val isCheckedAfterBiometricSupport = biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
                viewModel.onEvent(SettingsItem.ToggleItem(clickedItem, isChecked, isCheckedAfterBiometricSupport))
            }
        }, isBiometricEnabled(userEnabledBiometric), isFingerprintSupported())
    }

    private fun setupRecyclerView() {
        // The adapter starts empty until ContentLoaded arrives. It is lateinit, so
        // bindSettingsList and updateBiometricItem must not run before this.
        securitySettingsAdapter = SettingsAdapter(emptyList())

        binding?.itemList?.let { list ->
            list.setHasFixedSize(true)
            list.layoutManager = LinearLayoutManager(list.context, RecyclerView.VERTICAL, false)
            list.adapter = securitySettingsAdapter
        }
    }

    /**
     * Initializes and sets up the toolbar with a title, navigation button.
     */
    private fun setupToolbar() {
        binding?.footerBinding?.let { binding ->
            (requireActivity() as VMBaseViewBindingActivity).apply {
                setSupportActionBar(binding.root)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                supportActionBar?.setDisplayShowHomeEnabled(true)
                supportActionBar?.setTitle(getString(StringIds.securitySettingsTitle))
            }
        }
    }

    /**
     * Handles the request to start the PIN verification process.
     *
     * This function starts the PIN activity workflow.
     */
    private fun startPinVerification() {
        // The result arrives in onActivityResult under REQUEST_CODE_WORK_FLOW.
        startActivityForResult(PinActivity.createResetPinIntent(requireActivity()), REQUEST_CODE_WORK_FLOW)
    }

    /**
     * Opens the device's fingerprint settings screen based on the Android version.
     *
     * If the device is running Android 9 (API level 28) or higher, it opens the specific
     * fingerprint enrollment screen. On older versions, it opens the general security settings page.
     */
    private fun openFingerprintSettings() {
        // ACTION_FINGERPRINT_ENROLL is only used from API 28. Below that, the general security
        // settings page opens instead.
        val settingsIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Intent(Settings.ACTION_FINGERPRINT_ENROLL)
        } else {
            Intent(Settings.ACTION_SECURITY_SETTINGS)
        }
        // Throws ActivityNotFoundException if no activity handles the intent.
        startActivity(settingsIntent)
    }

    /**
     * Displays a confirmation dialog prompting the user to navigate to fingerprint settings.
     * If the user clicks the positive button, the device's fingerprint settings are opened.
     * If the user chooses the negative option, biometric authentication remains disabled.
     */
    private fun showConfirmationDialog(title: String, message: String, positiveTitle: String, negativeTitle: String) {
        AlertDialog.Builder(requireActivity())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveTitle) { _, _ -> openFingerprintSettings() }
            .setNegativeButton(negativeTitle) { _, _ ->
                updateBiometricItem(false)
            }
            .show()
    }

    /**
     * Updates the UI to reflect the given state of the fingerprint toggle.
     */
    private fun updateBiometricItem(isChecked: Boolean) {
        // The biometric row must sit at adapter position 1. Passing isChecked as a payload allows
        // a partial rebind of that row.
        securitySettingsAdapter.notifyItemChanged(1, isChecked)
    }

    /**
     * Handles the result of an activity that was started for a result.
     *
     * @param requestCode The request code originally supplied.
     * @param resultCode The result code returned by the child activity.
     * @param data An Intent from the child activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only result codes 3 and 5 are handled, and any other code is ignored.
            REQUEST_CODE_WORK_FLOW -> when (resultCode) {
                3 -> {
                    navigator.openLogin(requireContext())
                }

                5 -> {
                    // The banner is skipped if the view is already gone. The returned view becomes
                    // the target for header clicks.
                    binding?.let { binding ->
                        clickTarget = MessageView.showMessageView(
                                layoutInflater = layoutInflater,
                                message = getString(StringIds.securitySettingsPinMessage),
                                parent = binding.panelLayout,
                                imageRes = DrawableIds.bannerIcon,
                                addToParentHandler = BannerAttacher::addBanner
                            )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * This code must match the one checked in onActivityResult to route the PIN result.
         */
        private const val REQUEST_CODE_WORK_FLOW = 768
    }

    /**
     * Left empty because the binding is released in onDestroyView.
     */
    fun clearBindings() {
    }

}
