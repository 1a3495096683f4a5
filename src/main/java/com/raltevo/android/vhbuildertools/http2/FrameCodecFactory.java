package com.raltevo.android.vhbuildertools.http2;

import com.raltevo.android.vhbuildertools.buffer.DataSink;
import com.raltevo.android.vhbuildertools.buffer.DataSource;

/**
 * Builds a frame reader over a source and a writer over a sink.
 */
public interface FrameCodecFactory {
    FrameReader newReader(DataSource source, boolean client);

    FrameWriter newWriter(DataSink sink, boolean client);
}
