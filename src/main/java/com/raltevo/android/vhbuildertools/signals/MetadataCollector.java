/*
 * Builds a metadata map while skipping keys from an exclusion set.
 */
package com.raltevo.android.vhbuildertools.signals;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

class MetadataCollector {
  private final Set excludedKeys;

  private final Map metadata;

  MetadataCollector(Set excludedKeys) {
    this.excludedKeys = excludedKeys;
    metadata = new HashMap<>();
  }

  public Map getMetadata() {
    return metadata;
  }

  /**
   * Excluded keys return before the provider runs, and null values are left out. A repeated key
   * overwrites the earlier value. A provider exception is logged, so only that key is lost.
   */
  public void addMetadata(String key, ValueProvider provider) {
    try {
      if (excludedKeys.contains(key)) {
        return;
      }
      Object value = provider.getValue();
      if (value != null) {
        metadata.put(key, value);
      }
    } catch (Exception e) {
      Logger2.logWarning(e, "Failed to insert metadata key: " + key);
    }
  }

  public boolean isKeyAllowed(String key) {
    return !excludedKeys.contains(key);
  }

  public interface ValueProvider<T> {
    T getValue();
  }
}
