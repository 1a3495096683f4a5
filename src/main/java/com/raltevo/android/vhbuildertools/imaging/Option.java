package com.raltevo.android.vhbuildertools.imaging;

import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

/**
 * A named option with a default value.
 *
 * @param <T> The type of data that will be stored in this {@link Option}.
 */
public final class Option<T> {
  /**
   * One shared instance serves every T because it ignores all its arguments, so options without an
   * explicit updater add nothing to a digest.
   */
  private static final KeyUpdater<Object> NO_OP_UPDATER =
    new KeyUpdater<Object>() {
      @Override
      public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
      }
    };

  private final String key;
  private final T value;
  private final KeyUpdater<T> updater;

  /**
   * Cached UTF-8 bytes of key. volatile makes a filled array visible to other threads; a race at
   * most encodes the key twice with the same result.
   */
  private volatile byte[] keyBytes;

  private Option(String key, T value, KeyUpdater<T> updater) {
    this.key = Preconditions.checkNotEmpty(key);
    this.value = value;
    this.updater = (KeyUpdater<T>) Preconditions.checkNotNull(updater);
  }

  public static <T> Option<T> withUpdater(String key, T value, KeyUpdater<T> updater) {
    return new Option<>(key, value, updater);
  }

  private static <T> KeyUpdater<T> emptyUpdater() {
    return (KeyUpdater<T>) NO_OP_UPDATER;
  }

  private byte[] getKeyBytes() {
    if (keyBytes == null) {
      keyBytes = key.getBytes(Key.CHARSET);
    }
    return keyBytes;
  }

  /**
   * Returns a new {@link Option} of type {@link T} with the given identifying key and with a
   * {@code null} default value.
   *
   * @param key      The key.
   * @param <T>      The type of the value that will be stored in the {@link Option}.
   */
  public static <T> Option<T> ofKey(String key) {
    return new Option<>(key, /* defaultValue= */ null, Option.<T>emptyUpdater());
  }

  /**
   * Returns a new {@link Option} of type {@link T} with the given identifying key and default
   * value.
   *
   * @param key          The key.
   * @param defaultValue The default to use if no value is present for the key.
   * @param <T>          The type of the value that will be stored in the {@link Option}.
   */
  public static <T> Option<T> ofKeyValue(String key, T defaultValue) {
    return new Option<>(key, defaultValue, Option.<T>emptyUpdater());
  }

  public T getValue() {
    return value;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      // The key alone decides equals and hashCode, so two options with the same key are equal
      // whatever their defaults or updaters.
      return key.equals(other.key);
    }
    return false;
  }

  public void updateDigest(Object value, MessageDigest messageDigest) {
    updater.update(getKeyBytes(), (T) value, messageDigest);
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{" + "key='" + key + '\'' + '}';
  }

  /**
   * Updates a digest with the key bytes and value of an {@link Option}.
   *
   * @param <T> The type of data that will be held by the corresponding {@link Option}.
   */
  public interface KeyUpdater<T> {
    void update(byte[] keyBytes, T value, MessageDigest messageDigest);
  }
}
