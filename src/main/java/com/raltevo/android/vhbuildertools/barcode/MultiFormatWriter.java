package com.raltevo.android.vhbuildertools.barcode;

import com.raltevo.android.vhbuildertools.common.BitMatrix;
import com.raltevo.android.vhbuildertools.oned.Code128Writer;
import com.raltevo.android.vhbuildertools.oned.Code39Writer;
import com.raltevo.android.vhbuildertools.oned.Code93Writer;

import java.util.Map;

/**
 * Picks the writer for the requested format and forwards every argument unchanged. A new writer
 * instance is created on each call, so no writer state carries over between encodes.
 */
public final class MultiFormatWriter implements Writer {

    @Override
    public BitMatrix encode(String contents,
                            BarcodeFormat format,
                            int width, int height,
                            Map hints) throws WriterException {
        Writer writer;
        switch (format) {
            case EAN_8:
                writer = new com.raltevo.android.vhbuildertools.oned.EAN8Writer();
                break;
            case UPC_E:
                writer = new com.raltevo.android.vhbuildertools.oned.UPCEWriter();
                break;
            case EAN_13:
                writer = new com.raltevo.android.vhbuildertools.oned.EAN13Writer();
                break;
            case UPC_A:
                writer = new com.raltevo.android.vhbuildertools.oned.UPCAWriter();
                break;
            case QR_CODE:
                writer = new com.raltevo.android.vhbuildertools.qrcode.QRCodeWriter();
                break;
            case CODE_39:
                writer = new Code39Writer();
                break;
            case CODE_93:
                writer = new Code93Writer();
                break;
            case CODE_128:
                writer = new Code128Writer();
                break;
            case ITF:
                writer = new com.raltevo.android.vhbuildertools.oned.ITFWriter();
                break;
            case PDF_417:
                writer = new com.raltevo.android.vhbuildertools.pdf417.PDF417Writer();
                break;
            case CODABAR:
                writer = new com.raltevo.android.vhbuildertools.oned.CodabarWriter();
                break;
            case DATA_MATRIX:
                writer = new com.raltevo.android.vhbuildertools.datamatrix.DataMatrixWriter();
                break;
            case AZTEC:
                writer = new com.raltevo.android.vhbuildertools.aztec.AztecWriter();
                break;
            // A format with no case here fails with IllegalArgumentException, not WriterException,
            // so callers catching only WriterException will not see it.
            default:
                throw new IllegalArgumentException("No encoder available for format " + format);
        }
        return writer.encode(contents, format, width, height, hints);
    }

    /**
     * Despite the parameter names, any BarcodeFormat is accepted here. Hints are always null, so
     * the chosen writer must accept a null map.
     */
    public BitMatrix encodeWithoutHints(String url, BarcodeFormat qrCode, int width, int height) throws WriterException {
        return encode(url, qrCode, width, height, null);
    }
}
