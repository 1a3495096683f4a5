package com.raltevo.android.vhbuildertools.signature;

import com.raltevo.android.vhbuildertools.imaging.Key;

import java.security.MessageDigest;

/**
 * Key that adds nothing to the disk cache digest. One shared instance serves every caller.
 */
public final class EmptySignature implements Key {
    private static final EmptySignature INSTANCE = new EmptySignature();

    private EmptySignature() {
    }

    public static EmptySignature getInstance() {
        return INSTANCE;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
