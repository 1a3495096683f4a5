package com.raltevo.android.vhbuildertools.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.raltevo.android.vhbuildertools.appwiring.StringIds

/**
 * Shown from the notification splash screen's learn-more link: where the app's notifications are
 * turned on. The button only closes it.
 */
class NotificationDeniedDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(StringIds.notificationSettingsTitle)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .create()
}
