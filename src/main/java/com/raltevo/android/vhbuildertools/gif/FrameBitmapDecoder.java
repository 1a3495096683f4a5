/*
 * Turns a Glide GifDecoder into a pooled Bitmap resource: handles accepts every source and option
 * set, and decode wraps whatever frame the decoder yields from getNextFrame.
 */
package com.raltevo.android.vhbuildertools.gif;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.Resource;

public final class FrameBitmapDecoder implements ResourceDecoder<GifDecoder, Bitmap> {
    private final BitmapPool bitmapPool;

    public FrameBitmapDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean handles(GifDecoder source, Options options) {
        return true;
    }

    @Override
    public Resource<Bitmap> decode(GifDecoder source, int width, int height, Options options) {
        // Width, height and options are not consulted; the resource ties the frame to bitmapPool
        // so that recycling the resource can return the bitmap to the pool.
        return BitmapResource.obtain(source.getNextFrame(), this.bitmapPool);
    }
}
