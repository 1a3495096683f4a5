/*
 * Two HTTP request methods, POST and GET, as a package-private enum.
 */
package com.raltevo.android.vhbuildertools.signals;

enum HttpMethod {
    POST,
    GET
}
