/*
 * Shows a full-height, non-draggable bottom sheet about a first favourite, with a Compose badge
 * and body text that holds an inline icon. It shares a GamifiedOnboardingViewModel scoped to the
 * hosting activity. The sheet reports shown, confirm, skip and learn-more events to it and
 * collects its effects while started. A dismiss effect is passed on to the optional callback, and
 * a show-favourites effect opens a TermsAndConditionsBottomSheet as a child. The view binding
 * exists only between onCreateView and onDestroyView, so code that touches it uses safe calls.
 */
package com.raltevo.android.vhbuildertools.feature

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.datetime.setTextWithImageSpan
import com.raltevo.android.vhbuildertools.flags.TermsAndConditionsBottomSheet
import com.raltevo.android.vhbuildertools.sheetids.ComponentIds
import com.raltevo.android.vhbuildertools.typography.BannerBackground
import com.raltevo.android.vhbuildertools.typography.Badge
import com.raltevo.android.vhbuildertools.typography.HeadingSize
import com.raltevo.android.vhbuildertools.typography.PointsBadge
import com.raltevo.android.vhbuildertools.viewbinding.DetailScreenBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

/**
 * Optional; when it is null, dismiss effects from the view model have no further effect.
 */
class FirstFavouriteBottomSheet(
    private val firstFavouriteBottomSheetCallback: DismissCallback? = null,
) : BottomSheetDialogFragment() {

    fun interface DismissCallback {
        fun onDismissed()
    }

    private var binding: DetailScreenBinding? = null

    override fun onCreateDialog(
        savedInstanceState: Bundle?
    ): Dialog = BottomSheetDialog(
        requireContext(),
        this.theme,
    ).apply {
        // Sizing and expansion are applied when the dialog is shown, once its sheet view can be
        // looked up.
        setOnShowListener(::onDialogShown)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = DetailScreenBinding.inflate(
        inflater,
        container,
        false
    ).also {
        // Kept so later callbacks can reach the views; onDestroyView clears it so the destroyed
        // view hierarchy is not held.
        binding = it
    }.rootView

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupComposables()
        // Scoped to the activity, so this sheet shares the instance with other users in that
        // activity, and the instance outlives the sheet.
        val viewModel: GamifiedOnboardingViewModel = ViewModelProvider(requireActivity())[GamifiedOnboardingViewModel::class.java]
        collectEffects(viewModel)
        // Runs on every view creation, so the shown event is sent again if the view is recreated.
        viewModel.onEvent(FirstFavouriteEvent.FirstFavouriteShown)

        binding?.apply {
            secondaryText.apply {
                // Builds the body from the text, an icon span aligned to the text bottom and the
                // placeholder string.
                setTextWithImageSpan(
                    text = getString(StringIds.firstFavouriteBody),
                    imageSpan = ImageSpan(
                        requireContext(),
                        DrawableIds.firstFavouriteIcon,
                        ImageSpan.ALIGN_BOTTOM
                    ),
                    imageSpanPlaceholer = getString(StringIds.firstFavouriteIconPlaceholder)
                )
            }
            // Confirm and skip report their event and then dismiss the sheet; learn more only
            // reports its event and leaves the sheet open.
            actionButton.setOnClickListener { onConfirmClick(viewModel, it) }
            footerText.setOnClickListener { onSkipClick(viewModel, it) }
            primaryText.setOnClickListener { onLearnMoreClick(viewModel, it) }
        }
    }

    private fun onDialogShown(dialog: DialogInterface) {
        // Looks up the sheet container by id; if it is absent, nothing is resized or expanded.
        val bottomSheet = (dialog as BottomSheetDialog).findViewById<View>(ComponentIds.designBottomSheet)
        bottomSheet?.let { sheet ->
            val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(sheet)
            setFullHeight(sheet)
            // With dragging off and the state set to expanded, the sheet opens fully and cannot be
            // swiped down.
            behavior.isDraggable = false
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    // Stretches the sheet to the full height of its parent.
    private fun setFullHeight(view: View) {
        val layoutParams = view.layoutParams
        // -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT.
        layoutParams.height = -1
        // The params are assigned back so the view picks up the new height on its next layout.
        view.layoutParams = layoutParams
    }

    private fun onConfirmClick(viewModel: GamifiedOnboardingViewModel, view: View) {
        viewModel.onEvent(FirstFavouriteEvent.FirstFavouriteConfirmed)
        dismiss()
    }

    private fun onSkipClick(viewModel: GamifiedOnboardingViewModel, view: View) {
        viewModel.onEvent(FirstFavouriteEvent.FirstFavouriteSkipped)
        dismiss()
    }

    private fun onLearnMoreClick(viewModel: GamifiedOnboardingViewModel, view: View) {
        viewModel.onEvent(FirstFavouriteEvent.FirstFavouriteLearnMore)
    }

    /**
     * Compose UI logic
     */
    private fun setupComposables() {
        binding?.composeView?.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it ends
            // with the fragment's view rather than with the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    PointsBadge(
                        badge = Badge(
                            displayText = context.getString(StringIds.firstFavouriteBadgeTitle),
                            iconResourceId = DrawableIds.firstFavouriteIcon,
                            gradient = BannerBackground.DUSK,
                            badgeSizeConfig = HeadingSize.LARGE
                        )
                    )
                }
            }
        }
    }

    private fun collectEffects(viewModel: GamifiedOnboardingViewModel) {
        lifecycleScope.launch {
            // Uses the fragment's lifecycle; collection pauses below STARTED and resumes when the
            // fragment is started again.
            viewModel.events.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { effect ->
                    when (effect) {
                        FavouriteSheetEffect.DismissEffect -> notifyDismissed()
                        FavouriteSheetEffect.ShowFavouritesEffect -> showFavouriteSelection()
                    }
                }
        }
    }

    private fun showFavouriteSelection() {
        TermsAndConditionsBottomSheet().apply {
            // Shown through this sheet's child fragment manager, so the new sheet belongs to this
            // fragment.
            show(this@FirstFavouriteBottomSheet.childFragmentManager, tag)
        }
    }

    private fun notifyDismissed() {
        firstFavouriteBottomSheetCallback?.onDismissed()
    }
}
