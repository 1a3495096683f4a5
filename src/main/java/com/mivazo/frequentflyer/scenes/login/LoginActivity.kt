/*
 * Starts a login screen whose content is a LoginFragment built from the activity's deep link
 * payload, with no activity lifecycle listener attached.
 */
package com.mivazo.frequentflyer.scenes.login

import android.content.Context
import android.content.Intent
import com.raltevo.android.vhbuildertools.fragments2.BaseFragment2
import com.raltevo.android.vhbuildertools.base3.ActivityLifecycleListener
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {

    /**
     * deepLinkPayload comes from the base activity, and may be null when the screen was started
     * without one.
     */
    override fun createFragment(): BaseFragment2 = LoginFragment.newInstance(deepLinkPayload)

    override fun getViewModel(): ActivityLifecycleListener? = null

    companion object {
        fun start(context: Context, payload: DeepLinkPayload?) {
            // The new-task flag lets callers start this screen from a non-activity context.
            context.startActivity(
                Intent(context, LoginActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("DeepLinkPayload", payload)
                }
            )
        }
    }
}
