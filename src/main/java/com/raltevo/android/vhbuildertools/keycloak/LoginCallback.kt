/*
 * Adapts the completion lambda that KeycloakWebLogin.finishWith calls into resuming the coroutine
 * suspended in login.
 */
package com.raltevo.android.vhbuildertools.keycloak

import com.raltevo.android.vhbuildertools.analytics10.ActionEvent
import com.raltevo.android.vhbuildertools.analytics10.FeatureEventType
import kotlinx.coroutines.CancellableContinuation
import com.raltevo.android.vhbuildertools.logging.AppLogger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import net.openid.appauth.AuthState

class LoginCallback(
    val continuation: CancellableContinuation<AuthState>,
    val owner: KeycloakWebLogin
) : (AuthState?, kotlin.Exception?) -> Unit {
    /**
     * A non-null authState resumes the coroutine with it, and a non-null exception resumes it with
     * that exception. isActive guards each resume, so a cancelled or already resumed continuation
     * is left alone. If both are null, the coroutine stays suspended. An exception thrown by
     * resumeWithException is reported to remoteLoggerInteractor and the logger instead of
     * propagating.
     */
    override fun invoke(authState: AuthState?, exception: Exception?) {
        if (authState != null) {
            AppLogger.logger.withTag("COROUTINE").i("finished login process")
            if (continuation !is CancellableContinuation<*>) {
                throw Exception("Must use suspendCancellableCoroutine instead of suspendCoroutine")
            }
            if (continuation.isActive) {
                continuation.resume(authState)
            }
        }
        if (exception != null) {
            AppLogger.logger.withTag("COROUTINE").i("finished login process with exception")
            if (continuation.isActive) {
                try {
                    continuation.resumeWithException(exception)
                } catch (e: Exception) {
                    owner.remoteLoggerInteractor.trackEvent(
                        ActionEvent(eventType = FeatureEventType.Default, exception = e)
                    )
                    AppLogger.logger.e(e)
                }
            }
        }
    }

}
