/*
 * Keeps Option-to-value pairs in an array map and acts as a cache Key built from them. get returns
 * the stored value or, for an option never put, that option's default. updateDiskCacheKey passes
 * every stored pair through its option's updater in map order. Equality and hash come from the map
 * contents.
 */
package com.raltevo.android.vhbuildertools.imaging;

import androidx.collection.SimpleArrayMap;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

/**
 * A key holding multiple {@link Option}s and their values.
 */
public final class Options implements Key {
  private final SimpleArrayMap values = new CachedHashCodeArrayMap();

  private static <T> void updateEntry(Option<T> option, Object value, MessageDigest messageDigest) {
    option.updateDigest(value, messageDigest);
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    for (int i = 0; i < values.size(); i++) {
      Option<?> key = (Option<?>) values.keyAt(i);
      Object value = values.valueAt(i);
      updateEntry(key, value, messageDigest);
    }
  }

  public <T> T get(Option<T> option) {
    // containsKey is checked instead of testing for a null result, so an option put explicitly
    // with null yields null rather than its default.
    return values.containsKey(option) ? (T) values.get(option) : option.getValue();
  }

  public void putAll(Options other) {
    Options options = (Options) other;
    values.putAll(options.values);
  }

  public <T> Options put(Option<T> option, T value) {
    values.put(option, value);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + values + '}';
  }
}
