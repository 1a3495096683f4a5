/*
 * Loads a native library once, when the class is first initialized, and exposes its root-check
 * entry points. If loading fails, a warning is logged and isNativeLoaded returns false. Calling
 * any native method in that state throws UnsatisfiedLinkError.
 */
package com.teltatec.signalssdk.root;

import com.raltevo.android.vhbuildertools.signals.Logger2;

public class RootBeerNative {
    private static boolean nativeLoaded = false;

    static {
        try {
            System.loadLibrary("tool-checker");
            nativeLoaded = true;
        }
        catch (UnsatisfiedLinkError e) {
            Logger2.logWarningMessage("Failed to load native library", e);
        }
    }

    boolean isNativeLoaded() {
        return nativeLoaded;
    }

    public native int checkForRoot(Object[] additionalRequiredNativeBinaryPaths);
    public native int checkForMagiskUDS();
    public native int setLogDebugMessages(boolean logDebugMessages);


}
