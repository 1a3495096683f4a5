package com.raltevo.android.vhbuildertools.imaging;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

/**
 * An interface that transforms a given resource.
 *
 */
public interface Transformation<T> extends Key {
    
  /**
   * Returns the transformed resource.
   *
   * @param resource The data to be transformed.
   * @param outWidth The ideal width of the transformed resource, in pixels.
   * @param outHeight The ideal height of the transformed resource, in pixels.
   */
  Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight);
}
