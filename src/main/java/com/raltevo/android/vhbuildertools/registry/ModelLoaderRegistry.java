/*
 * Groups decoder entries under string keys and answers queries by walking the keys in their
 * current order, so the key order decides the order of the results. Adding under a new key appends
 * that key at the end, and setKeyOrder can move keys to the front. An entry matches when its model
 * class is a supertype of the requested model class and the requested data class is a supertype of
 * its own data class.
 */
package com.raltevo.android.vhbuildertools.registry;

import com.raltevo.android.vhbuildertools.imaging.Decoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelLoaderRegistry {
  private final List<String> keys = new ArrayList<>();
  private final Map<String, List<Entry<?, ?>>> entriesByKey = new HashMap<>();

  @SuppressWarnings({"rawtypes", "SameParameterValue", "unchecked"})
  private synchronized List<Entry<?, ?>> getEntriesForKey(String key) {
    // Keeps each key in the list only once, so repeated adds under the same key keep its position.
    if (!keys.contains(key)) {
      keys.add(key);
    }

    List<Entry<?, ?>> entries = entriesByKey.get(key);
    if (entries == null) {
      entries = new ArrayList<>();
      entriesByKey.put(key, entries);
    }
    return entries;
  }

  public synchronized <Model, Data> void add2(
      String key, Decoder<? extends Model, ? extends Data> factory, Class<Model> modelClass, Class<Data> dataClass) {
    getEntriesForKey(key).add(new Entry<>(modelClass, dataClass, factory));
  }

  @SuppressWarnings("unchecked")
  public synchronized <Model, Data> List<Decoder<Model, Data>> getLoaders(
      Class<Model> modelClass, Class<Data> dataClass) {
    List<Decoder<Model, Data>> loaders = new ArrayList<>();
    for (String key : keys) {
      List<Entry<?, ?>> entries = entriesByKey.get(key);
      if (entries == null) {
        continue;
      }

      for (Entry<?, ?> entry : entries) {
        if (entry.handles(modelClass, dataClass)) {
          loaders.add((Decoder<Model, Data>) entry.factory);
        }
      }
    }

    return loaders;
  }

  @SuppressWarnings("unchecked")
  public synchronized <Model, Data> List<Class<Data>> getDataClasses(
      Class<Model> modelClass, Class<Data> dataClass) {
    List<Class<Data>> result = new ArrayList<>();
    for (String key : keys) {
      List<Entry<?, ?>> entries = entriesByKey.get(key);
      if (entries == null) {
        continue;
      }

      for (Entry<?, ?> entry : entries) {
        // Each data class appears once in the result, in the order it is first seen.
        if (entry.handles(modelClass, dataClass) && !result.contains(entry.dataClass)) {
          result.add((Class<Data>) entry.dataClass);
        }
      }
    }

    return result;
  }

  @SuppressWarnings("SameParameterValue")
  public synchronized void setKeyOrder(List<String> keyOrder) {
    List<String> previousKeyOrder = new ArrayList<>(keys);
    keys.clear();
    keys.addAll(keyOrder);
    for (String previous : previousKeyOrder) {
      if (!keyOrder.contains(previous)) {
        keys.add(previous);
      }
    }
  }

  private static class Entry<Model, Data> {
    private final Class<Model> modelClass;
    final Class<Data> dataClass;
    final Decoder<? extends Model, ? extends Data> factory;

    public Entry(
        Class<Model> modelClass,
        Class<Data> dataClass,
        Decoder<? extends Model, ? extends Data> factory) {
      this.modelClass = modelClass;
      this.dataClass = dataClass;
      this.factory = factory;
    }

    public boolean handles(Class<?> modelClass, Class<?> dataClass) {
      return this.modelClass.isAssignableFrom(modelClass)
          && dataClass.isAssignableFrom(this.dataClass);
    }
  }
}
