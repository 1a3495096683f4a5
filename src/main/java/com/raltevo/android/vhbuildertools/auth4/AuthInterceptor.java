/*
 * Defines the contract for adding authentication to OkHttp calls. getAuthIntercept takes the
 * interceptor chain and a string map and yields a Response through its continuation. fetchToken
 * yields an Either of NetworkError or Unit. Callers can also read the auth state flow, cookies
 * keyed by name, user info and login status, or reset the interceptor.
 */
package com.raltevo.android.vhbuildertools.auth4;

import com.raltevo.android.vhbuildertools.authentication.UserCredentials;
import com.raltevo.android.vhbuildertools.auth.Either;
import com.raltevo.android.vhbuildertools.auth.NetworkError;
import com.raltevo.android.vhbuildertools.authentication.AuthenticationResult;

import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.SharedFlow;

import okhttp3.Interceptor;
import okhttp3.Response;

public interface AuthInterceptor {
    SharedFlow<AuthenticationResult> getAuthState();

    Object getAuthIntercept(Interceptor.Chain chain, Map<String, String> map, boolean flag, Continuation<? super Response> continuation);

    Object fetchToken(Continuation<? super Either<NetworkError, kotlin.Unit>> continuation);

    Map<String, okhttp3.Cookie> getAuthParams();

    UserCredentials getUserInfo();

    boolean isLoggedIn();

    void reset();

    // Default-argument bridge: bit 4 of the mask means "flag" was omitted and defaults to false.
    abstract class Defaults {
        public static Object getAuthIntercept(AuthInterceptor interceptor, Interceptor.Chain chain, Map map, boolean flag,
                Continuation continuation, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAuthIntercept");
            }
            // For example, mask 4 forces false, while mask 0 or 2 keeps the caller's flag, since
            // only the 4 bit is tested.
            return interceptor.getAuthIntercept(chain, map, (mask & 4) != 0 ? false : flag, continuation);
        }
    }
}
