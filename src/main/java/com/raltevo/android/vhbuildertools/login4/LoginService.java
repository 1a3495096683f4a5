package com.raltevo.android.vhbuildertools.login4;

import kotlin.coroutines.Continuation;

public interface LoginService {

    public static abstract class LoginDefaults {
        public static Object login(LoginService loginService, String str, String str2, boolean z, Continuation continuation, int i, Object obj) {
            if (obj == null) {
                // Bit value 4 marks the third argument as omitted; e.g. i = 4 calls login(str,
                // str2, false, continuation).
                if ((i & 4) != 0) {
                    z = false;
                }
                return loginService.login(str, str2, z, continuation);
            }
            // A non-null obj is refused outright.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: login");
        }
    }

    Object login(String str, String str2, boolean z, Continuation continuation);
}
