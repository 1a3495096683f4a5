/*
 * Shows a membership deletion page on the web view screen it extends and reads the user's choice
 * from page titles. The launcher puts the URL, title, navigation and SSO flags in the intent and
 * starts the activity for a result from a fragment. When the page title matches one of two marker
 * strings, the choice goes to the view model for tracking and back to the caller as a result
 * extra. Keeping the membership also closes the screen.
 */
package com.mivazo.frequentflyer.scenes.velocitywebview.deletemembership

import android.content.Intent
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.mivazo.frequentflyer.scenes.velocitywebview.VelocityWebViewActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeleteMembershipWebViewActivity : Hilt_DeleteMembershipWebViewActivity() {

    private val viewModel: DeleteMembershipViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set after super.onCreate. The page reports the choice only through its title, and any
        // other title gets the default handling.
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                when (title) {
                    "keepMyMembership" -> reportDeletion(false)
                    "deleteMyMembership" -> reportDeletion(true)
                    else -> super.onReceivedTitle(view, title)
                }
            }

        }

    }

    companion object DeleteMembershipLauncher {
        const val RESULT_MEMBERSHIP_DELETED = "RESULT_MEMBERSHIP_DELETED"

        fun launch(
            fragment: Fragment,
            url: String,
            title: String,
            navigationEnabled: Boolean,
            ssoCheckRequired: Boolean,
            withoutAnimation: Boolean,
            destination: Int
        ) {
            val intent =
                Intent(fragment.requireActivity(), DeleteMembershipWebViewActivity::class.java)
            intent.putExtra("velocityWebViewUrl", url)
            intent.putExtra("velocityWebViewTitle", title)
            intent.putExtra("velocityWebViewNavigationEnabled", navigationEnabled)
            intent.putExtra("SsoCheckRequired", ssoCheckRequired)

            if (withoutAnimation) {
                // Passing 0 and 0 drops the caller's transition, and the flag drops the new
                // activity's animation.
                fragment.requireActivity().overridePendingTransition(0, 0)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            }
            // The destination value is the request code, so the fragment's result callback gets
            // RESULT_MEMBERSHIP_DELETED under that code.
            fragment.startActivityForResult(intent, destination)
        }
    }

    private fun reportDeletion(deleted: Boolean) {
        viewModel.handleEvent(DeleteMembershipResult.DeleteMembershipConfirmed(deleted))

        val intent = Intent()
        intent.putExtra(RESULT_MEMBERSHIP_DELETED, deleted)
        // RESULT_OK is set for both choices, and the boolean extra tells them apart.
        setResult(RESULT_OK, intent)

        // After a confirmed deletion the screen stays open, and the result set above is delivered
        // when it finishes.
        if (!deleted) {
            // Close the web view if the membership deletion was canceled by the user
            finish()
        }
    }
}
