package com.raltevo.android.vhbuildertools.imaging;

import java.io.File;

/**
 * Interface for classes that can write data to a file.
 *
 */
public interface Encoder {
  /**
   * @param data The data to write.
   * @param file The {@link File} to write to.
   * @param options The options for the current load.
   * @return {@code true} if the write succeeded.
   */
  boolean encode(Object data, File file, Options options);
}
