/*
 * Receives callbacks for data, headers, requests and resets, each keyed by a stream id. The data,
 * headers and request callbacks return a boolean to the caller. NO_OP implements all four without
 * state and returns true from every boolean callback.
 */
package com.raltevo.android.vhbuildertools.http2;

import okhttp3.internal.http2.ErrorCode;
import okio.BufferedSource;

import java.io.IOException;
import java.util.List;

public interface Http2Listener {

    // Accepts everything and discards incoming data.
    public static final Http2Listener NO_OP = new Http2Listener() {
        @Override // com.raltevo.android.vhbuildertools.http2.Http2Listener
        public void onReset(int streamId, ErrorCode errorCode) {
        }

        @Override // com.raltevo.android.vhbuildertools.http2.Http2Listener
        public boolean onData(int streamId, BufferedSource source, int byteCount, boolean endOfStream) throws IOException {
            // Skipping exactly byteCount bytes consumes this payload from the source even though
            // nothing is kept, leaving the source at the bytes that follow.
            source.skip(byteCount);
            return true;
        }

        @Override // com.raltevo.android.vhbuildertools.http2.Http2Listener
        public boolean onHeaders(int streamId, List headers, boolean endOfStream) {
            return true;
        }

        @Override // com.raltevo.android.vhbuildertools.http2.Http2Listener
        public boolean onRequest(int streamId, List requestHeaders) {
            return true;
        }
    };

    boolean onData(int streamId, BufferedSource source, int byteCount, boolean endOfStream) throws IOException;

    boolean onHeaders(int streamId, List headers, boolean endOfStream);

    void onReset(int streamId, ErrorCode errorCode);

    boolean onRequest(int streamId, List requestHeaders);
}
