/*
 * Turns text into an Aztec barcode image as a ZXing BitMatrix. encode reads up to three optional
 * hints: character set, error-correction percentage and layer count. encodeAztec checks the
 * requested format and hands the encoded bytes to ZXing's Encoder, and renderMatrix scales the
 * resulting symbol by one whole-number factor and centres it in the requested width and height.
 * The class has no fields, so nothing carries over from one call to the next.
 */
package com.raltevo.android.vhbuildertools.aztec;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.aztec.encoder.AztecCode;
import com.google.zxing.aztec.encoder.Encoder;
import com.google.zxing.BarcodeFormat;
import com.raltevo.android.vhbuildertools.barcode.EncodeHintType;
import com.raltevo.android.vhbuildertools.barcode.Writer;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class AztecWriter implements Writer {
    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map hints) {
        // getBytes replaces characters this charset cannot represent with its replacement byte, so
        // text outside ISO-8859-1 needs a CHARACTER_SET hint.
        Charset charset = StandardCharsets.ISO_8859_1;
        // Default error correction percentage
        int eccPercent = 33;
        // Zero leaves the layer count to the Encoder, which then picks a size large enough for the
        // data.
        int layers = 0;
        if (hints != null) {
            EncodeHintType characterSetHint = EncodeHintType.CHARACTER_SET;
            if (hints.containsKey(characterSetHint)) {
                // Values are read through toString, so either a Charset object or its name works;
                // an unknown name makes Charset.forName throw.
                charset = Charset.forName(hints.get(characterSetHint).toString());
            }
            EncodeHintType errorCorrectionHint = EncodeHintType.ERROR_CORRECTION;
            if (hints.containsKey(errorCorrectionHint)) {
                // Accepts an Integer or a numeric string; anything else throws
                // NumberFormatException.
                eccPercent = Integer.parseInt(hints.get(errorCorrectionHint).toString());
            }
            EncodeHintType layersHint = EncodeHintType.AZTEC_LAYERS;
            if (hints.containsKey(layersHint)) {
                layers = Integer.parseInt(hints.get(layersHint).toString());
            }
        }
        return encodeAztec(contents, format, width, height, charset, eccPercent, layers);
    }

    private static BitMatrix encodeAztec(String contents, BarcodeFormat format, int width, int height, Charset charset, int eccPercent, int layers) {
        if (format != BarcodeFormat.AZTEC) {
            throw new IllegalArgumentException("Can only encode AZTEC, but got " + String.valueOf(format));
        }
        return renderMatrix(Encoder.encode(contents.getBytes(charset), eccPercent, layers), width, height);
    }

    private static BitMatrix renderMatrix(AztecCode aztecCode, int width, int height) {
        BitMatrix input = aztecCode.getMatrix();
        if (input != null) {
            int inputWidth = input.getWidth();
            int inputHeight = input.getHeight();
            int outputWidth = Math.max(width, inputWidth);
            int outputHeight = Math.max(height, inputHeight);
            // Example: a 23x23 symbol asked for at 100x80 gives multiple min(4, 3) = 3, a 69x69
            // drawing, left padding 15 and top offset 5. A request smaller than the symbol keeps
            // the symbol's size and a multiple of 1.
            int multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight);
            int outputY = (outputHeight - (inputHeight * multiple)) / 2;
            BitMatrix output = new BitMatrix(outputWidth, outputHeight);
            int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
            int inputY = 0;
            while (inputY < inputHeight) {
                int outputX = leftPadding;
                int inputX = 0;
                while (inputX < inputWidth) {
                    if (input.get(inputX, inputY)) {
                        // Each dark input module becomes a solid multiple-by-multiple block at the
                        // current output position.
                        output.setRegion(outputX, outputY, multiple, multiple);
                    }
                    inputX++;
                    outputX += multiple;
                }
                inputY++;
                outputY += multiple;
            }
            return output;
        }
        throw new IllegalStateException();
    }
}
