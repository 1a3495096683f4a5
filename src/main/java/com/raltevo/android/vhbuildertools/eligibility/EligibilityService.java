package com.raltevo.android.vhbuildertools.eligibility;

import com.raltevo.android.vhbuildertools.appwiring.CelebrationType;
import com.raltevo.android.vhbuildertools.onboarding3.AccessMode;

import kotlin.coroutines.Continuation;

public interface EligibilityService {
    Object loadState(Continuation continuation);

    Object refreshState(Continuation continuation);

    Object checkEligibility(CelebrationType celebrationType, Continuation continuation);

    /**
     * Kotlin suspend function: the result is the value, or a suspension marker when the call
     * suspends.
     */
    Object isUserEligible(CelebrationType celebrationType, int page, int size, Continuation continuation);

    Object clearCache(Continuation continuation);

    Object fetchOffers(AccessMode accessMode, int page, int size, Continuation continuation);

    public abstract class DefaultImpls {
        /**
         * Default-argument bridge. A non-null obj means a super call, which is rejected. Mask bit
         * 2 resets page and bit 4 resets size, so a mask of 6 calls with page 0 and size 0.
         */
        public static Object isUserEligible$default(EligibilityService eligibilityService, CelebrationType celebrationType, int i, int i2, Continuation continuation, int i3, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: isUserEligible");
            }
            if ((i3 & 2) != 0) {
                i = 0;
            }
            if ((i3 & 4) != 0) {
                i2 = 0;
            }
            return eligibilityService.isUserEligible(celebrationType, i, i2, continuation);
        }
    }
}
