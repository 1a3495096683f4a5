package com.raltevo.android.vhbuildertools.login4;

import kotlin.coroutines.Continuation;

public interface LoginService {

    public static abstract class LoginDefaults {
        public static Object login(LoginService loginService, String username, String password, boolean silentRetry, Continuation continuation, int defaultsMask, Object superMarker) {
            if (superMarker == null) {
                // Bit value 4 marks the third argument as omitted; e.g. defaultsMask = 4 calls
                // login(username, password, false, continuation).
                if ((defaultsMask & 4) != 0) {
                    silentRetry = false;
                }
                return loginService.login(username, password, silentRetry, continuation);
            }
            // A non-null superMarker is refused outright.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: login");
        }
    }

    Object login(String username, String password, boolean silentRetry, Continuation continuation);
}
