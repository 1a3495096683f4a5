/*
 * Cache key wrapping one non-null object. Equality and hash code delegate to it, and the disk
 * cache digest is fed its toString text encoded with Key.CHARSET.
 */
package com.raltevo.android.vhbuildertools.signature;

import com.raltevo.android.vhbuildertools.imaging.Key;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public final class ObjectKey implements Key {
    private final Object object;

    public ObjectKey(Object obj) {
        // checkNotNull throws NullPointerException for null, so the methods below never see null.
        this.object = Preconditions.checkNotNull(obj);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(this.object.toString().getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            return this.object.equals(((ObjectKey) obj).object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{object=" + this.object + '}';
    }
}
