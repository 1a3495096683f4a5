/*
 * Immutable pair of an event name and a raw property map; the map is stored and returned as
 * passed, not copied.
 */
package com.raltevo.android.vhbuildertools.signals;

import java.util.Map;

public class EventPayload {
  private final String name;
  private final Map properties;

  public EventPayload(String name, Map properties) {
    this.name = name;
    this.properties = properties;
  }

  public String getName() {
    return name;
  }

  public Map getProperties() {
    return properties;
  }
}
