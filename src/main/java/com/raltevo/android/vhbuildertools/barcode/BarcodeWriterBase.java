/*
 * Empty abstract class: it declares no fields, constructors or methods.
 */
package com.raltevo.android.vhbuildertools.barcode;

public abstract class BarcodeWriterBase {

}
