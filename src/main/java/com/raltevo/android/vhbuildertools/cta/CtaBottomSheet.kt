package com.raltevo.android.vhbuildertools.cta

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.raltevo.android.vhbuildertools.appwiring.R

/**
 * The explore campaign fallback: an alert in the style the caller sets, whose one button runs
 * [onCta] and closes it. Recreated by the system, it has no callback and only closes.
 */
class CtaBottomSheet(private val onCta: (() -> Unit)? = null) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext(), theme)
            .setTitle(R.string.exploreCampaignAlertTitle)
            .setMessage(R.string.exploreCampaignAlertMessage)
            .setPositiveButton(R.string.exploreCampaignAlertCta) { _, _ -> onCta?.invoke() }
            .create()
}
