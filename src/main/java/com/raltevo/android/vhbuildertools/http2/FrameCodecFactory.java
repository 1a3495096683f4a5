/*
 * Creates OkHttp Http2Reader and Http2Writer instances over an Okio source or sink, with a flag
 * marking the client side.
 */
package com.raltevo.android.vhbuildertools.http2;

import okhttp3.internal.http2.Http2Reader;
import okhttp3.internal.http2.Http2Writer;
import okio.BufferedSink;
import okio.BufferedSource;

public interface FrameCodecFactory {
    Http2Reader newReader(BufferedSource source, boolean client);

    Http2Writer newWriter(BufferedSink sink, boolean client);
}
