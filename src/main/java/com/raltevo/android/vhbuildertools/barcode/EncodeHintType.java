/*
 * Option keys for barcode encoding, general ones first, then PDF417, Aztec, QR and GS1 specific
 * ones.
 */
package com.raltevo.android.vhbuildertools.barcode;

public enum EncodeHintType {
    ERROR_CORRECTION,
    CHARACTER_SET,
    DATA_MATRIX_SHAPE,
    MIN_SIZE,
    MAX_SIZE,
    MARGIN,

    PDF417_COMPACT,
    PDF417_COMPACTION,
    PDF417_DIMENSIONS,


    AZTEC_LAYERS,
    QR_VERSION,

    GS1_FORMAT
}
