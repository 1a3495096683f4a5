/*
 * Holds a sensor reading's values with a timestamp; only toString exposes them, printing a null
 * array as null.
 */
package com.raltevo.android.vhbuildertools.signals;

import java.util.Arrays;

class SensorSnapshot {
  private Double[] values;
  private long timestamp;

  SensorSnapshot(Double[] values, long timestamp) {
    this.values = values;
    this.timestamp = timestamp;
  }

  @Override
  public String toString() {
    return "SensorSnapshot{" +
        "values=" + Arrays.toString(values) +
        ", timestamp=" + timestamp +
        '}';
  }
}
