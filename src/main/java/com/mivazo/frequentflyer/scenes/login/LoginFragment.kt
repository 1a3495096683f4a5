/*
 * Runs the login screen: view listeners turn user input into LoginEvent calls on LoginViewModel,
 * and the LoginEffect values the view model emits are turned back into UI changes, dialogs and
 * activity launches. Text and focus listeners on the membership id and password fields keep the
 * sign-in button's clickable state and colors in line with validation: the id must be exactly ten
 * characters and the password must not be empty. Keyboard-closed signals arrive through an RxJava
 * subscription held in disposables, while effects are collected in lifecycleScope. The error and
 * retry dialogs share the errorDialog field. A successful login restarts the app through whichever
 * launcher alias component is enabled.
 */
package com.mivazo.frequentflyer.scenes.login

import android.app.Activity
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
import android.view.WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.customtabs2.ChromeTabsProvider
import com.raltevo.android.vhbuildertools.datetime.hideProgressBar
import com.raltevo.android.vhbuildertools.datetime.setOnSafeClickListener
import com.raltevo.android.vhbuildertools.datetime.showKeyboard
import com.raltevo.android.vhbuildertools.base3.KeyboardStateObservable
import com.raltevo.android.vhbuildertools.base3.PanelState
import com.raltevo.android.vhbuildertools.launcher.RouteAlias
import com.raltevo.android.vhbuildertools.login3.LoginHiltFragment
import com.raltevo.android.vhbuildertools.login3.TierListAdapter
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import com.raltevo.android.vhbuildertools.theme.AppStyles
import com.raltevo.android.vhbuildertools.viewbinding.LoginBinding
import com.raltevo.android.vhbuildertools.keycloak.WebErrorException
import com.mivazo.frequentflyer.scenes.base.ValidatorText
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import com.mivazo.frequentflyer.scenes.onboarding.applaunch.AppOnBoardingActivity
import com.mivazo.frequentflyer.scenes.pin.PinActivity
import com.mivazo.frequentflyer.scenes.velocity.sunset.SunsetActivity
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class LoginFragment : LoginHiltFragment() {

    @Inject
    lateinit var keyboardManager: KeyboardStateObservable

    @Inject
    lateinit var eventTracker: AppPreferences

    @Inject
    lateinit var chromeTabsProvider: ChromeTabsProvider

    /**
     * Shared by showError, showApiError and showRetryDialog. While it is non-null, the first two
     * re-show the held dialog instead of building a new one, and showRetryDialog does nothing. For
     * that reason each button handler sets it back to null.
     */
    private var errorDialog: AlertDialog? = null
    /**
     * Non-null only between onCreateView and onDestroyView, so callbacks that read it through
     * binding?. do nothing once the view is gone.
     */
    private var binding: LoginBinding? = null
    /**
     * Cleared in onDestroyView so the keyboard subscription ends with the view, and disposed only
     * in onDestroy. A disposed CompositeDisposable immediately disposes anything added later, so a
     * recreated view could not subscribe again if onDestroyView disposed it.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    private val viewModel: LoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(requireActivity()) {
            window?.apply {
                // setFlags changes only the bits in the mask. FLAG_LAYOUT_IN_SCREEN is in both, so
                // it is turned on; FLAG_FULLSCREEN is in the mask but not the flags, so it is
                // turned off.
                setFlags(FLAG_LAYOUT_IN_SCREEN, FLAG_LAYOUT_IN_SCREEN or FLAG_FULLSCREEN)
            }
            window.statusBarColor = ContextCompat.getColor(this, AppColors.statusBar)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = LoginBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupClickListeners()

        // The view model must implement a lifecycle observer interface for addObserver to accept
        // it; from then on it receives this fragment's lifecycle callbacks.
        lifecycle.addObserver(viewModel)
        // Subscribed once per view here and cleared in onDestroyView, so a recreated view does not
        // stack a second subscription.
        observeKeyboardStatus()
    }
    override fun onResume() {
        super.onResume()
        chromeTabsProvider.resume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be collected while the fragment
        // instance itself may stay alive.
        binding = null
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        chromeTabsProvider.release()

        disposables.dispose()
    }


    override fun handleArguments() {
        requireActivity().let {
            viewModel.onEvent(LoginEvent.HandleDeeplinkPayload(getDeepLinkPayload()))
        }
    }

    /**
     * flowWithLifecycle collects only while the fragment is at least STARTED. Collection stops
     * when it drops below that state and restarts when it returns, so dialogs and activity
     * launches are triggered only while the screen is visible.
     */
    override fun observeEvents() {
        lifecycleScope.launch {
            viewModel.eventFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    when (event) {
                        LoginEffect.ShowMembershipInfo -> showConfirmDialog()

                        LoginEffect.SetupDebugView -> setupDebugView()
                        LoginEffect.ShowLoginProgress -> showLoadingState()
                        LoginEffect.StopProgress -> hideLoading()
                        LoginEffect.ShowAppOnBoarding -> openOnboarding()
                        LoginEffect.LoadLoginPage -> startMembershipIdFocus()
                        LoginEffect.LaunchPinSetup -> openPinScreen()

                        is LoginEffect.LoginSuccess -> launchAppIcon()
                        is LoginEffect.OpenChromeTab -> openUrl(event.url)
                        is LoginEffect.ShowLoginErrorDialog -> showApiError(event.exception)
                        is LoginEffect.ShowGenericErrorDialog -> showError(event.exception)
                        is LoginEffect.PopulateUsername -> setUsername(event.username)
                        is LoginEffect.LaunchSunset -> openSunsetScreen(event.minSystemVersionName)
                    }
                }
        }
    }

    /**
     * Only request code 178 with RESULT_OK leads to launchAppIcon; any other code or result is
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            178 -> {
                if (resultCode == Activity.RESULT_OK) {
                    launchAppIcon()
                }
            }
        }
    }

    /**
     * Takes the RouteAlias entries with a non-empty componentName, keeps the first one whose
     * component is explicitly enabled, and falls back to RouteAlias.VELOCITY when none is. For
     * example, if the first entry is in the default state and the second is enabled, the second is
     * launched. The intent is explicit, naming this package and the alias class.
     */
    private fun launchAppIcon() {
        val context = requireActivity()

        // Launch the current active app icon
        val appLaunchIcon = RouteAlias.values()
            .filter { it.componentName.isNotEmpty() }
            .firstOrNull { isAppIconEnabled(it) }
            ?: RouteAlias.VELOCITY

        val intent = Intent().apply {
            component = ComponentName(
                context.packageName,
                appLaunchIcon.componentName,
            )
        }
        context.startActivity(intent)
    }

    private fun isAppIconEnabled(appIcon: RouteAlias): Boolean {
        val packageManager = requireActivity()
        val currentComponent = ComponentName(
            packageManager.packageName,
            appIcon.componentName,
        )
        val state = packageManager
            .packageManager
            .getComponentEnabledSetting(currentComponent)

        // Only an explicit ENABLED setting counts. DEFAULT, the manifest's own value, and DISABLED
        // both return false.
        return state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
    }

    /**
     * If the service does not cast to InputMethodManager, the as? cast gives null and the let
     * block is skipped. The token comes from whichever view in the activity currently has focus.
     */
    private fun hideKeyboard() {
        with(requireActivity()) {
            val inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

            inputMethodManager?.let {
                it.hideSoftInputFromWindow(
                    currentFocus?.windowToken,
                    0,
                )
            }
        }
    }

    /**
     * Recomputes the button state first, so isClickable reflects the current text, then uses it as
     * the validity gate. Valid input goes to the view model when a network is connected and shows
     * the retry dialog otherwise. Invalid input shows the membership id error.
     */
    private fun submitLogin() {
        binding?.apply {
            updateLoginButtonState(etMembershipPassword.text.toString(), etMembershipId.text.toString())
            if (signInButton.isClickable) {
                /*
                 Calling viewModel to proceed for Login as user has
                 entered a valid membership id and valid password
                 */
                if (isNetworkAvailable()) {
                    viewModel.onEvent(
                        LoginEvent.OnLoginTapped(
                            etMembershipId.text.toString(),
                            etMembershipPassword.text.toString(),
                        ),
                    )
                } else {
                    showRetryDialog()
                }
            } else {
                updatePasswordFocusState(false)
            }
        }
    }

    private fun observeKeyboardStatus() {
        disposables.add(
            keyboardManager.observeKeyboardState()
                .subscribe { onKeyboardStatusChanged(it) },
        )
    }

    /**
     * Returns true only when there is an active network that reports itself connected; no active
     * network gives false. The cast is unchecked, so a service of another type would throw.
     */
    private fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    private fun openPinScreen() {
        PinActivity.startSetPin(requireActivity())
    }

    private fun startMembershipIdFocus() {
        focusMembershipIdDelayed()
    }

    private fun openSunsetScreen(androidMinSystemVersionName: String) {
        SunsetActivity.start(requireActivity(), androidMinSystemVersionName)
    }

    /**
     * Compares the enum constant's name with "CLOSED" and ignores every other state. The focused
     * field picks the event: the id field sends OnNumberKeyboardDismiss, the password field sends
     * OnFullKeyboardDismiss, and neither sends nothing.
     */
    private fun onKeyboardStatusChanged(keyboardStatus: PanelState) {
        binding?.let {
            if (keyboardStatus.name == "CLOSED") {
                if (it.etMembershipId.hasFocus()) {
                    viewModel.onEvent(LoginEvent.OnNumberKeyboardDismiss)
                } else if (it.etMembershipPassword.hasFocus()) {
                    viewModel.onEvent(LoginEvent.OnFullKeyboardDismiss)
                }
            }
        }
    }

    /**
     * Checks length only: "1234567890" passes and "123456789" fails, and characters are not
     * checked here.
     */
    private fun isValidMembershipId(membershipText: String) = membershipText.length == 10

    private fun openUrl(url: String) {
        chromeTabsProvider.launchUrl(url)
    }


    /**
     * Fills the id field at once, then waits one second before moving focus to the password and
     * opening the keyboard. The delay runs on IO and the view calls switch to Main, since views
     * must be touched on the main thread. The coroutine belongs to lifecycleScope, so it is
     * cancelled when the fragment is destroyed.
     */
    private fun setUsername(username: String) {
        binding?.apply {
            etMembershipId.setText(username)
            lifecycleScope.launch(Dispatchers.IO) {
                delay(1000)
                withContext(Dispatchers.Main) {
                    etMembershipPassword.requestFocus()
                    etMembershipPassword.showKeyboard()
                }
            }
        }
    }

    /**
     * The password comes first in the arguments, and every caller follows that order. The button
     * is enabled only when the password is non-empty and the id is ten characters; for example, id
     * "123456789" with any password disables it. Enabling also runs hideLoading, which restores
     * the sign-in label.
     */
    private fun updateLoginButtonState(password: String, membershipText: String) {
        binding?.apply {
            if (password.isEmpty() || !isValidMembershipId(membershipText)) {
                signInButton.isClickable = false
                signInButton.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), AppColors.disabledButton),
                )
                signInButton.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        AppColors.disabledButtonText,
                    ),
                )
            } else {
                hideLoading()
                signInButton.isClickable = true
                signInButton.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        AppColors.enabledButton,
                    ),
                )
                signInButton.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        AppColors.activeColor,
                    ),
                )
            }
        }
    }

    /**
     * Reached only through setupDebugView. Each list click hands over a pair: its first value
     * fills the id field, its second fills the password field, and then the list is hidden.
     */
    private fun setupRecyclerView() {
        binding?.let { binding ->
            val recyclerView = binding.itemList

            // Picking an entry fills in both login fields
            val adapter = TierListAdapter(
                requireContext(),
                onClick = { credentials ->
                    binding.etMembershipId.setText(credentials.first)
                    binding.etMembershipPassword.setText(credentials.second)

                    // Collapse the list after selection
                    recyclerView.visibility = View.GONE
                },
            )

            // Setup RecyclerView
            recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            recyclerView.adapter = adapter
        }
    }

    /**
     * Reuses registerButton as a toggle for itemList. A hidden list becomes visible and the label
     * reads "Close"; a visible list is hidden and the label reads "ACTS". The list's starting
     * visibility comes from the layout.
     */
    private fun setupToggleButton() {
        binding?.apply {
            registerButton.visibility = View.VISIBLE
            registerButton.setOnClickListener {
                if (itemList.visibility == View.GONE) {
                    itemList.visibility = View.VISIBLE
                    registerButton.text = "Close"
                } else {
                    itemList.visibility = View.GONE
                    registerButton.text = "ACTS"
                }
            }
        }
    }

    /**
     * Runs on the SetupDebugView effect. A repeat call replaces the adapter and the click listener
     * rather than adding more.
     */
    private fun setupDebugView() {
        // Add recycler view setup
        setupRecyclerView()
        setupToggleButton()
    }


    /**
     * Wires every view listener once per view, from onViewCreated. The four link views each
     * forward one event. Sign-in taps and the password Done action both go through submitLogin, so
     * they share the same validation and network check.
     */
    private fun setupClickListeners() {
        binding?.apply {
            tvForgotMembershipId.setOnSafeClickListener {
                viewModel.onEvent(LoginEvent.OnForgotMembershipTapped)
            }
            tvForgotPassword.setOnSafeClickListener {
                viewModel.onEvent(LoginEvent.OnForgotPasswordTapped)
            }
            layoutJoinNow.setOnSafeClickListener {
                viewModel.onEvent(LoginEvent.OnJoinNowTapped)
            }
            tvTermsOfUse.setOnSafeClickListener {
                viewModel.onEvent(LoginEvent.OnTermsAndConditionTapped)
            }
            signInButton.setOnClickListener {
                submitLogin()
            }
            // Shows the tooltip dialog and reports it as displayed; the dismiss event is sent
            // later from that dialog's button.
            etMembershipId.setInfoTapListener(object : LoginMembershipText.InfoTapListener {
                override fun onInfoTap() {
                    showConfirmDialog()
                    viewModel.onEvent(LoginEvent.OnToolTipInfoDisplayed)
                }
            })
            etMembershipId.setTextChangeListener(
                object : LoginMembershipText.TextChangedListener {
                    override fun onTextChanged(textInputEditText: EditText) {
                        // When the id reaches ten characters, focus moves to the password field.
                        // This runs both focus listeners below: the id field loses focus and shows
                        // its valid state, and the password field gains focus.
                        if (isValidMembershipId(textInputEditText.text.toString())) {
                            etMembershipPassword.requestFocus()
                        }

                        updateLoginButtonState(
                            etMembershipPassword.text.toString(),
                            textInputEditText.text.toString(),
                        )
                    }
                })

            // Losing focus validates the id and shows or clears its error. Gaining focus hides the
            // helper text and tints the field with the active color.
            etMembershipId.setOnFocusChangeListener { _, hasFocus ->
                updatePasswordFocusState(hasFocus = hasFocus)
            }

            etMembershipPassword.setTextChangeListener(object : ValidatorText.TextChangedListener {
                override fun onTextChanged(textInputEditText: EditText) {
                    updateLoginButtonState(
                        textInputEditText.text.toString(),
                        etMembershipId.text.toString(),
                    )
                }
            })
            etMembershipPassword.setOnDoneButtonActionListener(object : ValidatorText.DoneActionListener {
                override fun onDoneClick() {
                    submitLogin()
                }
            })

            etMembershipPassword.setOnFocusChangeListener { view, hasFocus ->

                // Pull the current text out of the membership id field
                val membershipId = etMembershipId.text.toString()

                // If the user just gained focus and the ID is already valid, clear its red tint
                if (hasFocus && isValidMembershipId(membershipId)) {
                    etMembershipId.backgroundTintList = null
                }

                // Refresh the main Sign-in button’s enabled/disabled visuals
                updateLoginButtonState(
                    (view as EditText).text.toString(),
                    etMembershipId.text.toString(),
                )
            }
        }
    }

    /**
     * With hasFocus false it runs the id validation display. With true it resets the id field to
     * its active look and restores the sign-in button from its loading state.
     */
    private fun updatePasswordFocusState(hasFocus: Boolean) {
        binding?.let { binding ->
            if (!hasFocus) {
                showMembershipIdError(binding.etMembershipId.text.toString())
            } else {
                binding.usernameLayout.isHelperTextEnabled = false
                binding.etMembershipId.backgroundTintList =
                    AppCompatResources.getColorStateList(requireContext(), AppColors.activeColor)
                hideLoading()
            }
        }
    }

    private fun openOnboarding() {
        AppOnBoardingActivity.launch(requireActivity())
    }

    /**
     * Built once and re-shown while errorDialog is set; if errorDialog already holds another
     * dialog, that dialog is shown instead. Because the dialog cannot be cancelled, the button is
     * the only way out: it records the CTA with the message and action label, then clears
     * errorDialog so the next error builds a new dialog.
     */
    private fun showError(exception: Exception) {
        val errorMessage = getString(StringIds.genericErrorMessage)

        if (errorDialog == null) {
            val dialogBuilder = AlertDialog.Builder(requireActivity())
                .setTitle(StringIds.genericErrorTitle)
                .setMessage(Html.fromHtml(errorMessage, 63))
                .setPositiveButton(
                    StringIds.errorDialogAction,
                ) { _, _ ->
                    hideLoading()
                    viewModel.onEvent(
                        LoginEvent.RecordCtaMessage(
                            errorMessage = errorMessage,
                            ctaKey = getString(StringIds.errorDialogAction),
                        ),
                    )
                    errorDialog = null
                }
                .setCancelable(false)
            errorDialog = dialogBuilder.create()
        }
        errorDialog?.show()
    }

    /**
     * binding is read after the one-second delay, so nothing happens if the view was destroyed in
     * the meantime.
     */
    private fun focusMembershipIdDelayed() {
        lifecycleScope.launch(Dispatchers.IO) {
            delay(1000)
            withContext(Dispatchers.Main) {
                binding?.apply {
                    etMembershipId.requestFocus()

                    etMembershipId.showKeyboard()
                }
            }
        }
    }

    /**
     * The title, message and positive label all come from the exception's errorMessage. Only the
     * first link becomes a neutral button; pressing it sends OnKeyCloakError with that link and
     * records the CTA with error.action. When links is empty, the dialog has one button.
     */
    private fun showApiError(exception: WebErrorException) {
        val error = exception.errorMessage

        if (errorDialog == null) {
            val dialogBuilder = AlertDialog.Builder(requireActivity())
                .setTitle(error.title)
                .setMessage(Html.fromHtml(error.message, 63))
                .setPositiveButton(error.action) { _, _ ->
                    hideLoading()
                    viewModel.onEvent(LoginEvent.RecordCtaMessage(error.message, error.action))
                    errorDialog = null
                }

            if (error.links.isNotEmpty()) {
                val link = error.links.first()
                dialogBuilder.setNeutralButton(link.title) { _, _ ->
                    viewModel.onEvent(LoginEvent.OnKeyCloakError(link.link))
                    viewModel.onEvent(LoginEvent.RecordCtaMessage(error.message, error.action))
                    hideLoading()

                    errorDialog = null
                }
            }
            dialogBuilder.setCancelable(false)
            errorDialog = dialogBuilder.create()
        }

        errorDialog?.show()
    }

    /**
     * Blanks the label and stops clicks while the progress bar shows; hideLoading restores both.
     */
    private fun showLoadingState() {
        hideKeyboard()
        binding?.apply {
            loginProgressBar.visibility = View.VISIBLE
            signInButton.text = ""
            signInButton.isClickable = false
        }
    }

    /**
     * Every failed check sends OnMembershipErrorDisplayed, so losing focus repeatedly with a bad
     * id reports the error each time.
     */
    private fun showMembershipIdError(membershipText: String) {
        binding?.apply {
            if (!isValidMembershipId(membershipText)) {
                viewModel.onEvent(LoginEvent.OnMembershipErrorDisplayed)

                usernameLayout.isHelperTextEnabled = true
                usernameLayout.helperText = getString(StringIds.membershipIdError)
                this.etMembershipId.backgroundTintList =
                    AppCompatResources.getColorStateList(requireContext(), AppColors.errorColor)
            } else {
                usernameLayout.isHelperTextEnabled = false

                this.etMembershipId.backgroundTintList =
                    AppCompatResources.getColorStateList(requireContext(), AppColors.activeColor)
            }
        }
    }

    /**
     * Does not use errorDialog, so each call builds and shows a new tooltip dialog. It cannot be
     * cancelled and closes only through its button, which also sends OnToolTipInfoDismissed.
     */
    private fun showConfirmDialog() {
        val alertDialog = AlertDialog.Builder(requireActivity(), AppStyles.tooltipDialogTheme).apply {
            setTitle(StringIds.tooltipTitle)
            setMessage(StringIds.tooltipMessage)
            setCancelable(false)
            setPositiveButton(StringIds.tooltipAction) { dialog, _ ->
                viewModel.onEvent(LoginEvent.OnToolTipInfoDismissed)
                dialog.dismiss()
            }
        }
        alertDialog.show()
    }

    /**
     * Pressing the button dismisses the dialog, so the button handler and the dismiss listener
     * both clear errorDialog.
     */
    private fun showRetryDialog() {
        if (errorDialog == null) {
            errorDialog = AlertDialog.Builder(requireActivity())
                .setTitle(StringIds.noConnectionTitle)
                .setMessage(StringIds.noConnectionMessage)
                .setPositiveButton(
                    StringIds.errorDialogAction,
                ) { _, _ ->
                    errorDialog = null
                }
                .setOnDismissListener {
                    errorDialog = null
                }
                .setCancelable(false)
                .show()
        }
    }

    /**
     * runOnUiThread runs the block at once on the main thread and posts it otherwise. binding is
     * read inside the block, so a destroyed view is skipped, but requireActivity still throws if
     * the fragment is detached.
     */
    private fun hideLoading() {
        requireActivity().runOnUiThread {
            binding?.let { binding ->
                binding.loginProgressBar.hideProgressBar()
                binding.signInButton.text = getString(StringIds.signInLabel)
                binding.signInButton.isClickable = true
            }
        }
    }

    companion object {
        /**
         * Stores the payload under the "DeepLinkPayload" key; a null payload is stored as a null
         * entry.
         */
        fun newInstance(payload: DeepLinkPayload?): LoginFragment {
            val fragment = LoginFragment()
            val args = Bundle()
            args.putParcelable("DeepLinkPayload", payload)
            fragment.arguments = args

            return fragment
        }
    }
}

// The layout's views under the names this screen gives them.
private val LoginBinding.tvForgotMembershipId get() = hintText
private val LoginBinding.tvForgotPassword get() = linkText
private val LoginBinding.tvTermsOfUse get() = footerText
private val LoginBinding.layoutJoinNow get() = bottomLayout
