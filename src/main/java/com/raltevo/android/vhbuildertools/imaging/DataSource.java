package com.raltevo.android.vhbuildertools.imaging;

/**
 * The location the data of a load was retrieved from.
 */
public enum DataSource {

  /**
   * Declaration order fixes ordinal(); inserting a constant shifts the ones after it.
   */
  LOCAL,

  REMOTE,

  DATA_DISK_CACHE,

  RESOURCE_DISK_CACHE,

  MEMORY_CACHE
}
