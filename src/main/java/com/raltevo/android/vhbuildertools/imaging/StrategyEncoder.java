package com.raltevo.android.vhbuildertools.imaging;

/**
 * A subclass of {@link Encoder} with the addition of a method that allows
 * access to the {@link EncodeStrategy} for this encoder.
 */
public interface StrategyEncoder<Z> extends Encoder {
  /**
   * Returns the {@link EncodeStrategy} of this encoder.
   *
   * @param options The options for the current load.
   */
  EncodeStrategy getEncodeStrategy(Options options);
}
