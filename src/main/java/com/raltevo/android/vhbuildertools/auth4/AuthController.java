/*
 * Defines the contract for an authentication session: reading the current user, access token,
 * settings store and provider, watching authentication results through a SharedFlow, starting or
 * clearing a session, and setting session, target and redirect values. requestCode is a Kotlin
 * suspend function seen from Java, so its Either result, a NetworkError or an AccessToken, is
 * delivered through the continuation.
 */
package com.raltevo.android.vhbuildertools.auth4;

import com.raltevo.android.vhbuildertools.auth.Either;
import com.raltevo.android.vhbuildertools.auth.NetworkError;
import com.raltevo.android.vhbuildertools.authentication.AccessToken;
import com.raltevo.android.vhbuildertools.authentication.AuthMode;
import com.raltevo.android.vhbuildertools.authentication.AuthenticationResult;
import com.raltevo.android.vhbuildertools.authentication.MfaDevice;
import com.raltevo.android.vhbuildertools.authentication.UserCredentials;
import com.raltevo.android.vhbuildertools.y5.StorageDao;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.SharedFlow;

public interface AuthController {
    UserCredentials getUser();

    String getAccessToken();

    SharedFlow<AuthenticationResult> getState();

    StorageDao getSettings();

    void startAuthentication(UserCredentials credentials, boolean flag);

    /**
     * Convenience overload that passes false, the same value Defaults supplies when the flag's
     * mask bit is set.
     */
    default void startAuthentication(UserCredentials credentials) {
        startAuthentication(credentials, false);
    }

    void clearSession();

    void setSessionId(String sessionId);

    void setTargetUrl(String targetUrl);

    void setRedirectUri(String redirectUri);

    Object requestCode(String code, Continuation<? super Either<NetworkError, AccessToken>> continuation);

    List<MfaDevice> getScopes();

    AuthMode getProvider();

    // Default-argument bridge: bit 2 of the mask means "flag" was omitted and defaults to false.
    abstract class Defaults {
        public static void initiateAuthentication(AuthController controller, UserCredentials credentials, boolean flag, int mask,
                Object superCall) {
            // A non-null super-call marker is rejected with an exception instead of being
            // dispatched.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: initiateAuthentication");
            }
            // For example, mask 2 forces false whatever flag holds, while mask 0 passes flag
            // through unchanged.
            controller.startAuthentication(credentials, (mask & 2) != 0 ? false : flag);
        }
    }
}
