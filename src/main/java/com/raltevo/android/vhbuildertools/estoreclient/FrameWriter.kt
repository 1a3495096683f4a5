package com.raltevo.android.vhbuildertools.estoreclient

/**
 * The frequent-flyer (VFF) remote service as the loyalty repository holds it; EStoreServiceFactory
 * builds it.
 */
interface FrameWriter
