/*
 * Shows terms-and-conditions HTML in a bottom sheet dialog that opens at full height. When the
 * view is created, it gets the activity-scoped view model and starts collecting its effect flow.
 * It then sends the load request. Each ShowTermsAndConditions effect is rendered into firstText,
 * and tapping secondText dismisses the sheet.
 */
package com.raltevo.android.vhbuildertools.flags

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.raltevo.android.vhbuildertools.viewbinding.FrameItemBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

class TermsAndConditionsBottomSheet : BottomSheetDialogFragment() {


    private var binding: FrameItemBinding? = null

    /**
     * Parses the content as HTML and keeps CSS colors, so styled text shows as styled. It does
     * nothing once binding is null.
     */
    private fun setContentText(content: String) {
        binding?.firstText?.text =
            HtmlCompat.fromHtml(
                content,
                HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS
            )
    }

    private fun collectEvents(viewModel: TermsAndConditionsViewModel) {
        lifecycleScope.launch {
            // Collects only while the fragment's lifecycle is at least STARTED, and resumes when
            // it starts again. Because the flow comes from a channel, each effect reaches a single
            // collector once.
            viewModel.eventFlow.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.STARTED
            ).collect { event ->
                when (event) {
                    is TermsEffect.ShowTermsAndConditions -> setContentText(event.termsAndConditionsContent)
                }
            }
        }
    }

    /**
     * Reassigning layoutParams after changing the height makes the view apply the new MATCH_PARENT
     * value.
     */
    private fun setFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    // Method to expand the Bottom Sheet to the full height when shown
    private fun expandBottomSheet(dialog: DialogInterface) {// Get the BottomSheetDialog
        // The cast holds because onCreateDialog always builds a BottomSheetDialog.
        val bottomSheetDialog = dialog as BottomSheetDialog
        // design_bottom_sheet is the Material container that holds the inflated content. Height
        // and state are set on it, not on the content.
        val bottomSheet = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

        // If the container is missing, the sheet keeps its default height and state.
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
// Set the Bottom Sheet to the full height
            setFullHeight(bottomSheet)
            // Set the behavior to expanded state
            behavior.state = BottomSheetBehavior.STATE_EXPANDED // Bottom Sheet fully expanded
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {// Create the BottomSheetDialog
        val dialog = BottomSheetDialog(requireContext(), theme)

        // The listener runs once the dialog is shown, after the sheet container exists, so the
        // lookup can find it.
        dialog.setOnShowListener { dialogInterface ->
            expandBottomSheet(dialogInterface)
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FrameItemBinding.inflate(inflater, container, false)
        return binding?.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping to the activity shares one view model with the activity's other fragments, and
        // it outlives this sheet.
        val viewModel = ViewModelProvider(requireActivity()).get(TermsAndConditionsViewModel::class.java)
        collectEvents(viewModel)
        viewModel.sendEvent(TermsEvent.LoadConfigEvent)
        binding?.secondText?.setOnClickListener {
            dismiss()
        }
    }

}
