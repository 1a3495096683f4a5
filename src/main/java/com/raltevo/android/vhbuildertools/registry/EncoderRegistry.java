/*
 * Keeps encoders in registration order and returns the first one whose registered class is the
 * requested class or a supertype of it. Every public method locks on the registry, so registering
 * and looking up can happen from different threads.
 */
package com.raltevo.android.vhbuildertools.registry;

import com.bumptech.glide.load.Encoder;

import java.util.ArrayList;
import java.util.List;

public class EncoderRegistry {
  private final List<Entry<?>> entries = new ArrayList<>();

  public synchronized <Z> void register(Class<Z> resourceClass, Encoder<Z> encoder) {
    entries.add(new Entry<>(resourceClass, encoder));
  }

  /**
   * Returns null when no entry matches the requested class.
   */
  @SuppressWarnings("unchecked")
  public synchronized <Z> Encoder<Z> get(Class<Z> resourceClass) {
    for (Entry<?> entry : entries) {
      if (entry.matches(resourceClass)) {
        return (Encoder<Z>) entry.encoder;
      }
    }

    return null;
  }

  private static final class Entry<Z> {
    private final Class<Z> type;
    final Encoder<Z> encoder;

    Entry(Class<Z> type, Encoder<Z> encoder) {
      this.type = type;
      this.encoder = encoder;
    }

    boolean matches(Class<?> resourceClass) {
      return type.isAssignableFrom(resourceClass);
    }
  }
}
