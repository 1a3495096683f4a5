package com.raltevo.android.vhbuildertools.auth4;

import com.raltevo.android.vhbuildertools.authentication.AuthUser;
import com.raltevo.android.vhbuildertools.authentication.UserCredentials;
import com.raltevo.android.vhbuildertools.settings.AuthSettings;
import com.raltevo.android.vhbuildertools.state.DeviceStateFlow;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface AuthController {
    AuthUser getUser();

    String getAccessToken();

    DeviceStateFlow getState();

    AuthSettings getSettings();

    void initiateAuthentication(UserCredentials credentials, boolean flag);

    void clearSession();

    void setSessionId(String sessionId);

    void setTargetUrl(String targetUrl);

    void setRedirectUri(String redirectUri);

    /**
     * Suspending, so it either returns the result directly or resumes through the continuation.
     */
    Object requestCode(String code, Continuation continuation);

    List getScopes();

    UserCredentials getProvider();

    // Default-argument bridge: bit 2 of the mask means "flag" was omitted and defaults to false.
    abstract class Defaults {
        public static void initiateAuthentication(AuthController controller, UserCredentials credentials, boolean flag, int mask,
                Object superCall) {
            if (superCall != null) {
                // Any non-null superCall throws, and initiateAuthentication is then never reached.
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: initiateAuthentication");
            }
            // Only bit 2 is read: mask 6 still drops flag, while mask 4 keeps it.
            controller.initiateAuthentication(credentials, (mask & 2) != 0 ? false : flag);
        }
    }
}
