/*
 * Lets a caller read an ASN1Object with an ASN1Query receiver and returns the lambda's result.
 */
package com.raltevo.android.vhbuildertools.asn1query

import com.raltevo.android.vhbuildertools.asn1.ASN1Object

fun <T> ASN1Object.query(query: ASN1Query.() -> T): T {
    return ASN1Query(this).run(query)
}
