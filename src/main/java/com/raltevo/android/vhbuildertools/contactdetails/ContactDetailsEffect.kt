/*
 * Lists the one-shot effects that the fragment's collector turns into dialing, filling either
 * contact list, opening an email draft or showing a dialog.
 */
package com.raltevo.android.vhbuildertools.contactdetails

import android.graphics.drawable.Drawable

sealed class ContactDetailsEffect {
    class DialRequested(val contactNumber: String) : ContactDetailsEffect()
    /**
     * Each row pairs a title and an optional subtitle with an optional icon, as
     * ContactDetailsAdapter binds them.
     */
    class ShowActionableContacts(val content: List<Pair<Pair<String, String?>, Drawable?>>)
        : ContactDetailsEffect()
    class ShowNonActionableContacts(val contact: List<Pair<String?, String?>>)
        : ContactDetailsEffect()
    class SendEmail(val address: String, val subject: String) : ContactDetailsEffect()
    class ShowDialog(val title: String,
        val positiveButton: String, val contactInformation: String) : ContactDetailsEffect()
}
