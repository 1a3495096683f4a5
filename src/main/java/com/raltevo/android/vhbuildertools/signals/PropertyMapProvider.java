package com.raltevo.android.vhbuildertools.signals;

import java.util.Map;

/*
 * Base interface for data models that provides their valued as a Map
 */
public interface PropertyMapProvider {
  /**
   * Returns this model's values keyed by property name.
   */
  Map<String, Object> toMap();
}
