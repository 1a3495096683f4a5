/*
 * Asks a list of image header parsers, in list order, for an orientation or an image type, and
 * returns the first definite answer. The stream methods wrap a stream that cannot mark in a
 * RecyclableBufferedInputStream, mark it once, and reset after each parser so every parser reads
 * from the same start. A null input, or no parser answering, gives -1 or UNKNOWN.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public abstract class a {
    public static int a(List list, InputStream is, final ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // One mark covers all parsers, so a parser that reads past the 5242880-byte mark limit can
        // make the later reset fail.
        is.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; ++i) {
            final int orientation;
            try {
                orientation = ((ImageHeaderParser) list.get(i)).getOrientation(is, byteArrayPool);
            } finally {
                // Reset is in finally, so the stream is back at the mark after each parser, and
                // also before an exception thrown by a parser propagates.
                is.reset();
            }
            // -1 means this parser found no orientation, so the next parser is tried.
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    public static ImageHeaderParser.ImageType b(final List list, InputStream is, final ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        is.mark(5242880);
        for (int size = list.size(), i = 0; i < size; ++i) {
            final ImageHeaderParser.ImageType type;
            try {
                type = ((ImageHeaderParser) list.get(i)).getType(is);
            } finally {
                is.reset();
            }
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static ImageHeaderParser.ImageType c(final List list, final ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        for (int size = list.size(), i = 0; i < size; ++i) {
            // The buffer version has no mark or reset, and each parser gets the same ByteBuffer
            // object.
            final ImageHeaderParser.ImageType type = ((ImageHeaderParser) list.get(i)).getType(byteBuffer);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
