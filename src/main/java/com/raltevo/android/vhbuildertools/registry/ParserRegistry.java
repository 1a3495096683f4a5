/*
 * Holds image header parsers in the order they were added; getParsers returns the live backing
 * list itself, not a copy.
 */
package com.raltevo.android.vhbuildertools.registry;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

public final class ParserRegistry {
  private final List<ImageHeaderParser> parsers = new ArrayList<>();

  public synchronized void add(ImageHeaderParser parser) {
    parsers.add(parser);
  }

  public synchronized List<ImageHeaderParser> getParsers() {
    return parsers;
  }
}
