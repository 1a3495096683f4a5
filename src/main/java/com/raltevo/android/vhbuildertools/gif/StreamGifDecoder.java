/*
 * Decodes GIF data that arrives as an InputStream. It reads the whole stream into memory and hands
 * it, wrapped in a ByteBuffer, to the ByteBuffer-based GIF decoder given at construction. handles
 * acts as the gate: it rejects the stream when animation is disabled in the options, and otherwise
 * checks the image header through the parser list and the shared byte-array pool.
 */
package com.raltevo.android.vhbuildertools.gif;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.raltevo.android.vhbuildertools.imaging.Decoder;
import com.raltevo.android.vhbuildertools.imaging.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public class StreamGifDecoder implements Decoder<InputStream, GifDrawable> {
    private final ArrayPool byteArrayPool;
    private final Decoder<ByteBuffer, GifDrawable> gifDecoder;
    private final List<ImageHeaderParser> parsers;

    public StreamGifDecoder(List<ImageHeaderParser> parsers, Decoder<ByteBuffer, GifDrawable> gifDecoder, ArrayPool byteArrayPool) {
        this.parsers = parsers;
        this.gifDecoder = gifDecoder;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public boolean handles(InputStream source, Options options) throws IOException {
        // The option check comes first and short-circuits, so the stream is never sniffed when
        // animation is disabled; the cast relies on the option's default being a Boolean.
        return !((Boolean) options.get(GifOptions.DISABLE_ANIMATION)).booleanValue() && ImageHeaderParserUtils.getType(this.parsers, source, this.byteArrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public Resource<GifDrawable> decode(InputStream source, int width, int height, Options options) throws IOException {
        byte[] data = readStream(source);
        // A null buffer means reading failed, so decode reports no resource instead of throwing.
        if (data == null) {
            return null;
        }
        return this.gifDecoder.decode(ByteBuffer.wrap(data), width, height, options);
    }

    private static byte[] readStream(InputStream is) {
        // The initial capacity and the read chunk are both 16384 bytes and the output grows as
        // needed: a 40000-byte stream takes reads of 16384, 16384 and 7232 bytes before read
        // returns -1.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        try {
            byte[] buffer = new byte[16384];
            while (true) {
                int len = is.read(buffer);
                if (len != -1) {
                    byteArrayOutputStream.write(buffer, 0, len);
                } else {
                    byteArrayOutputStream.flush();
                    return byteArrayOutputStream.toByteArray();
                }
            }
        } catch (IOException e) {
            // Level 5 is Log.WARN, so the failure is logged only when this tag is loggable at
            // warning level; any bytes already read are dropped.
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            return null;
        }
    }
}
