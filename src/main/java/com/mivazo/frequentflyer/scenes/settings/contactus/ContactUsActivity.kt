/*
 * Opens the contact details screen. launch packs the card tier, contact info and membership id
 * into intent extras under fixed keys. createFragment then copies all of those extras into the
 * ContactDetailsFragment's arguments, so the fragment receives them under the same keys.
 */
package com.mivazo.frequentflyer.scenes.settings.contactus

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.raltevo.android.vhbuildertools.contactdetails.ContactDetailsFragment
import com.raltevo.android.vhbuildertools.fragments2.BaseFragment2
import com.raltevo.android.vhbuildertools.membership.CardTier
import com.mivazo.frequentflyer.data.ipaas.api.model.ContactInfo
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ContactUsActivity : Hilt_ContactUsActivity() {

    override fun createFragment(): BaseFragment2 = ContactDetailsFragment().also {
        it.arguments = Bundle().apply { putAll(intent.extras) }
    }

    companion object {
        fun launch(previousActivity: Activity, cardTier: CardTier?, contactInfo: ContactInfo, membershipId: String) {
            val intent = Intent(previousActivity, ContactUsActivity::class.java)
            // If a ContactUsActivity is already in the task, CLEAR_TOP finishes every activity
            // above it before it is shown again.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra("POINTS_KEY", cardTier)
            intent.putExtra("CONTACTS_KEY", contactInfo)
            intent.putExtra("MEMBERSHIP_ID_KEY", membershipId)
            previousActivity.startActivity(intent)
        }
    }
}
