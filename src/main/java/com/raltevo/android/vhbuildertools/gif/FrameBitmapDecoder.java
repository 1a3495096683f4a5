package com.raltevo.android.vhbuildertools.gif;

import android.graphics.Bitmap;

import com.raltevo.android.vhbuildertools.bitmap.BitmapTransforms;
import com.raltevo.android.vhbuildertools.frames.ImageSource;
import com.raltevo.android.vhbuildertools.imaging.Decoder;
import com.raltevo.android.vhbuildertools.imaging.Options;
import com.raltevo.android.vhbuildertools.pool.BitmapPool;
import com.raltevo.android.vhbuildertools.resource.Resource;

/**
 * Turns an ImageSource into a Bitmap resource by taking its current frame.
 */
public final class FrameBitmapDecoder implements Decoder<ImageSource, Bitmap> {
    private final BitmapPool bitmapPool;

    public FrameBitmapDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean handles(ImageSource source, Options options) {
        // Accepts every source and every option set without looking at it.
        return true;
    }

    @Override
    public Resource<Bitmap> decode(ImageSource source, int width, int height, Options options) {
        // Width, height and options are not passed on, so the frame is never resized here.
        return BitmapTransforms.toResource(source.getFrame(), this.bitmapPool);
    }
}
