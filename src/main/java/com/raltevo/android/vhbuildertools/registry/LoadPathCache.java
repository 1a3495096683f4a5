/*
 * Caches LoadPath objects per data, resource and transcode class triple. A put with a null path
 * stores a shared sentinel instead, so callers can tell a triple known to have no path
 * (isEmptyPath is true) from one not cached yet (getLoadPath returns null). Lookups borrow a
 * reusable key from an atomic reference and hand it back afterwards, while put always stores a
 * newly built key.
 */
package com.raltevo.android.vhbuildertools.registry;

import androidx.collection.ArrayMap;
import com.bumptech.glide.util.MultiClassKey;
import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/** Maintains a set of {@link LoadPath} objects for specific combinations of resource class, data class, and transcode class. */
public class LoadPathCache {
  /**
   * Sentinel stored in place of a null path; isEmptyPath compares results against this one
   * instance through equals.
   */
  private static final LoadPath EMPTY_PATH =
      new LoadPath(
          Object.class,
          Object.class,
          Object.class,
          Collections.singletonList(
              new DecodePath(
                  Object.class,
                  Object.class,
                  Object.class,
                  Collections.emptyList(),
                  new UnitTranscoder(),
                  null)),
          null);
  private final AtomicReference<MultiClassKey> reusableKey = new AtomicReference<>();
  private final ArrayMap<MultiClassKey, LoadPath> cache = new ArrayMap<>();

  /**
   * Takes the pooled key, or makes a new one if another thread holds it, then overwrites its
   * classes. The class order here must match the order put uses, or lookups would never hit.
   */
  private MultiClassKey obtainKey(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
    MultiClassKey key = reusableKey.getAndSet(null);
    if (key == null) {
      key = new MultiClassKey();
    }

    key.set(dataClass, resourceClass, transcodeClass);
    return key;
  }

  public LoadPath getLoadPath(
      Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
    MultiClassKey key = obtainKey(dataClass, resourceClass, transcodeClass);
    LoadPath result;
    synchronized (cache) {
      result = cache.get(key);
    }
    reusableKey.set(key);

    return result;
  }

  public boolean isEmptyPath(LoadPath result) {
    return EMPTY_PATH.equals(result);
  }

  public void put(
      Class<?> dataClass,
      Class<?> resourceClass,
      Class<?> transcodeClass,
      LoadPath result) {
    synchronized (cache) {
      cache.put(
          new MultiClassKey(dataClass, resourceClass, transcodeClass), result == null ? EMPTY_PATH : result);
    }
  }
}
