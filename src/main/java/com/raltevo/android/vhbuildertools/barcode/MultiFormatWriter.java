/*
 * Picks an encoder by barcode format and returns the module matrix it draws for the given contents
 * and size. ZXing writers are wrapped by served so their checked exceptions surface as this
 * package's WriterException, while Aztec goes straight to this package's own writer. A fresh
 * writer is made on each call and the class has no fields, so nothing carries over between calls.
 */
package com.raltevo.android.vhbuildertools.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.Code39Writer;
import com.google.zxing.oned.Code93Writer;

import java.util.Map;

public final class MultiFormatWriter implements Writer {

    @Override
    public BitMatrix encode(String contents,
                            BarcodeFormat format,
                            int width, int height,
                            Map hints) throws WriterException {
        Writer writer;
        // A null format makes the enum switch throw NullPointerException before any writer is
        // made.
        switch (format) {
            case EAN_8:
                writer = served(new com.google.zxing.oned.EAN8Writer());
                break;
            case UPC_E:
                writer = served(new com.google.zxing.oned.UPCEWriter());
                break;
            case EAN_13:
                writer = served(new com.google.zxing.oned.EAN13Writer());
                break;
            case UPC_A:
                writer = served(new com.google.zxing.oned.UPCAWriter());
                break;
            case QR_CODE:
                writer = served(new com.google.zxing.qrcode.QRCodeWriter());
                break;
            case CODE_39:
                writer = served(new Code39Writer());
                break;
            case CODE_93:
                writer = served(new Code93Writer());
                break;
            case CODE_128:
                writer = served(new Code128Writer());
                break;
            case ITF:
                writer = served(new com.google.zxing.oned.ITFWriter());
                break;
            case PDF_417:
                writer = served(new com.google.zxing.pdf417.PDF417Writer());
                break;
            case CODABAR:
                writer = served(new com.google.zxing.oned.CodaBarWriter());
                break;
            case DATA_MATRIX:
                writer = served(new com.google.zxing.datamatrix.DataMatrixWriter());
                break;
            // AztecWriter is already assignable to this package's Writer, so it needs no served
            // adapter.
            case AZTEC:
                writer = new com.raltevo.android.vhbuildertools.aztec.AztecWriter();
                break;
            // Formats without a case, such as MAXICODE or RSS_14, end here as an unchecked
            // IllegalArgumentException rather than a WriterException.
            default:
                throw new IllegalArgumentException("No encoder available for format " + format);
        }
        return writer.encode(contents, format, width, height, hints);
    }

    /**
     * Adapts a served ZXing writer to this package's Writer, and its failure to this WriterException.
     */
    private static Writer served(com.google.zxing.Writer writer) {
        // Each call forwards all five arguments unchanged; only ZXing's checked WriterException is
        // wrapped, with the original as cause, and unchecked exceptions pass through.
        return (contents, format, width, height, hints) -> {
            try {
                return writer.encode(contents, format, width, height, hints);
            } catch (com.google.zxing.WriterException e) {
                throw new WriterException(e);
            }
        };
    }

    /**
     * Convenience overload that delegates with hints set to null.
     */
    public BitMatrix encode(String url, BarcodeFormat qrCode, int width, int height) throws WriterException {
        return encode(url, qrCode, width, height, null);
    }
}
