/* Stand-in for the PingID SDK (an outside sign-in/MFA SDK that no registry serves): only what com.teltatec.pingidsdkv2 calls. */
package com.raltevo.android.vhbuildertools.nonce;

/** The flags of the SDK flows that run (1: a pairing API call, 2: a flow that a pairing finishes). */
public final class FlowState {
    private static final FlowState INSTANCE = new FlowState();
    private int flags;

    public static FlowState getInstance() {
        return INSTANCE;
    }

    public synchronized int getFlags() {
        return flags;
    }

    public synchronized void addFlag(int flag) {
        flags |= flag;
    }

    public synchronized void removeFlag(int flag) {
        flags &= ~flag;
    }
}
