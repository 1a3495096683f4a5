package com.raltevo.android.vhbuildertools.estoreclient;

/**
 * The VFF service as the app's graph hands it on; EStoreServiceFactory is the one that builds it.
 */
public interface FrameWriter {
}
