/*
 * handleError logs the throwable, remembers its retry callback, then takes one of two paths. A
 * NotAuthenticatedException clears the session and opens sign-in. Any other error shows a dialog
 * with network or generic wording, unless the activity is finishing. onFinal runs after either
 * path, and onRetry reruns the last remembered callback.
 */
package com.raltevo.android.vhbuildertools.errors2

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.em.DeepLinkRouter
import com.raltevo.android.vhbuildertools.errors.NotAuthenticatedException
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import java.io.IOException
import timber.log.Timber

/**
 * The screens' error handler: logs the error and shows it in a dialog on the activity. A lost
 * session clears the stored session and opens sign-in instead.
 */
class VelocityErrorHandler(
    private val activity: Activity,
    private val resourcesProvider: ResourceProvider,
    private val useCaseFactory: DashboardRepository,
    private val navigator: DeepLinkRouter
) : ErrorHandler {

    /**
     * Replaced on every handleError call, even with null, so onRetry always repeats only the
     * latest error's retry and does nothing if it was null.
     */
    private var lastRetry: (() -> Unit)? = null

    override fun logError(throwable: Throwable) {
        Timber.e(throwable)
    }

    override fun onRetry() {
        lastRetry?.invoke()
    }

    override fun handleError(
        throwable: Throwable,
        onDismiss: (() -> Unit)?,
        onRetry: (() -> Unit)?,
        onFinal: ((Throwable) -> Unit)?
    ) {
        logError(throwable)
        lastRetry = onRetry
        // Taken even while the activity is finishing; the session is cleared before sign-in opens,
        // and no dialog is shown.
        if (throwable is NotAuthenticatedException) {
            useCaseFactory.clearSessionData()
            navigator.openLogin(activity, null, true)
        } else if (!activity.isFinishing) {
            // Any IOException subclass, for example java.net.SocketTimeoutException, picks the
            // network title and message.
            val network = throwable is IOException
            val builder = AlertDialog.Builder(activity)
                .setTitle(resourcesProvider.get(if (network) StringIds.networkErrorTitle else StringIds.genericErrorTitle))
                .setMessage(resourcesProvider.get(if (network) StringIds.networkErrorMessage else StringIds.genericErrorMessage))
                .setPositiveButton(resourcesProvider.get(StringIds.dialog_ok)) { _, _ -> onDismiss?.invoke() }
            // The retry button appears only when a retry callback was given.
            if (onRetry != null) {
                builder.setNegativeButton(resourcesProvider.get(StringIds.retry)) { _, _ -> onRetry() }
            }
            builder.show()
        }
        // show() does not wait for a tap, so onFinal runs right after the dialog appears or after
        // sign-in opens.
        onFinal?.invoke(throwable)
    }
}
