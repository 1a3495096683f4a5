/*
 * Runs the notification-permission onboarding screen as a loop. Clicks and permission results go
 * to GamifiedOnboardingViewModel as NotificationEvent values, and the fragment renders the
 * NotificationEffect values that come back on eventFlow. onViewCreated registers the permission
 * launcher, builds the badge composable and wires the three clicks, and only then sends
 * ScreenShown. Badge visibility, the denied dialog, the celebration, permission requests and
 * closing the screen happen only in response to effects. The one exception is the loading state,
 * which is set directly on an Allow tap.
 */
package com.raltevo.android.vhbuildertools.gamifiedonboarding2

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.datetime.hide
import com.raltevo.android.vhbuildertools.datetime.show
import com.raltevo.android.vhbuildertools.dialogs.NotificationDeniedDialog
import com.raltevo.android.vhbuildertools.icons.Drawables
import com.raltevo.android.vhbuildertools.typography.Badge
import com.raltevo.android.vhbuildertools.typography.BannerBackground
import com.raltevo.android.vhbuildertools.typography.HeadingSize
import com.raltevo.android.vhbuildertools.typography.PointsBadge
import com.raltevo.android.vhbuildertools.viewbinding.ComposeProgressBinding
import com.mivazo.frequentflyer.ui.celebrationscreen.CelebrationActivity
import com.mivazo.frequentflyer.ui.celebrationscreen.model.Celebration
import com.mivazo.frequentflyer.ui.celebrationscreen.model.CelebrationStates
import kotlinx.coroutines.launch

internal class NotificationSplashFragment : BaseOnboardingFragment() {

    private val viewModel: GamifiedOnboardingViewModel by viewModels()

    private val notificationManager by lazy {
        requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Non-null only between onCreateView and onDestroyView. Every helper goes through binding?, so
     * effects that arrive without a view change nothing.
     */
    private var binding: ComposeProgressBinding? = null
    /**
     * Must be assigned by registerPermissionLauncher before requestNotificationPermission runs,
     * because reading an unassigned lateinit throws.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ComposeProgressBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment, which can outlive its view, does not hold the
        // destroyed view hierarchy.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration comes before ScreenShown is sent, so the launcher is set by the time the
        // view model can ask for a permission request.
        registerPermissionLauncher()
        setupComposables()
        binding?.apply {
            actionButton.setOnClickListener { onAllowClick() }
            primaryText.setOnClickListener { onNotNowClick() }
            secondaryText.setOnClickListener { onLearnMoreClick() }
        }
        // Sent last, after the launcher, composable and listeners are ready, so any effects the
        // view model answers with find the screen set up.
        viewModel.onEvent(NotificationEvent.ScreenShown)
    }

    override fun setupViews() {
    }

    override fun setupObservers() {
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the fragment is at least STARTED. It restarts
            // collection each time the fragment returns to STARTED.
            viewModel.eventFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    when (event) {
                        NotificationEffect.HideBadge -> hideBadge()
                        NotificationEffect.ShowBadge -> showBadge()
                        NotificationEffect.EnableAllowButton -> resetAllowButton()
                        // Finishes the whole host activity, not just this fragment.
                        NotificationEffect.CloseScreen -> requireActivity().finish()
                        NotificationEffect.ShowDeniedDialog -> showDeniedDialog()
                        is NotificationEffect.PermissionRequest -> requestNotificationPermission(
                            event.denied
                        )

                        is NotificationEffect.ShowCelebration -> {
                            openCelebration(
                                event.celebrationState,
                                event.celebrationContent
                            )
                        }
                    }
                }
        }
    }

    private fun setupComposables() {
        binding?.firstNotificationGamifiedOnboardingBadge?.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, which matches
            // the binding being cleared in onDestroyView.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    // The badge is built once here. showBadge and hideBadge only toggle its
                    // visibility and never rebuild it.
                    PointsBadge(
                        Badge(
                            displayText = context.getString(StringIds.badgeValue),
                            iconResourceId = Drawables.gamifiedOnboardingBadgeIcon,
                            gradient = BannerBackground.DUSK,
                            badgeSizeConfig = HeadingSize.LARGE
                        )
                    )
                }
            }
        }
    }

    /**
     * Launches CelebrationActivity from the host activity with the state and content carried by
     * the ShowCelebration effect.
     */
    private fun openCelebration(
        celebrationState: CelebrationStates,
        celebrationContent: Celebration,
    ) {
        CelebrationActivity.start(
            requireActivity(),
            celebrationState,
            celebrationContent
        )
    }

    /**
     * The callback wraps the user's answer in PermissionResult, so the view model, not the
     * fragment, decides what follows a grant or a denial.
     */
    private fun registerPermissionLauncher() {
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            viewModel.onEvent(NotificationEvent.PermissionResult(granted = isGranted))
        }
    }

    /**
     * Example: on API 34 with hasNotificationDialogDenied false, the POST_NOTIFICATIONS dialog
     * appears and its answer returns through the launcher callback. On API 34 with true, or on any
     * API below 33, the app notification settings open instead, and this path produces no
     * PermissionResult event.
     */
    private fun requestNotificationPermission(hasNotificationDialogDenied: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !hasNotificationDialogDenied) {
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            openNotificationSettings()
        }
    }

    /**
     * Opens the system notification settings for this app's package. Nothing the user changes
     * there is reported back through this method.
     */
    private fun openNotificationSettings() {
        val intent = Intent().apply {
            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            putExtra(Settings.EXTRA_APP_PACKAGE, requireActivity().packageName)
        }
        startActivity(intent)
    }


    private fun onAllowClick() {
        // The loading state is set before the event is sent, so the disabled button blocks repeat
        // taps. It stays until an EnableAllowButton effect calls resetAllowButton.
        showLoadingState()
        viewModel.onEvent(NotificationEvent.AllowClicked)
    }

    private fun onNotNowClick() {
        viewModel.onEvent(NotificationEvent.NotNowClicked)
    }

    private fun onLearnMoreClick() {
        viewModel.onEvent(NotificationEvent.LearnMoreClicked)
    }

    /**
     * Shown through childFragmentManager, so the dialog belongs to this fragment rather than to
     * the activity.
     */
    private fun showDeniedDialog() {
        val dialog = NotificationDeniedDialog()
        dialog.show(childFragmentManager, dialog.tag)
    }

    private fun showLoadingState() {
        binding?.apply {
            loadingBar.visibility = View.VISIBLE
            // The label is blanked while loadingBar is visible and restored only by
            // resetAllowButton.
            actionButton.text = ""
            actionButton.isEnabled = false
            actionButton.background = AppCompatResources.getDrawable(
                requireContext(),
                DrawableIds.buttonBackgroundDisabled
            )
        }
    }

    private fun resetAllowButton() {
        binding?.apply {
            loadingBar.visibility = View.GONE
            // Restores the label, the enabled state and the normal background, undoing every
            // change showLoadingState made.
            actionButton.text = requireActivity().getText(StringIds.allowButtonText)
            actionButton.isEnabled = true
            actionButton.background = AppCompatResources.getDrawable(
                requireContext(),
                DrawableIds.buttonBackground
            )
        }
    }

    private fun showBadge() {
        binding?.apply {
            // The subtitle changes together with showing the badge, but hideBadge does not change
            // it back.
            subtitleText.text = resources.getString(StringIds.badgeShownSubtitle)
            firstNotificationGamifiedOnboardingBadge.show()
        }
    }

    private fun hideBadge() {
        binding?.apply {
            firstNotificationGamifiedOnboardingBadge.hide()
        }
    }
}
