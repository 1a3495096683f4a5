/*
 * Caches lists of classes under a key made of a resource, data and transcode class. Lookups reuse
 * one key object through an atomic reference instead of allocating a key per call. Writes build a
 * fresh key, so the stored key is never the one that later lookups mutate.
 */
package com.raltevo.android.vhbuildertools.registry;

import androidx.collection.ArrayMap;
import com.bumptech.glide.util.MultiClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ListCache {
  private final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();
  private final ArrayMap<MultiClassKey, List<Class<?>>> cache =
      new ArrayMap<>();

  public List<Class<?>> get(Class<?> resourceClass, Class<?> dataClass, Class<?> transcodeClass) {
      // Taking the key with getAndSet(null) means two concurrent lookups never mutate the same key
      // object, because the second caller finds null and allocates its own.
      MultiClassKey key = keyRef.getAndSet(null);
    if (key == null) {
      key = new MultiClassKey(resourceClass, dataClass, transcodeClass);
    } else {
      key.set(resourceClass, dataClass, transcodeClass);
    }

    List<Class<?>> result;
    synchronized (cache) {
      result = cache.get(key);
    }

    // The lookup key is handed back for reuse by the next call.
    keyRef.set(key);

    return result;
  }

  public void put(
      Class<?> resourceClass,
      Class<?> dataClass,
      Class<?> transcodeClass,
      List<Class<?>> results) {
    synchronized (cache) {
      cache.put(new MultiClassKey(resourceClass, dataClass, transcodeClass), results);
    }
  }
}
