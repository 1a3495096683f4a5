/*
 * Runs the SMS User Consent flow from Compose. When the caller sets shouldCreateClient, a consent
 * request starts, and its success turns on local state that composes a receiver for the
 * retrieved-SMS broadcast. That broadcast carries a consent intent, which is launched for a
 * result. An OK result holds the message, and the first run of otpLength digits in it goes to
 * onOtpReceived. SystemBroadcastReceiver ties the receiver's registration to how long it stays in
 * composition.
 */
package com.telmebex.loginmodule.otpVerification

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import androidx.activity.result.ActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

@Composable
fun SmsOtpRetriever(
    otpLength: Int,
    onOtpReceived: (String) -> Unit,
    shouldCreateClient: Boolean,
    updateCreateClient: (Boolean) -> Unit
) {
    val context = LocalContext.current
    // Starts false and becomes true only in the consent request's success listener. Nothing resets
    // it, so the receiver stays registered while this composable remains in composition.
    var shouldRegisterReceiver by remember { mutableStateOf(false) }

    // This runs in the composition body, so each recomposition starts a new request while the flag
    // is true. The success listener asks the caller to clear the flag by calling
    // updateCreateClient(false).
    if (shouldCreateClient) {
        val client = SmsRetriever.getClient(context)
        client.startSmsUserConsent(null)
            .addOnSuccessListener(remember(updateCreateClient) {
                OnSuccessListener { _: Void? ->
                    updateCreateClient(false)
                    shouldRegisterReceiver = true
                }
            })
    }

    // Created before the receiver so the broadcast handler can launch the consent screen through
    // it. The result callback is rebuilt only when otpLength or onOtpReceived change.
    val launcher = rememberLauncherForActivityResult(
        StartActivityForResult(),
        remember(otpLength, onOtpReceived) {
            { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // A cancelled or denied consent skips this branch, so onOtpReceived is called
                    // only for RESULT_OK with data.
                    result.data?.let { intent ->
                        val rawMessage = intent.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE").orEmpty()
                        // Keeps the first run of otpLength digits, e.g. 6 on "Your code is 123456"
                        // gives "123456"; a missing extra gives an empty string.
                        onOtpReceived(Regex("\\d{$otpLength}").find(rawMessage)?.value.orEmpty())
                    }
                }
            }
        }
    )

    if (shouldRegisterReceiver) {
        SystemBroadcastReceiver(
            systemAction = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED",
            sendPermission = "com.google.android.gms.auth.api.phone.permission.SEND",
            onSystemEvent = { intent ->
                val extras = intent.extras
                val smsRetrieverStatus = extras?.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS") as Status
                if (smsRetrieverStatus.statusCode == CommonStatusCodes.SUCCESS) {
                    // Only a SUCCESS status leads to the consent intent being read and launched.
                    // Any other status code is ignored.
                    extras.getParcelable<Intent>("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT")?.let { consentIntent ->
                        try {
                            // If no activity handles the consent intent, the exception is
                            // swallowed and no OTP is delivered.
                            launcher.launch(consentIntent)
                        } catch (_: ActivityNotFoundException) {
                        }
                    }
                }
            }
        )
    }
}

@Composable
fun SystemBroadcastReceiver(
    systemAction: String,
    sendPermission: String,
    onSystemEvent: (Intent) -> Unit
) {
    val context = LocalContext.current
    // Lets the registered receiver call the latest onSystemEvent without being registered again
    // when the lambda changes.
    val currentOnSystemEvent by rememberUpdatedState(onSystemEvent)

    // Registers again only when context or systemAction changes. sendPermission is not a key, so a
    // new value keeps the old registration.
    DisposableEffect(context, systemAction) {
        val intentFilter = IntentFilter(systemAction)
        val broadcast = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                currentOnSystemEvent(intent)
            }
        }
        // From API 33 a receiver must declare whether it is exported. This one is exported so
        // senders outside the app that hold sendPermission can reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(
                broadcast,
                intentFilter,
                sendPermission,
                null,
                Context.RECEIVER_EXPORTED
            )
        } else {
            context.registerReceiver(broadcast, intentFilter, sendPermission, null)
        }
        // Returning the handle makes Compose unregister the receiver on disposal, and before
        // registering again when the keys change.
        ReceiverUnregisterHandle(context, broadcast)
    }
}
