/*
 * Finds a transcoder for a decoded class by scanning entries in insertion order. It returns the
 * first entry whose class is the decoded class or a supertype of it, or null when none match.
 */
package com.raltevo.android.vhbuildertools.registry;

import com.raltevo.android.vhbuildertools.imaging.StrategyEncoder;

import java.util.ArrayList;
import java.util.List;

public class TranscoderRegistry {
  private final List<Entry<?>> transcoders = new ArrayList<>();

  public synchronized <Z> void register(
      Class<Z> decodedClass, StrategyEncoder<Z> transcoder) {
    transcoders.add(new Entry<>(decodedClass, transcoder));
  }

  @SuppressWarnings("unchecked")
  public synchronized <Z> StrategyEncoder<Z> find(
      Class<Z> decodedClass) {
    // Reading the size once is safe here because the method holds the registry lock for the whole
    // scan, so register cannot add entries midway.
    final int size = transcoders.size();
    for (int i = 0; i < size; i++) {
      Entry<?> entry = transcoders.get(i);
      if (entry.matches(decodedClass)) {
        return (StrategyEncoder<Z>) entry.transcoder;
      }
    }

    return null;
  }

  private static final class Entry<Z> {
    private final Class<Z> fromClass;
    final StrategyEncoder<Z> transcoder;

    Entry(Class<Z> fromClass, StrategyEncoder<Z> transcoder) {
      this.fromClass = fromClass;
      this.transcoder = transcoder;
    }

    boolean matches(Class<?> decodedClass) {
      return fromClass.isAssignableFrom(decodedClass);
    }
  }
}
