/*
 * Opens the transaction history screen and hosts its fragment. The flag for whether the screen
 * came from a notification travels from the intent extra, which start() writes, into the fragment
 * through createFragment().
 */
package com.mivazo.frequentflyer.scenes.transactionhistory

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import com.raltevo.android.vhbuildertools.fragments2.BaseFragment2

@StabilityInferred(parameters = 1)
class TransactionHistoryActivity : Hilt_TransactionHistoryActivity() {
    override fun createFragment(): BaseFragment2 {
        // A missing extra reads as false, so an intent built without start() behaves like a normal
        // launch.
        return TransactionHistoryFragment.newInstance(
            intent.getBooleanExtra("isFromNotification", false)
        )
    }

    companion object {
        fun start(previousActivity: Activity, fromNotification: Boolean = false) {
            val intent = Intent(
                previousActivity,
                TransactionHistoryActivity::class.java
            ).apply { putExtra("isFromNotification", fromNotification) }
            previousActivity.startActivity(intent)
        }
    }
}
