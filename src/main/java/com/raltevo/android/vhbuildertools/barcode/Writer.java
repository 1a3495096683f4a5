/*
 * Single-method encoding contract returning a BitMatrix; MultiFormatWriter implements it and also
 * builds its per-format delegates as lambdas of it.
 */
package com.raltevo.android.vhbuildertools.barcode;

import com.google.zxing.BarcodeFormat;

import java.util.Map;

public interface Writer {
    public com.google.zxing.common.BitMatrix encode(String contents,
                                       BarcodeFormat format,
                                       int width, int height,
                                       Map hints) throws WriterException;
}
