package com.raltevo.android.vhbuildertools.imaging;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

/**
 * An interface for decoding resources.
 *
 */
public interface Decoder<T, Z> {
  /** Returns true if this decoder can decode the given source. */
  boolean handles(T source, Options options) throws IOException;

  /**
   * Decodes the given source into a {@link Resource}.
   *
   * @param source The {@link Object} to load the resulting {@link Resource} from.
   * @param width The requested width in pixels.
   * @param height The requested height in pixels.
   */
  Resource<Z> decode(T source, int width, int height, Options options) throws IOException;
}
