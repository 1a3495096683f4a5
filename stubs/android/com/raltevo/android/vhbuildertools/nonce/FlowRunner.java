/* Stand-in for the PingID SDK (an outside sign-in/MFA SDK that no registry serves): only what com.teltatec.pingidsdkv2 calls. */
package com.raltevo.android.vhbuildertools.nonce;

public final class FlowRunner {
    private FlowRunner() {
    }

    /** Ends the running flow (flag 2). */
    public static void finish() {
        FlowState.getInstance().removeFlag(2);
    }
}
