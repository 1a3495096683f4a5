package com.mivazo.frequentflyer.scenes.velocitywebview

import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * The card opt-in page that the card opt-in promotion opens once the member has signed in again:
 * the app's web view, launched from that fragment.
 */
class CardOptInWebViewActivity : Hilt_CardOptInWebViewActivity() {

    companion object {
        fun launch(
            fragment: Fragment,
            url: String,
            title: String,
            navigationEnabled: Boolean,
            ssoCheckRequired: Boolean,
            withoutAnimation: Boolean
        ) {
            val intent = Intent(fragment.requireActivity(), CardOptInWebViewActivity::class.java)
                .putExtra(VelocityWebViewActivity.EXTRA_URL, url)
                .putExtra(VelocityWebViewActivity.EXTRA_TITLE, title)
                .putExtra(VelocityWebViewActivity.EXTRA_NAVIGATION_ENABLED, navigationEnabled)
                .putExtra(VelocityWebViewActivity.EXTRA_SSO_CHECK_REQUIRED, ssoCheckRequired)
            // Both calls suppress the opening transition.
            if (withoutAnimation) {
                fragment.requireActivity().overridePendingTransition(0, 0)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            }
            fragment.startActivity(intent)
        }
    }
}
