/*
 * Wraps an ASN1Object with typed accessors so parsed structures can be read as a chain of calls.
 * The identifier and children accessors cast the object and throw ClassCastException on a
 * mismatched type. stringValue throws IllegalStateException for types other than printable or
 * UTF-8 strings. children wraps each sequence element so queries can nest.
 */
package com.raltevo.android.vhbuildertools.asn1query

import com.raltevo.android.vhbuildertools.asn1.ASN1Object
import com.raltevo.android.vhbuildertools.asn1.ASN1ObjectIdentifier
import com.raltevo.android.vhbuildertools.asn1.ASN1PrintableString
import com.raltevo.android.vhbuildertools.asn1.ASN1Sequence
import com.raltevo.android.vhbuildertools.asn1.ASN1Utf8String

data class ASN1Query(private val obj: ASN1Object) {
    fun objectIdentifier(): String = (obj as ASN1ObjectIdentifier).value
    fun children(): List<ASN1Query> = (obj as ASN1Sequence).values.map(::ASN1Query)
    fun stringValue(): String =
        when (obj) {
            is ASN1PrintableString -> obj.value
            is ASN1Utf8String -> obj.value
            else -> error("Unsupported string object $obj")
        }
}
