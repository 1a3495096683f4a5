/*
 * Declares an empty interface that carries no methods or constants.
 */
package com.raltevo.android.vhbuildertools.estoreclient;

public interface ClientMarker {
}
